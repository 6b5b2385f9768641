/*
 * Diary note that travels between screens as a Parcelable: writeToParcel flattens the four
 * strings, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package cn.com.solvovex.moac.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A diary note (workPlan/queryDiaryList data.ds): rjid identifies it, nr is the text and cjrq the
 * creation date. Parcelable for the "note" extra of NoteDetailActivity.
 */
public class NoteInfo implements Parcelable {
    private String rjid;
    private String title;
    private String nr;
    private String cjrq;

    public NoteInfo() {
    }

    public String getRjid() {
        return rjid;
    }

    public void setRjid(String rjid) {
        this.rjid = rjid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getCjrq() {
        return cjrq;
    }

    public void setCjrq(String cjrq) {
        this.cjrq = cjrq;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order rjid, title, nr, cjrq must match the read order in NoteInfo(Parcel);
        // adding or reordering a field means changing both, or values land in the wrong fields.
        // writeString also accepts null.
        dest.writeString(this.rjid);
        dest.writeString(this.title);
        dest.writeString(this.nr);
        dest.writeString(this.cjrq);
    }

    protected NoteInfo(Parcel in) {
        this.rjid = in.readString();
        this.title = in.readString();
        this.nr = in.readString();
        this.cjrq = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel a NoteInfo; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<NoteInfo> CREATOR = new Creator<NoteInfo>() {
        @Override
        public NoteInfo createFromParcel(Parcel source) {
            return new NoteInfo(source);
        }

        @Override
        public NoteInfo[] newArray(int size) {
            return new NoteInfo[size];
        }
    };
}
