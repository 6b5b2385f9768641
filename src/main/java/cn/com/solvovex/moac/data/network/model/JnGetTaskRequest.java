/*
 * Request for a page of tasks, filtered by name, source, status, role, rwlx, source category and
 * the supervised-item flag. The constructor takes all nine values at once, and each value also has
 * a getter and setter.
 */
package cn.com.solvovex.moac.data.network.model;

public class JnGetTaskRequest extends BaseRequest {
    private String rwmc;   // 任务名称
    private String rwlyxl; // 任务来源
    private String rwzt; // 任务状态
    private String rwjs; // 任务角色
    private String rwlx;
    private String rwlydl; //任务来源大类
    private String sfdbj; //是否督办件

    /**
     * page and num have no access modifier, so code in the same package can read and write them
     * without the accessors.
     */
    int page;
    int num;

    /**
     * The seven filter parameters are all Strings and must be passed in the declared order;
     * swapping two of them still compiles and sends the wrong filter. page and num are stored as
     * given, with no range check.
     */
    public JnGetTaskRequest(String rwmc, String rwlyxl, String rwzt, String rwjs, String rwlx, String rwlydl,
            String sfdbj, int page, int num) {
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
    public String getRwlx() {
        return rwlx;
    }
    public void setRwlx(String rwlx) {
        this.rwlx = rwlx;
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
