/*
 * Request holding one string, rwlydlbh, the source category number; the field is package-private.
 */
package cn.com.solvovex.moac.data.network.model;

public class JnRwlyxlRequest extends BaseRequest{
    String rwlydlbh;//任务来源大类编号
    public JnRwlyxlRequest(String rwlydlbh) {
        this.rwlydlbh = rwlydlbh;
    }

    public String getRwlydlbh() {
        return rwlydlbh;
    }

    public void setRwlydlbh(String rwlydlbh) {
        this.rwlydlbh = rwlydlbh;
    }
}
