/*
 * Holds a web service endpoint URL, built at construction from the supplier.host system property
 * and replaceable through setUrl.
 */
package i.sona.supplier;

public class GS_MainConnection {

    String url = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public GS_MainConnection() {
            // Falls back to the built-in host and port when supplier.host is not set.
            url="http://"+System.getProperty("supplier.host", "203.0.113.10:81")+"/SupplierWS/SupplierWS.asmx";
    }

}
