/* Stand-in for ksoap2's SoapPrimitive (see README.md): the text of a reply's result element. */
package org.ksoap2.serialization;

public class SoapPrimitive {

    final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
