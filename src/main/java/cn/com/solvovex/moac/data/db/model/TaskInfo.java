/*
 * Holds one assigned task's five string fields and carries them between screens as a Parcel.
 * writeToParcel writes rwid, title, nr, cjrq and replyInfo in that order, the Parcel constructor
 * reads them back in the same order, and CREATOR links the two for the platform.
 */
package cn.com.solvovex.moac.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A task I assigned (task/queryRwfpList data.ds): rwid identifies it, nr is the detail, cjrq the
 * creation date and replyInfo the reply state shown in the list. Parcelable for the "task" extra.
 */
public class TaskInfo implements Parcelable {
    private String rwid;
    private String title;
    private String nr;
    private String cjrq;
    private String replyInfo;

    public TaskInfo() {
    }

    public String getRwid() {
        return rwid;
    }

    public void setRwid(String rwid) {
        this.rwid = rwid;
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

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these five writes is the parcel format: the Parcel constructor reads in
        // exactly this sequence, so a field added or moved here must be added or moved there at
        // the same position, or values land in the wrong fields.
        dest.writeString(this.rwid);
        dest.writeString(this.title);
        dest.writeString(this.nr);
        dest.writeString(this.cjrq);
        dest.writeString(this.replyInfo);
    }

    /**
     * Reached through CREATOR; a null written by writeString reads back as null, so an unset field
     * stays unset after the trip.
     */
    protected TaskInfo(Parcel in) {
        this.rwid = in.readString();
        this.title = in.readString();
        this.nr = in.readString();
        this.cjrq = in.readString();
        this.replyInfo = in.readString();
    }

    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel source) {
            return new TaskInfo(source);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };
}
