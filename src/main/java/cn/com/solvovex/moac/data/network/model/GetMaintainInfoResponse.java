package cn.com.solvovex.moac.data.network.model;

public class GetMaintainInfoResponse extends BaseResponse {
}
