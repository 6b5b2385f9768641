package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailInfoResponse extends BaseResponse {
}
