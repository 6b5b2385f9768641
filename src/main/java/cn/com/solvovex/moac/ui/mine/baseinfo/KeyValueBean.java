package cn.com.solvovex.moac.ui.mine.baseinfo;

import cn.com.solvovex.moac.utils.SimpleChooser;

/**
 * A code and its display text for SimpleChooser (gender, political status, ...): key is the code
 * sent to the server, value the text shown.
 */
public class KeyValueBean implements SimpleChooser.KeyValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns value, the text the chooser list shows.
     */
    @Override
    public String toString() {
        return value;
    }
}
