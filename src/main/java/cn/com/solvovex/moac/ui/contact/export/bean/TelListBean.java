package cn.com.solvovex.moac.ui.contact.export.bean;

import java.io.Serializable;

/**
 * A phone number of a contact and its kind (the phone book's number type).
 */
public class TelListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String phone;
    private String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
