/*
 * Holds one filter's display name and id; only the name can be read back.
 */
package i.sona.supplier;

public class Filter_list {
    String FilterName, FilterID;

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String filterName) {
        FilterName = filterName;
    }

    public void setFilterID(String filterID) {
        FilterID = filterID;
    }
}
