/*
 * Immutable request body for the payment-history query. Each field carries @Expose and a
 * SerializedName, so Gson writes it under that key, such as sfzhm or qsny.
 */
package cn.com.solvovex.moac.ui.medic.activity.payhis;

import cn.com.solvovex.moac.data.network.model.BaseRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPayHisRequest extends BaseRequest {
    @Expose
    @SerializedName("url")
    private final String url;
    @Expose
    @SerializedName("cityid")
    private final String cityid;
    @Expose
    @SerializedName("rydjid")
    private final String rydjid;
    @Expose
    @SerializedName("sfzhm")
    private final String sfzhm;
    /**
     * Start and end months in year-month form; the presenter fills them as the year followed by 01
     * and by 12.
     */
    @Expose
    @SerializedName("qsny")
    private final String qsny;//起始年月
    @Expose
    @SerializedName("zzny")
    private final String zzny;//终止年月

    /**
     * The argument order differs from the presenter's idNo, rydjid order: the fourth argument,
     * sfzhm, receives idNo.
     */
    public AllPayHisRequest(String url, String cityid, String rydjid, String sfzhm, String qsny, String zzny) {
        this.url = url;
        this.cityid = cityid;
        this.rydjid = rydjid;
        this.sfzhm = sfzhm;
        this.qsny = qsny;
        this.zzny = zzny;
    }

    public String getUrl() {
        return url;
    }

    public String getCityid() {
        return cityid;
    }

    public String getRydjid() {
        return rydjid;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public String getQsny() {
        return qsny;
    }

    public String getZzny() {
        return zzny;
    }
}
