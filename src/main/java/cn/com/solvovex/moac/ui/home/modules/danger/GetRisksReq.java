package cn.com.solvovex.moac.ui.home.modules.danger;

/**
 * Body of the risk list request (common/risksList): column code, page and page size, all sent as
 * strings.
 */
public class GetRisksReq {
    private String code;
    private String page;
    private String num;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
