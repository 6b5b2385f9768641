package cn.com.solvovex.moac.ui.work;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.di.FunAble;

/**
 * A registered function (see FunctionRegister): its name, id and icon, and what a click on it does
 * (onClick). read copies in the server's record of the function (its name, order and process),
 * which the click handlers and the grids then use.
 */
public abstract class FunctionTemp implements FunAble {

    private final String name;
    private final String funId;
    @DrawableRes
    private final int icon;

    private String funName;
    private int order;
    private int badgeNumber;
    private FunctionParcelable parcelable;

    public FunctionTemp(String name, String funId, @DrawableRes int icon) {
        this.name = name;
        this.funId = funId;
        this.icon = icon;
        this.funName = name;
        this.parcelable = new FunctionParcelable(funId, name, null, null, null, 0);
    }

    /**
     * Takes the server record of this function: its name (kept in funName), its order (sxh) and
     * its process (appid, pdid), which getParcelable then carries.
     */
    public void read(Function function) {
        if (function.getFnname() != null && !function.getFnname().isEmpty()) {
            funName = function.getFnname();
        }
        order = function.getSxh();
        parcelable = new FunctionParcelable(funId, funName, function.getAppid(), function.getPdid(),
                function.getSegid(), order);
    }

    /**
     * The registered name; the server's name when none was registered.
     */
    @Override
    public String getName() {
        return name == null || name.isEmpty() ? funName : name;
    }

    @Override
    public String getId() {
        return funId;
    }

    @Override
    public int getIcon() {
        return icon;
    }

    public String getFunId() {
        return funId;
    }

    /**
     * The server's name for the function after read, the registered name before.
     */
    public String getFunName() {
        return funName;
    }

    /**
     * Position among its siblings (the server's sxh), ascending.
     */
    public int getOrder() {
        return order;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    /**
     * What a screen needs to open this function's process, as an Intent extra.
     */
    public FunctionParcelable getParcelable() {
        return parcelable;
    }

    public static class FunctionParcelable implements Parcelable {

        private final String fnid;
        private final String fnname;
        private final String appid;
        private final String pdid;
        private final String segid;
        private final int sxh;

        public FunctionParcelable(String fnid, String fnname, String appid, String pdid, String segid, int sxh) {
            this.fnid = fnid;
            this.fnname = fnname;
            this.appid = appid;
            this.pdid = pdid;
            this.segid = segid;
            this.sxh = sxh;
        }

        protected FunctionParcelable(Parcel in) {
            fnid = in.readString();
            fnname = in.readString();
            appid = in.readString();
            pdid = in.readString();
            segid = in.readString();
            sxh = in.readInt();
        }

        public String getFnid() {
            return fnid;
        }

        public String getFnname() {
            return fnname;
        }

        public String getAppid() {
            return appid;
        }

        public String getPdid() {
            return pdid;
        }

        public String getSegid() {
            return segid;
        }

        public int getSxh() {
            return sxh;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fnid);
            dest.writeString(fnname);
            dest.writeString(appid);
            dest.writeString(pdid);
            dest.writeString(segid);
            dest.writeInt(sxh);
        }

        public static final Creator<FunctionParcelable> CREATOR = new Creator<FunctionParcelable>() {
            @Override
            public FunctionParcelable createFromParcel(Parcel in) {
                return new FunctionParcelable(in);
            }

            @Override
            public FunctionParcelable[] newArray(int size) {
                return new FunctionParcelable[size];
            }
        };
    }
}
