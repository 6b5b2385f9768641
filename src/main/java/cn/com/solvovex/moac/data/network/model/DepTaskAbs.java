/*
 * Holds one department task as received and moves it between Android components as a Parcelable.
 * The protected Parcel constructor and writeToParcel must handle the thirteen fields in exactly
 * the same order, and CREATOR is what the platform calls to rebuild an instance. The getters
 * return the raw strings, and the has...Flag methods turn the "1"-coded fields into booleans.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 交办任务摘要: one department task as listed, and the rwinfor of its detail.
 */
public class DepTaskAbs implements Parcelable {
    private String rwbh; // 任务编号
    private String rwbt; // 标题
    private String rwnr; // 内容
    private String yqwcsj; // 要求完成时间, yyyyMMdd...
    private String zrdw; // 责任单位
    private String zrr; // 责任人
    private int rwjd; // 进度, 0-100
    private String cjr; // 创建人
    private String sfcb; // 已催办, "1" = yes
    private String sfwfz; // 我负责的, "1" = yes
    private String sfwc; // 已完成, "1" = yes
    private String sfcq; // 已超期, "1" = yes
    private String sfyj; // 临近期限预警, "1" = yes

    /**
     * Leaves every string null and rwjd at 0, so each flag method returns false on an object built
     * here.
     */
    public DepTaskAbs() {
    }

    protected DepTaskAbs(Parcel in) {
        rwbh = in.readString();
        rwbt = in.readString();
        rwnr = in.readString();
        yqwcsj = in.readString();
        zrdw = in.readString();
        zrr = in.readString();
        // rwjd is the only int and is read with readInt in the seventh slot to match writeInt in
        // writeToParcel. Reading it as a string would shift every later field.
        rwjd = in.readInt();
        cjr = in.readString();
        sfcb = in.readString();
        sfwfz = in.readString();
        sfwc = in.readString();
        sfcq = in.readString();
        sfyj = in.readString();
    }

    public String getTitle() {
        return rwbt;
    }

    public String getContent() {
        return rwnr;
    }

    public String getDeadline() {
        return yqwcsj;
    }

    public String getRespDep() {
        return zrdw;
    }

    public String getRespPerson() {
        return zrr;
    }

    public int getProgress() {
        return rwjd;
    }

    public String getCreator() {
        return cjr;
    }

    /**
     * With the literal first, a null sfcb returns false instead of throwing. Any value other than
     * exactly "1", such as "0" or "true", is also false.
     */
    public boolean hasUrgeFlag() {
        return "1".equals(sfcb);
    }

    public boolean hasMyChargeFlag() {
        return "1".equals(sfwfz);
    }

    public boolean hasFinishFlag() {
        return "1".equals(sfwc);
    }

    public boolean hasOverDueFlag() {
        return "1".equals(sfcq);
    }

    public boolean hasWarningFlag() {
        return "1".equals(sfyj);
    }

    /**
     * A field added or reordered here must change the same way in the Parcel constructor, because
     * a Parcel is read back by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rwbh);
        dest.writeString(rwbt);
        dest.writeString(rwnr);
        dest.writeString(yqwcsj);
        dest.writeString(zrdw);
        dest.writeString(zrr);
        dest.writeInt(rwjd);
        dest.writeString(cjr);
        dest.writeString(sfcb);
        dest.writeString(sfwfz);
        dest.writeString(sfwc);
        dest.writeString(sfcq);
        dest.writeString(sfyj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<DepTaskAbs> CREATOR = new Creator<DepTaskAbs>() {
        @Override
        public DepTaskAbs createFromParcel(Parcel in) {
            return new DepTaskAbs(in);
        }

        @Override
        public DepTaskAbs[] newArray(int size) {
            return new DepTaskAbs[size];
        }
    };
}
