package i.sona.supplier.Dto;

/**
 * Tick state of one row of the dispatch-entry list.
 */
public class ShowTaskCbstatus {
    String name;
    boolean selected;

    public void setName(String name) {
        this.name = name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
