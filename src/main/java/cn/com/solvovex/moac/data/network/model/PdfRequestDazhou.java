package cn.com.solvovex.moac.data.network.model;

public class PdfRequestDazhou extends BaseRequest {

    /**
     * Only field; its accessors are named Rwbh.
     */
    private String fileBase64;

    public PdfRequestDazhou(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    /**
     * Returns fileBase64; no rwbh field exists.
     */
    public String getRwbh() {
        return fileBase64;
    }

    public void setRwbh(String fileBase64) {
        this.fileBase64 = fileBase64;
    }
}
