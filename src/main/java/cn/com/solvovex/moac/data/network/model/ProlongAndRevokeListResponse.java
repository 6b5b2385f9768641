/*
 * Response for a list of VacationItemResponse entries nested in data, offering both the raw data
 * object, which may be null, and a list view that is never null.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.ArrayList;
import java.util.List;

public class ProlongAndRevokeListResponse extends BaseResponse {
    private ProlongListData data;

    public ProlongListData getData() {
        return data;
    }

    public void setData(ProlongListData data) {
        this.data = data;
    }

    public List<VacationItemResponse> getList() {
        if (data != null && data.getDs() != null) {
            return data.getDs();
        }

        // Built fresh when data or its ds is null, so changes made to it are not stored in the
        // response.
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "ProlongAndRevokeListResponse{" +
                "data=" + data +
                '}';
    }
}
