package cn.com.solvovex.moac.data.network.model;

public class GetAttendanceRequest extends BaseRequest {
}
