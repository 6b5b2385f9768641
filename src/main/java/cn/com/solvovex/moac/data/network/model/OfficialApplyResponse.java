package cn.com.solvovex.moac.data.network.model;

public class OfficialApplyResponse extends BaseResponse {
}
