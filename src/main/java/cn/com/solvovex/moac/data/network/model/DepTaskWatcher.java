/*
 * Wraps a follower's xm and empno so SimpleChooser can list it as a key/value pair, and so it can
 * be passed in a Parcel.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.solvovex.moac.utils.SimpleChooser;

/**
 * 关注人: a person following the task. The key is the name shown, the value the empno.
 */
public class DepTaskWatcher implements Parcelable, SimpleChooser.KeyValue {
    private String xm; // 姓名
    private String empno; // 工号

    /**
     * Reads xm then empno, the order writeToParcel writes them. Any new field must go in the same
     * position in both methods.
     */
    protected DepTaskWatcher(Parcel in) {
        xm = in.readString();
        empno = in.readString();
    }

    @Override
    public String getKey() {
        return xm;
    }

    @Override
    public String getValue() {
        return empno;
    }

    /**
     * Gives the same text as getKey, so widgets that render items with toString show xm.
     */
    @Override
    public String toString() {
        return xm;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xm);
        dest.writeString(empno);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepTaskWatcher> CREATOR = new Creator<DepTaskWatcher>() {
        @Override
        public DepTaskWatcher createFromParcel(Parcel in) {
            return new DepTaskWatcher(in);
        }

        @Override
        public DepTaskWatcher[] newArray(int size) {
            return new DepTaskWatcher[size];
        }
    };
}
