/*
 * Request carrying a single string, multif, given at construction and replaceable through its
 * setter.
 */
package cn.com.solvovex.moac.data.network.model;

public class PdfRequest extends BaseRequest {

    private String multif;

    public PdfRequest(String multif) {
        this.multif = multif;
    }

    public String getMultif() {
        return multif;
    }

    public void setMultif(String multif) {
        this.multif = multif;
    }
}
