/*
 * Carries a participant's xm, empno and dwmc between components as a Parcelable. The class has no
 * getters, so the values only pass through the Parcel.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 参与人: a person taking part in the task.
 */
public class DepTaskMember implements Parcelable {
    private String xm; // 姓名
    private String empno; // 工号
    private String dwmc; // 单位名称

    /**
     * Reads xm, empno and dwmc in the order writeToParcel writes them. Changing one side alone
     * scrambles the fields.
     */
    protected DepTaskMember(Parcel in) {
        xm = in.readString();
        empno = in.readString();
        dwmc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xm);
        dest.writeString(empno);
        dest.writeString(dwmc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepTaskMember> CREATOR = new Creator<DepTaskMember>() {
        @Override
        public DepTaskMember createFromParcel(Parcel in) {
            return new DepTaskMember(in);
        }

        @Override
        public DepTaskMember[] newArray(int size) {
            return new DepTaskMember[size];
        }
    };
}
