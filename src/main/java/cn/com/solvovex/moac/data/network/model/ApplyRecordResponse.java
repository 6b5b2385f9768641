package cn.com.solvovex.moac.data.network.model;

import java.util.List;

/**
 * The answer of the 申请记录 lists: the user's records of one kind, a page at a time.
 */
public class ApplyRecordResponse extends BaseResponse {
    private List<ApplyRecord> data;

    public List<ApplyRecord> getData() {
        return data;
    }
}
