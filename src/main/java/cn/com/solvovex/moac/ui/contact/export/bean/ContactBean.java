/*
 * A plain Serializable value holder with a getter and setter for each field and no checks. Every
 * field is null until it is set, and checkFlag starts false.
 */
package cn.com.solvovex.moac.ui.contact.export.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A contact to export to, or found in, the phone book: name, numbers, mail, company, department
 * and address; contactId is the phone book's id, type the kind of the number in phone, checkFlag
 * whether it is ticked in the export list.
 */
public class ContactBean implements Serializable {
    /**
     * Fixed at 1, so streams written before a field change still claim the same version when read
     * back.
     */
    private static final long serialVersionUID = 1L;

    private String contactId;
    private String displayName;
    /**
     * phone and type hold a single number, while telList can hold several, each with its own type.
     * Nothing in this class keeps the two in step.
     */
    private String phone;
    private String email;
    private String company;
    private String department;
    private String address;
    private String type;
    /**
     * Defaults to false, so a new bean starts unticked.
     */
    private boolean checkFlag;
    /**
     * Stored by reference: the list passed in is the list returned, so later changes made by the
     * caller show through the bean.
     */
    private List<TelListBean> telList;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public List<TelListBean> getTelList() {
        return telList;
    }

    public void setTelList(List<TelListBean> telList) {
        this.telList = telList;
    }
}
