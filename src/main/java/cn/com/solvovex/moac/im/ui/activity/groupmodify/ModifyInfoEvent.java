package cn.com.solvovex.moac.im.ui.activity.groupmodify;

/**
 * Posted after a group's info was changed: type "0x11" means the group was renamed to name.
 */
public class ModifyInfoEvent {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
