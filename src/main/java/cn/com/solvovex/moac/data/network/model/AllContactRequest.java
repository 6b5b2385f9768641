/*
 * Request body for a paged contact listing. The constructor fixes page, num, orderInt and dwbh.
 * The inherited toMap then emits them as text under the keys page, num, orderint and dwbh, beside
 * the shared device fields.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllContactRequest extends BaseRequest {

    @Expose
    @SerializedName("page")
    private final String page;

    @Expose
    @SerializedName("num")
    private final String num;

    @Expose
    @SerializedName("orderint")
    private final int orderInt;

    /**
     * orderInt is the only number here; toMap reads it back as text, so 2 travels as "2".
     */
    public AllContactRequest(String page, String num, int orderInt, String dwbh) {
        this.page = page;
        this.num = num;
        this.orderInt = orderInt;
        this.dwbh = dwbh;
    }

    @Expose
    @SerializedName("dwbh")
    private final String dwbh;

    public String getPage() {
        return page;
    }

    public String getNum() {
        return num;
    }

    public int getOrderInt() {
        return orderInt;
    }

    public String getDwbh() {
        return dwbh;
    }
}
