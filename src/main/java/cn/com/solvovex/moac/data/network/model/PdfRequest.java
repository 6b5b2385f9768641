package cn.com.solvovex.moac.data.network.model;

public class PdfRequest extends BaseRequest {

    /**
     * Only field; its accessors are named Rwbh.
     */
    private String multif;

    public PdfRequest(String multif) {
        this.multif = multif;
    }

    /**
     * Returns multif; no rwbh field exists.
     */
    public String getRwbh() {
        return multif;
    }

    public void setRwbh(String multif) {
        this.multif = multif;
    }
}
