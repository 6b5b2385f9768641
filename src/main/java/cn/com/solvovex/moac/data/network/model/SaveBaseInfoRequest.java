/*
 * Immutable request with ten string fields, each fixed in the constructor and read through a
 * getter. Every field carries Expose, so it is still written when Gson is set to skip fields that
 * lack that mark.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveBaseInfoRequest extends BaseRequest {
    @SerializedName("empname")
    @Expose
    private final String empname;
    @SerializedName("idcardno")
    @Expose
    private final String idcardno;
    @SerializedName("gender")
    @Expose
    private final String gender;
    @SerializedName("officetel")
    @Expose
    private final String officetel;
    @SerializedName("mphone")
    @Expose
    private final String mphone;
    @SerializedName("email")
    @Expose
    private final String email;
    @SerializedName("zw")
    @Expose
    private final String zw;
    @SerializedName("rygw")
    @Expose
    private final String rygw;
    @SerializedName("gzsx")
    @Expose
    private final String gzsx;
    /**
     * The JSON key is "zzmmcode" even though the field, parameter and getter all say zzmm, so any
     * code that builds this body by name must use that key.
     */
    @SerializedName("zzmmcode")
    @Expose
    private final String zzmm;

    /**
     * All ten parameters are strings, so swapping two of them, say mphone and officetel, still
     * compiles but sends the wrong values; keep the order from empname through zzmm.
     */
    public SaveBaseInfoRequest(String empname, String idcardno, String gender, String officetel, String mphone, String email, String zw, String rygw, String gzsx, String zzmm) {
        this.empname = empname;
        this.idcardno = idcardno;
        this.gender = gender;
        this.officetel = officetel;
        this.mphone = mphone;
        this.email = email;
        this.zw = zw;
        this.rygw = rygw;
        this.gzsx = gzsx;
        this.zzmm = zzmm;
    }

    public String getEmpname() {
        return empname;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public String getGender() {
        return gender;
    }

    public String getOfficetel() {
        return officetel;
    }

    public String getMphone() {
        return mphone;
    }

    public String getEmail() {
        return email;
    }

    public String getZw() {
        return zw;
    }

    public String getRygw() {
        return rygw;
    }

    public String getGzsx() {
        return gzsx;
    }

    public String getZzmm() {
        return zzmm;
    }
}
