/*
 * Pairs an organisation's dwmc and dwbh so SimpleChooser can offer it as a key/value choice, and
 * so it can travel in a Parcel.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.solvovex.moac.utils.SimpleChooser;

/**
 * 配合单位: an organisation cooperating on the task. The key is the name shown, the value its code.
 */
public class DepTaskCopOrg implements Parcelable, SimpleChooser.KeyValue {
    private String dwmc; // 单位名称
    private String dwbh; // 单位编号

    /**
     * The only constructor reads from a Parcel. It must read dwmc before dwbh to mirror
     * writeToParcel.
     */
    protected DepTaskCopOrg(Parcel in) {
        dwmc = in.readString();
        dwbh = in.readString();
    }

    @Override
    public String getKey() {
        return dwmc;
    }

    @Override
    public String getValue() {
        return dwbh;
    }

    /**
     * Returns the same text as getKey, so anything that labels items by toString shows dwmc.
     */
    @Override
    public String toString() {
        return dwmc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dwmc);
        dest.writeString(dwbh);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepTaskCopOrg> CREATOR = new Creator<DepTaskCopOrg>() {
        @Override
        public DepTaskCopOrg createFromParcel(Parcel in) {
            return new DepTaskCopOrg(in);
        }

        @Override
        public DepTaskCopOrg[] newArray(int size) {
            return new DepTaskCopOrg[size];
        }
    };
}
