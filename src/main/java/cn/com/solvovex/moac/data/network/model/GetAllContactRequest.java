package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Same form as AllContactRequest: page, num, orderint (the lyTag) and dwbh.
 */
public class GetAllContactRequest extends BaseRequest {
    private String page;
    private String num;
    @SerializedName("orderint")
    private int orderInt;
    private String dwbh;

    public GetAllContactRequest(int page, int size, int lyTag, String dwbh) {
        this.page = String.valueOf(page);
        this.num = String.valueOf(size);
        this.orderInt = lyTag;
        this.dwbh = dwbh;
    }
}
