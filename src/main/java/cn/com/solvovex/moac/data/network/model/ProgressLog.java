/*
 * Carries one task progress entry between Android components as a Parcelable and feeds it to the
 * chat-style list through the IChatLike getters, which return nr, sj, xm, empno, jd and fjds one
 * to one. The parcel constructor and writeToParcel must keep the same field order, and jd stays
 * text, so callers parse it.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.solvovex.moac.ui.deptask.detail.fragment.IChatLike;

import java.util.List;

/**
 * 事项进展: a progress report on the task.
 * Shown by ChatLikeAdapter as a chat line.
 */
public class ProgressLog implements Parcelable, IChatLike {
    private String nr; // 内容
    private String sj; // 时间, yyyyMMddHHmmss
    private String xm; // 填写人姓名
    private String empno; // 填写人工号
    private String jd; // 进度, a fraction such as "0.5"
    private List<DepTaskDetail.Extra> fjds; // 附件

    /**
     * Reads in the exact order that writeToParcel writes: five strings, then the typed list.
     * Adding a field means changing both in step, or every later value shifts.
     */
    protected ProgressLog(Parcel in) {
        nr = in.readString();
        sj = in.readString();
        xm = in.readString();
        empno = in.readString();
        jd = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so fjds may
        // be null after a round trip.
        fjds = in.createTypedArrayList(DepTaskDetail.Extra.CREATOR);
    }

    @Override
    public String getMessage() {
        return nr;
    }

    @Override
    public String getDate() {
        return sj;
    }

    @Override
    public String getPerson() {
        return xm;
    }

    @Override
    public String getPersonId() {
        return empno;
    }

    @Override
    public String getProgress() {
        return jd;
    }

    @Override
    public List<DepTaskDetail.Extra> getExtras() {
        return fjds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nr);
        dest.writeString(sj);
        dest.writeString(xm);
        dest.writeString(empno);
        dest.writeString(jd);
        dest.writeTypedList(fjds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgressLog> CREATOR = new Creator<ProgressLog>() {
        @Override
        public ProgressLog createFromParcel(Parcel in) {
            return new ProgressLog(in);
        }

        @Override
        public ProgressLog[] newArray(int size) {
            return new ProgressLog[size];
        }
    };
}
