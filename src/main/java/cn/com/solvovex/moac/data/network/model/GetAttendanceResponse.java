package cn.com.solvovex.moac.data.network.model;

public class GetAttendanceResponse extends BaseResponse {
}
