/*
 * Holds string fields, an int yqcs and fknr_json, a JSON array kept as text that getFknrList
 * parses into Fknr objects; Dbjl.getDcxqList produces instances of this class.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Dcxq {

    private String sxdcid;
    private String dwmc;
    private String fksj;
    private String yhcs;
    /**
     * yqcs is a primitive int, so it reads 0 when never set, while yhcs beside it is a String that
     * reads null.
     */
    private int yqcs;
    private String yqhsx;
    private String fknr_json;

    public int getYqcs() {
        return yqcs;
    }

    public void setYqcs(int yqcs) {
        this.yqcs = yqcs;
    }

    public String getSxdcid() {
        return sxdcid;
    }

    public void setSxdcid(String sxdcid) {
        this.sxdcid = sxdcid;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getFksj() {
        return fksj;
    }

    public void setFksj(String fksj) {
        this.fksj = fksj;
    }

    public String getYhcs() {
        return yhcs;
    }

    public void setYhcs(String yhcs) {
        this.yhcs = yhcs;
    }

    public String getYqhsx() {
        return yqhsx;
    }

    public void setYqhsx(String yqhsx) {
        this.yqhsx = yqhsx;
    }

    public String getFknr_json() {
        return fknr_json;
    }

    /**
     * Re-parses fknr_json on each call into a new list, using the same TypeToken pattern as
     * Dbjl.getDcxqList. Null or empty text yields an empty list, and nothing is cached.
     */
    public List<Fknr> getFknrList() {
        List<Fknr> data = new ArrayList<>();
        Type listType = new TypeToken<ArrayList<Fknr>>() {
        }.getType();
        if (!TextUtils.isEmpty(getFknr_json())) {
            data.addAll(new Gson().fromJson(getFknr_json(), listType));
        }
        return data;
    }

    public void setFknr_json(String fknr_json) {
        this.fknr_json = fknr_json;
    }
}
