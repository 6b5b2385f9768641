/*
 * Holds string fields plus dcxq_json, a JSON array kept as text, which getDcxqList turns into Dcxq
 * objects when asked.
 */
package cn.com.solvovex.moac.ui.jntask.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Dbjl {

    private String dcid;
    private String dcmc;
    private String cjsj;
    private String yqfksj;
    private String dcxq_json;

    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    public String getDcmc() {
        return dcmc;
    }

    public void setDcmc(String dcmc) {
        this.dcmc = dcmc;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getYqfksj() {
        return yqfksj;
    }

    public void setYqfksj(String yqfksj) {
        this.yqfksj = yqfksj;
    }

    public String getDcxq_json() {
        return dcxq_json;
    }

    public void setDcxq_json(String dcxq_json) {
        this.dcxq_json = dcxq_json;
    }

    /**
     * Parses dcxq_json afresh on every call into a new ArrayList, so edits to the returned list
     * are not written back. Null or empty text gives an empty list, and text Gson cannot read
     * makes fromJson throw.
     */
    public List<Dcxq> getDcxqList() {
        List<Dcxq> data = new ArrayList<>();
        // The anonymous TypeToken subclass keeps the ArrayList<Dcxq> element type, which erasure
        // would otherwise drop, so Gson builds Dcxq objects.
        Type listType = new TypeToken<ArrayList<Dcxq>>() {
        }.getType();
        if (!TextUtils.isEmpty(getDcxq_json())) {
            data.addAll(new Gson().fromJson(getDcxq_json(), listType));
        }
        return data;
    }

}
