/*
 * Stand-in for ksoap2's HttpTransportSE (see README.md): posts the envelope's SOAP 1.1 request
 * to the URL over HTTP and reads the reply. A SOAP fault or an HTTP error throws.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {

    final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        OutputStream out = connection.getOutputStream();
        out.write(soap.toXml().getBytes("UTF-8"));
        out.close();
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] reply = in == null ? new byte[0] : readAll(in);
        connection.disconnect();
        Element body = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply)).getDocumentElement();
            body = firstElement(root.getElementsByTagNameNS("*", "Body").item(0));
        } catch (Exception e) {
            if (status < 400) {
                throw new IOException("Unreadable SOAP reply: " + e);
            }
        }
        // A fault throws here from call, whereas ksoap2 stores it as the envelope's bodyIn and
        // throws it from getResponse.
        if (body != null && "Fault".equals(body.getLocalName())) {
            throw new IOException("SOAP fault: " + body.getTextContent().trim());
        }
        if (status >= 400 || body == null) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        Element result = firstElement(body);
        // The first result element always becomes its text as a SoapPrimitive, whereas ksoap2
        // builds a SoapObject for a result that has child elements.
        soap.bodyIn = result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
