package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailJzResponse extends BaseResponse {
}
