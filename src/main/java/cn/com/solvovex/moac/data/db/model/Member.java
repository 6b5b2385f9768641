/*
 * Describes one person's contact and organisation details, plus two UI flags (select,
 * isCurrentUser) and a position in a tree. Identity depends only on empno, so lists and sets treat
 * two Member objects with the same employee number as one person. A Member can be passed between
 * Android components as a Parcelable or stored with Java serialization, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package cn.com.solvovex.moac.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class Member implements Serializable, Parcelable {

    String empnamepy;
    String loginname;
    String empno;
    String empname;
    String mphone;
    String post;
    String officetel;
    String email;
    String orgno;
    String orgname;
    /**
     * Profile picture URL.
     */
    String picurl;//头像
    /**
     * Stored as the raw string; getIssc turns it into a boolean.
     */
    String issc;//是否首长 0 否 1是
    String nsjgmc;//体育机关
    String dwmc; //比赛承办单位名称
    String zzmm;//政治面貌
    String nxdh;
    String bgdd; //办公地点
    /**
     * UI state that travels with the object when it is parcelled.
     */
    boolean select;
    boolean isCurrentUser;
    /**
     * Position of this member in the tree.
     */
    int index;//在tree中的顺序

    public String getNsjgmc() {
        return nsjgmc;
    }

    public void setNsjgmc(String nsjgmc) {
        this.nsjgmc = nsjgmc;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    /**
     * True only for the exact string "1"; null, empty, "0", or any other value such as " 1" gives
     * false.
     */
    public boolean getIssc() {
        return !TextUtils.isEmpty(issc) && issc.equals("1");
    }

    public void setIssc(String issc) {
        this.issc = issc;
    }

    public String getEmpnamepy() {
        return empnamepy;
    }

    public void setEmpnamepy(String empnamepy) {
        this.empnamepy = empnamepy;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getOfficetel() {
        return officetel;
    }

    public void setOfficetel(String officetel) {
        this.officetel = officetel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrgno() {
        return orgno;
    }

    public void setOrgno(String orgno) {
        this.orgno = orgno;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public String getBgdd() {
        return bgdd;
    }

    public void setBgdd(String bgdd) {
        this.bgdd = bgdd;
    }

    public String getZzmm() {
        return zzmm;
    }

    public void setZzmm(String zzmm) {
        this.zzmm = zzmm;
    }

    public String getNxdh() {
        return nxdh;
    }

    /**
     * Compares empno only. Two members with different names but the same empno are equal, and two
     * members whose empno are both null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Member member = (Member) o;

        return empno != null ? empno.equals(member.empno) : member.empno == null;

    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * Kept in step with equals: it hashes empno alone, and a null empno hashes to 0, so all
     * members without an employee number fall into the same bucket.
     */
    @Override
    public int hashCode() {
        return empno != null ? empno.hashCode() : 0;
    }

    /**
     * Lists the fields for logging and includes phone, email and login name.
     */
    @Override
    public String toString() {
        return "Member{" +
                "empnamepy='" + empnamepy + '\'' +
                ", loginname='" + loginname + '\'' +
                ", empno='" + empno + '\'' +
                ", empname='" + empname + '\'' +
                ", mphone='" + mphone + '\'' +
                ", post='" + post + '\'' +
                ", officetel='" + officetel + '\'' +
                ", email='" + email + '\'' +
                ", orgno='" + orgno + '\'' +
                ", orgname='" + orgname + '\'' +
                ", picurl='" + picurl + '\'' +
                ", issc='" + issc + '\'' +
                ", nsjgmc='" + nsjgmc + '\'' +
                ", dwmc='" + dwmc + '\'' +
                ", bgdd='" + bgdd + '\'' +
                ", select=" + select +
                ", isCurrentUser=" + isCurrentUser +
                ", index=" + index +
                '}';
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the format: the Parcel constructor reads the values back in exactly
     * this order. Adding or moving a field means changing both places, or every later value is
     * read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.empnamepy);
        dest.writeString(this.loginname);
        dest.writeString(this.empno);
        dest.writeString(this.empname);
        dest.writeString(this.mphone);
        dest.writeString(this.post);
        dest.writeString(this.officetel);
        dest.writeString(this.email);
        dest.writeString(this.orgno);
        dest.writeString(this.orgname);
        dest.writeString(this.picurl);
        dest.writeString(this.issc);
        // Booleans are written as one byte each, 1 for true and 0 for false. Reading treats any
        // non-zero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrentUser ? (byte) 1 : (byte) 0);
        dest.writeInt(this.index);
        dest.writeString(this.bgdd);
        dest.writeString(this.nsjgmc);
        dest.writeString(this.dwmc);
        dest.writeString(this.zzmm);
        dest.writeString(this.nxdh);
    }

    /**
     * Empty instance for code that fills the fields through setters.
     */
    public Member() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. For example, the two bytes after
     * issc are select and isCurrentUser, followed by the int index.
     */
    protected Member(Parcel in) {
        this.empnamepy = in.readString();
        this.loginname = in.readString();
        this.empno = in.readString();
        this.empname = in.readString();
        this.mphone = in.readString();
        this.post = in.readString();
        this.officetel = in.readString();
        this.email = in.readString();
        this.orgno = in.readString();
        this.orgname = in.readString();
        this.picurl = in.readString();
        this.issc = in.readString();
        this.select = in.readByte() != 0;
        this.isCurrentUser = in.readByte() != 0;
        this.index = in.readInt();
        this.bgdd = in.readString();
        this.nsjgmc = in.readString();
        this.dwmc = in.readString();
        this.zzmm = in.readString();
        this.nxdh = in.readString();
    }

    /**
     * Android uses this field to rebuild Member objects and arrays from a parcel; it has to be a
     * public static field named CREATOR.
     */
    public static final Creator<Member> CREATOR = new Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };
}
