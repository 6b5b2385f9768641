package cn.com.solvovex.moac.data.db.model;

/**
 * An entry of the office grid of WorkFlowActivity: an id the click handler switches on, an icon
 * resource and a label.
 */
public class Item {
    private int id;
    private int icon;
    private String name;

    public Item(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
