/*
 * Carries a new task's title, detail and chosen empnos, all fixed at construction with no getters.
 */
package cn.com.solvovex.moac.data.network.model;

/**
 * empnos: the chosen empnos joined with commas.
 */
public class CreateTaskRequest extends BaseRequest {
    private String title;
    private String detail;
    private String empnos;

    public CreateTaskRequest(String title, String detail, String empnos) {
        this.title = title;
        this.detail = detail;
        this.empnos = empnos;
    }
}
