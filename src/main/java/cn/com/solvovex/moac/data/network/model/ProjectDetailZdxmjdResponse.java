package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailZdxmjdResponse extends BaseResponse {
}
