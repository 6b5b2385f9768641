/*
 * Paged task-list request; only the category can be read back later.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * categoryType is sent as "type".
 */
public class QueryDepTaskListRequest extends BaseRequest {
    @SerializedName("type")
    private String categoryType;
    /**
     * Sent as given; nothing here checks that page or num are positive.
     */
    private int page;
    private int num;

    public QueryDepTaskListRequest(String categoryType, int page, int num) {
        this.categoryType = categoryType;
        this.page = page;
        this.num = num;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
