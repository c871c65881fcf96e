/* Stand-in for ksoap2's SoapObject (see README.md): an operation and its request values. */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ksoap2's SoapObject, this stub only stores added properties, with no attributes or
 * property getters.
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append("{");
        for (PropertyInfo p : properties) {
            text.append(p.name).append("=").append(p.value).append("; ");
        }
        return text.append("}").toString();
    }
}
