package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailXmResponse extends BaseResponse {
}
