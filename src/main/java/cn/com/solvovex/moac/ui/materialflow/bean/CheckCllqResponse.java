package cn.com.solvovex.moac.ui.materialflow.bean;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

/**
 * Answer of SmartGS checkCllq. gs_error, when set, is JSON text whose "msg" is the error; otherwise
 * data is the material record (with its sxbllsh).
 */
public class CheckCllqResponse extends BaseResponse {
    private String gs_error;
    private Object data;

    public String getGs_error() {
        return gs_error;
    }

    public void setGs_error(String gs_error) {
        this.gs_error = gs_error;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CheckCllqResponse{" +
                "gs_error='" + gs_error + '\'' +
                ", data=" + data +
                ", " + super.toString() +
                '}';
    }
}
