/*
 * Request carrying file content as one Base64 string, given at construction and replaceable
 * through its setter.
 */
package cn.com.solvovex.moac.data.network.model;

public class PdfRequestDazhou extends BaseRequest {

    private String fileBase64;

    public PdfRequestDazhou(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }
}
