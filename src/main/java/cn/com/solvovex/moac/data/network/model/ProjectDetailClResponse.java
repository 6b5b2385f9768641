package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailClResponse extends BaseResponse {
}
