package cn.com.solvovex.moac.data.network.model;

public class WFQueryResponse extends BaseResponse {
}
