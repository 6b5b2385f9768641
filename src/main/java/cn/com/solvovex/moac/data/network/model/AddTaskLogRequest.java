package cn.com.solvovex.moac.data.network.model;

/**
 * Sent through toMap() as multipart form parts, with the pictures beside them.
 */
public class AddTaskLogRequest extends BaseRequest {
    private String rwbh;
    private String sjjd;
    private String rwjd;
    private String rznr;

    public String getRwbh() {
        return rwbh;
    }

    public void setRwbh(String rwbh) {
        this.rwbh = rwbh;
    }

    public void setSjjd(String sjjd) {
        this.sjjd = sjjd;
    }

    public void setRwjd(String rwjd) {
        this.rwjd = rwjd;
    }

    public void setRznr(String rznr) {
        this.rznr = rznr;
    }
}
