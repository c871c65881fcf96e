/*
 * Stand-in for the ksoap2 library (not served by any registry): only the members that
 * DBH_MainHomePage and DBH_Newtask call. See README.md.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
