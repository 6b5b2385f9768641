package cn.com.solvovex.moac.data.network.model;

public class WorkListResponse extends BaseResponse {
}
