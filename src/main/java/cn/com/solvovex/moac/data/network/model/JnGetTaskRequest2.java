/*
 * Same task query as JnGetTaskRequest, plus a start time, a deadline and a month. It extends
 * BaseRequest directly rather than JnGetTaskRequest, so the shared fields and accessors are
 * declared again here. Callers set all twelve values through the constructor; only ten of them
 * have accessors afterwards.
 */
package cn.com.solvovex.moac.data.network.model;

public class JnGetTaskRequest2 extends BaseRequest {
    /**
     * kssj and jzsj have no getter or setter in this class, so the constructor is the only place
     * they are set.
     */
    private String kssj;//开始时间
    private String jzsj;//截止时间
    private String rwmc;   // 任务名称
    private String ny;   // 月份
    private String rwlyxl; // 任务来源
    private String rwzt; // 任务状态
    private String rwjs; // 任务角色
    private String rwlx;
    private String rwlydl; //任务来源大类
    private String sfdbj; //是否督办件

    /**
     * Package-private like in JnGetTaskRequest, so classes in this package can reach page and num
     * directly.
     */
    int page;
    int num;

    /**
     * The parameter order puts ny before rwmc, unlike the field order, and ten of the parameters
     * are Strings, so a misplaced argument compiles without error.
     */
    public JnGetTaskRequest2(String kssj, String jzsj, String ny, String rwmc, String rwlyxl, String rwzt, String rwjs,
                             String rwlx, String rwlydl, String sfdbj, int page, int num) {
        this.kssj = kssj;
        this.jzsj = jzsj;
        this.ny = ny;
        this.rwmc = rwmc;
        this.rwlyxl = rwlyxl;
        this.rwzt = rwzt;
        this.rwjs = rwjs;
        this.page = page;
        this.num = num;
        this.rwlx=rwlx;
        this.rwlydl=rwlydl;
        this.sfdbj=sfdbj;
    }

    public String getRwmc() {
        return rwmc;
    }
    public void setRwmc(String rwmc) {
        this.rwmc = rwmc;
    }
    public String getRwlyxl() {
        return rwlyxl;
    }
    public void setRwlyxl(String rwlyxl) {
        this.rwlyxl = rwlyxl;
    }
    public String getRwzt() {
        return rwzt;
    }
    public void setRwzt(String rwzt) {
        this.rwzt = rwzt;
    }
    public String getRwjs() {
        return rwjs;
    }
    public void setRwjs(String rwjs) {
        this.rwjs = rwjs;
    }
    public String getRwlx() {
        return rwlx;
    }

    public void setRwlx(String rwlx) {
        this.rwlx = rwlx;
    }

    public String getRwlydl() {
        return rwlydl;
    }

    public void setRwlydl(String rwlydl) {
        this.rwlydl = rwlydl;
    }

    public String getSfdbj() {
        return sfdbj;
    }

    public void setSfdbj(String sfdbj) {
        this.sfdbj = sfdbj;
    }

    public String getNy() { return ny; }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
}
