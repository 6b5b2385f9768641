/*
 * Holds one notice record as thirteen string fields and lets it cross Android component boundaries
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists form one contract.
 * Twelve fields have getters and setters and appear in toString; sfyd is carried only through the
 * parcel.
 */
package cn.com.solvovex.moac.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Notice implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild a Notice from bytes written by writeToParcel, and
     * calls newArray when unparcelling an array of notices.
     */
    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
    private String sffb;
    private String nr;
    private String dwbh;
    private String gglb;
    private String ggbh;
    private String fbfw;
    private String zzrybh;
    private String cjsj;
    private String zz;
    private String bt;
    private String lx;
    private String fbsj;
    private String sfyd;

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getSffb() {
        return sffb;
    }

    public void setSffb(String sffb) {
        this.sffb = sffb;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getDwbh() {
        return dwbh;
    }

    public void setDwbh(String dwbh) {
        this.dwbh = dwbh;
    }

    public String getGglb() {
        return gglb;
    }

    public void setGglb(String gglb) {
        this.gglb = gglb;
    }

    public String getGgbh() {
        return ggbh;
    }

    public void setGgbh(String ggbh) {
        this.ggbh = ggbh;
    }

    public String getFbfw() {
        return fbfw;
    }

    public void setFbfw(String fbfw) {
        this.fbfw = fbfw;
    }

    public String getZzrybh() {
        return zzrybh;
    }

    public void setZzrybh(String zzrybh) {
        this.zzrybh = zzrybh;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    @Override
    public String toString() {
        return "Notice{" +
                "sffb='" + sffb + '\'' +
                ", nr='" + nr + '\'' +
                ", dwbh='" + dwbh + '\'' +
                ", gglb='" + gglb + '\'' +
                ", ggbh='" + ggbh + '\'' +
                ", fbfw='" + fbfw + '\'' +
                ", zzrybh='" + zzrybh + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", zz='" + zz + '\'' +
                ", bt='" + bt + '\'' +
                ", fbsj='" + fbsj + '\'' +
                ", lx='" + lx + '\'' +
                '}';
    }

    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The constructor below reads by position,
        // not by name, so inserting, removing or reordering a write without the matching read
        // shifts every later field into the wrong slot. Note that lx and sfyd come last here, not
        // in declaration order.
        dest.writeString(this.sffb);
        dest.writeString(this.nr);
        dest.writeString(this.dwbh);
        dest.writeString(this.gglb);
        dest.writeString(this.ggbh);
        dest.writeString(this.fbfw);
        dest.writeString(this.zzrybh);
        dest.writeString(this.cjsj);
        dest.writeString(this.zz);
        dest.writeString(this.bt);
        dest.writeString(this.fbsj);
        dest.writeString(this.lx);
        dest.writeString(this.sfyd);
    }

    /**
     * Leaves every field null so a notice can be built outside a parcel and filled through the
     * setters.
     */
    public Notice() {
    }

    protected Notice(Parcel in) {
        // These reads must mirror writeToParcel one for one. For example, the eleventh readString
        // yields fbsj and the twelfth yields lx, matching the eleventh and twelfth writes. Null
        // fields survive the round trip because writeString and readString both carry null.
        this.sffb = in.readString();
        this.nr = in.readString();
        this.dwbh = in.readString();
        this.gglb = in.readString();
        this.ggbh = in.readString();
        this.fbfw = in.readString();
        this.zzrybh = in.readString();
        this.cjsj = in.readString();
        this.zz = in.readString();
        this.bt = in.readString();
        this.fbsj = in.readString();
        this.lx = in.readString();
        this.sfyd = in.readString();
    }
}
