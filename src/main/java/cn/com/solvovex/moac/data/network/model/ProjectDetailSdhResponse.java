package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailSdhResponse extends BaseResponse {
}
