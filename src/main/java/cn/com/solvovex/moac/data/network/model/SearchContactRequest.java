/*
 * Immutable request with three fields fixed at construction; Expose keeps them in the output when
 * Gson skips unmarked fields.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchContactRequest extends BaseRequest {
    @SerializedName("condition")
    @Expose
    private final String condition;
    /**
     * Sent under the lower-case key "orderint", and as a JSON number because the field is an int.
     */
    @SerializedName("orderint")
    @Expose
    private final int orderInt;
    @SerializedName("dwbh")
    @Expose
    private final String dwbh;

    public SearchContactRequest(String condition, int orderInt, String dwbh) {
        this.condition = condition;
        this.orderInt = orderInt;
        this.dwbh = dwbh;
    }

    public String getCondition() {
        return condition;
    }

    public int getOrderInt() {
        return orderInt;
    }

    public String getDwbh() {
        return dwbh;
    }
}
