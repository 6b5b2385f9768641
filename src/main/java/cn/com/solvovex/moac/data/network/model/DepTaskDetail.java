/*
 * Holds a task's detail and carries it between Android components as a Parcelable: the task record
 * rwinfor, the attachment string fjds, child tasks, five log lists and three member, watcher and
 * organisation lists. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so the two must always change together. Plain getters hand back the stored lists as
 * they are, possibly null. getTaskInfo and the two getLatest methods guard against absent data.
 * getExtras parses fjds as JSON into Extra objects anew on every call.
 */
package cn.com.solvovex.moac.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 交办任务详情RESPONSE
 */

public class DepTaskDetail implements Parcelable {
    private DepTaskAbs rwinfor;
    private String fjds;
    private ArrayList<DepTaskAbs> zrwvds;
    //日志
    private List<AllLogItem> alljzxxds; //全部记录
    private List<ProgressLog> jzxxds; //事项进展
    private List<CommentLog> plxxds; //事项批示
    private List<UrgeLog> cbxxds; //催办记录
    private List<SuperviseLog> dbfkxxds; //情况反馈
    //人员单位
    private List<DepTaskMember> cyzvds;
    private List<DepTaskWatcher> gzzvds;
    private List<DepTaskCopOrg> phdwds;


    /**
     * Each read here pairs with the write at the same position in writeToParcel; swapping or
     * adding a field on one side only would put values into the wrong fields or make the read
     * fail.
     */
    protected DepTaskDetail(Parcel in) {
        rwinfor = in.readParcelable(DepTaskAbs.class.getClassLoader());
        fjds = in.readString();
        zrwvds = in.createTypedArrayList(DepTaskAbs.CREATOR);
        alljzxxds = in.createTypedArrayList(AllLogItem.CREATOR);
        jzxxds = in.createTypedArrayList(ProgressLog.CREATOR);
        plxxds = in.createTypedArrayList(CommentLog.CREATOR);
        cbxxds = in.createTypedArrayList(UrgeLog.CREATOR);
        dbfkxxds = in.createTypedArrayList(SuperviseLog.CREATOR);
        cyzvds = in.createTypedArrayList(DepTaskMember.CREATOR);
        gzzvds = in.createTypedArrayList(DepTaskWatcher.CREATOR);
        phdwds = in.createTypedArrayList(DepTaskCopOrg.CREATOR);
    }

    public DepTaskAbs getTaskInfo() {
        // When rwinfor is null, a fresh empty DepTaskAbs is returned so callers need no null
        // check, but any change made to that object is lost because rwinfor stays null.
        return rwinfor != null ? rwinfor : new DepTaskAbs();
    }

    /**
     * 获取[附件]列表数据
     */
    public ArrayList<Extra> getExtras() {
        // The anonymous TypeToken subclass keeps the generic ArrayList<Extra> type at runtime, so
        // Gson builds Extra elements rather than generic maps; a null fjds makes fromJson return
        // null.
        Type listType = new TypeToken<ArrayList<Extra>>() {
        }.getType();
        return new Gson().fromJson(fjds, listType);
    }

    /**
     * 获取最新一条[催办记录]
     */
    public UrgeLog getLatestUrge() {
        // Element 0 is taken as the latest entry, so the order of cbxxds decides what is returned;
        // a null or empty list gives null.
        return (getUrgeLogs() != null && !getUrgeLogs().isEmpty()) ? getUrgeLogs().get(0) : null;
    }

    /**
     * 获取最新一条[情况反馈]
     */
    public SuperviseLog getLatestSupervise() {
        // Same rule as getLatestUrge applied to dbfkxxds: element 0, or null when the list is null
        // or empty.
        return (getSuperviseLogs() != null && !getSuperviseLogs().isEmpty()) ? getSuperviseLogs().get(0) : null;
    }

    /**
     * These getters return the backing lists themselves, so edits by callers change this object
     * and what it later writes to a Parcel.
     */
    public ArrayList<DepTaskAbs> getChildTasks() {
        return zrwvds;
    }

    public List<AllLogItem> getAllLogs() {
        return alljzxxds;
    }

    public List<ProgressLog> getProgressLogs() {
        return jzxxds;
    }

    public List<CommentLog> getCommentLogs() {
        return plxxds;
    }

    public List<UrgeLog> getUrgeLogs() {
        return cbxxds;
    }

    public List<SuperviseLog> getSuperviseLogs() {
        return dbfkxxds;
    }

    public List<DepTaskMember> getTaskMembers() {
        return cyzvds;
    }

    public List<DepTaskWatcher> getWatchers() {
        return gzzvds;
    }

    public List<DepTaskCopOrg> getPhdwds() {
        return phdwds;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rwinfor, flags);
        dest.writeString(fjds);
        // writeTypedList writes a null list as length -1, and createTypedArrayList reads that back
        // as null, so null lists survive the round trip.
        dest.writeTypedList(zrwvds);
        dest.writeTypedList(alljzxxds);
        dest.writeTypedList(jzxxds);
        dest.writeTypedList(plxxds);
        dest.writeTypedList(cbxxds);
        dest.writeTypedList(dbfkxxds);
        dest.writeTypedList(cyzvds);
        dest.writeTypedList(gzzvds);
        dest.writeTypedList(phdwds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepTaskDetail> CREATOR = new Creator<DepTaskDetail>() {
        @Override
        public DepTaskDetail createFromParcel(Parcel in) {
            return new DepTaskDetail(in);
        }

        @Override
        public DepTaskDetail[] newArray(int size) {
            return new DepTaskDetail[size];
        }
    };


    /**
     * One attachment with a file name wjmc and a url, created by Gson in getExtras or rebuilt from
     * a Parcel in the same two-field order as writeToParcel.
     */
    public static class Extra implements Parcelable {
        private String wjmc;
        private String url;

        protected Extra(Parcel in) {
            wjmc = in.readString();
            url = in.readString();
        }

        public String getFileName() {
            return wjmc;
        }

        public String getUrl() {
            return url;
        }

        /**
         * 获取[附件]的扩展后缀名称
         */
        public String getExtension() {
            // Returns the text after the last dot: "report.final.pdf" gives "pdf" and ".bashrc"
            // gives "bashrc", while "readme" with no dot, "file." ending in a dot, an empty name
            // and null all give "".
            if (wjmc != null && !wjmc.isEmpty()) {
                int index = wjmc.lastIndexOf(".");
                if (index == -1 || index == wjmc.length() - 1) {
                    return "";
                } else {
                    return wjmc.substring(index + 1, wjmc.length());
                }
            } else return "";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(wjmc);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Extra> CREATOR = new Creator<Extra>() {
            @Override
            public Extra createFromParcel(Parcel in) {
                return new Extra(in);
            }

            @Override
            public Extra[] newArray(int size) {
                return new Extra[size];
            }
        };
    }

}
