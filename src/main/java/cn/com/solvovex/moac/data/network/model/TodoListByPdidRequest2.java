/*
 * Paged request keyed by pdid and appid; num is set only by the constructor, since it has no
 * getter or setter.
 */
package cn.com.solvovex.moac.data.network.model;

public class TodoListByPdidRequest2 extends BaseRequest {
    private String pdid;
    private String appid;
    private int num;
    private int page;

    /**
     * The parameters run page then num, the reverse of the field order, so callers must pass page
     * first.
     */
    public TodoListByPdidRequest2(String pdid, String appid, int page, int num) {
        this.pdid = pdid;
        this.appid = appid;
        this.page = page;
        this.num = num;
    }

    public String getPdid() {
        return pdid;
    }

    public void setPdid(String pdid) {
        this.pdid = pdid;
    }

    @Override
    public String toString() {
        return "TodoListByPdidRequest{" +
                "pdid='" + pdid + '\'' +
                ", appid='" + appid + '\'' +
                '}';
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
