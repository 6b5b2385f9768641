package cn.com.solvovex.moac.data.network.model;

public class ProjectResponse extends BaseResponse {
}
