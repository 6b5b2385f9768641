/*
 * Request holding one category string, which can be read back through getCategoryType.
 */
package cn.com.solvovex.moac.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * categoryType is sent as "type".
 */
public class DepTaskNumberRequest extends BaseRequest {
    @SerializedName("type")
    private String categoryType;

    public DepTaskNumberRequest(String categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Returns the value exactly as passed to the constructor, including null.
     */
    public String getCategoryType() {
        return categoryType;
    }
}
