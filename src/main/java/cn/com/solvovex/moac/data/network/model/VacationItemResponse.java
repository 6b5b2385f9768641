package cn.com.solvovex.moac.data.network.model;

/**
 * One leave that can be prolonged or revoked. laid identifies it to the workflow.
 */
public class VacationItemResponse {
    private String laid;
    private String qjlx_content;
    private String qsrq;
    private String zzrq;
    private String qjts;

    public String getLaid() {
        return laid;
    }

    public String getQjlx_content() {
        return qjlx_content;
    }

    public String getQsrq() {
        return qsrq;
    }

    public String getZzrq() {
        return zzrq;
    }

    public String getQjts() {
        return qjts;
    }
}
