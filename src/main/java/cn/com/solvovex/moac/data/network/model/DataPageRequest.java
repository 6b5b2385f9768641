/*
 * Paged request carrying a type string plus page and num counts, all fixed at construction and
 * with no getters.
 */
package cn.com.solvovex.moac.data.network.model;

public class DataPageRequest extends BaseRequest {
    private String type;
    private int page;
    private int num;

    public DataPageRequest(String type, int page, int num) {
        this.type = type;
        this.page = page;
        this.num = num;
    }
}
