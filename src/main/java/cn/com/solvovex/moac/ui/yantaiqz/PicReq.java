/*
 * Request body with two string fields that Gson writes under the keys qzlx and qzsm; @Expose keeps
 * them when Gson serializes only exposed fields.
 */
package cn.com.solvovex.moac.ui.yantaiqz;

import cn.com.solvovex.moac.data.network.model.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PicReq extends BaseRequest {

    @SerializedName("qzlx")
    @Expose
    private String qzlx;
    @SerializedName("qzsm")
    @Expose
    private String qzsm;

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getQzsm() {
        return qzsm;
    }

    public void setQzsm(String qzsm) {
        this.qzsm = qzsm;
    }



}
