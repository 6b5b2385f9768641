/*
 * Holds schedule fields written only through setters; there are no getters, and each field stays
 * null until its setter is called.
 */
package cn.com.solvovex.moac.data.network.model;

/**
 * Schedule fields, sent through toMap() as multipart form parts.
 */
public class AddScheduleRequest extends BaseRequest {
    /**
     * Seven independent String fields; the setters do no checks, so empty or null text passes
     * through unchanged.
     */
    private String rcmc;
    private String qssj;
    private String zzsj;
    private String txsj;
    private String rcxq;
    private String jjcd;
    private String rcfl;

    public void setRcmc(String rcmc) {
        this.rcmc = rcmc;
    }

    public void setQssj(String qssj) {
        this.qssj = qssj;
    }

    public void setZzsj(String zzsj) {
        this.zzsj = zzsj;
    }

    public void setTxsj(String txsj) {
        this.txsj = txsj;
    }

    public void setRcxq(String rcxq) {
        this.rcxq = rcxq;
    }

    public void setJjcd(String jjcd) {
        this.jjcd = jjcd;
    }

    public void setRcfl(String rcfl) {
        this.rcfl = rcfl;
    }
}
