/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see README.md): writes the SOAP 1.1 request
 * of the SoapObject it holds and gives back the reply's <OpResult> text.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soap:Body>");
        xml.append('<').append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
        for (PropertyInfo p : request.properties) {
            if (p.value == null) {
                xml.append('<').append(p.name).append(" xsi:nil=\"true\"/>");
            } else {
                xml.append('<').append(p.name).append('>').append(escape(String.valueOf(p.value)))
                        .append("</").append(p.name).append('>');
            }
        }
        xml.append("</").append(request.name).append('>');
        return xml.append("</soap:Body></soap:Envelope>").toString();
    }

    /** The reply's result, or null when the operation sent none. */
    public Object getResponse() {
        return bodyIn;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
