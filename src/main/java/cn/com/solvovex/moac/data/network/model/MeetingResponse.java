package cn.com.solvovex.moac.data.network.model;

public class MeetingResponse extends BaseResponse {
}
