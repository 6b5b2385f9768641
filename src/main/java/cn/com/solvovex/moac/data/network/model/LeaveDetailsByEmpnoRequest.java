package cn.com.solvovex.moac.data.network.model;

public class LeaveDetailsByEmpnoRequest extends BaseRequest {
}
