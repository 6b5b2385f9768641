package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class StampResponse extends BaseResponse {
    private List<ApplyRecord> data;

    public List<ApplyRecord> getData() {
        return data;
    }
}
