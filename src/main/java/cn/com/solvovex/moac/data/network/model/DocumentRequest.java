/*
 * Paged request keyed by a nodeno string, the same field FolderInfo returns, plus page and num.
 */
package cn.com.solvovex.moac.data.network.model;

public class DocumentRequest extends BaseRequest {
    private String nodeno;
    private int page;
    private int num;

    public DocumentRequest(String nodeno, int page, int num) {
        this.nodeno = nodeno;
        this.page = page;
        this.num = num;
    }
}
