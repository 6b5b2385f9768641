package cn.com.solvovex.moac.data.network.model;

public class MomentResponse extends BaseResponse {
}
