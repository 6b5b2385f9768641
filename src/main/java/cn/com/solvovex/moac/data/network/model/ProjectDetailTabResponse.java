package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailTabResponse extends BaseResponse {
}
