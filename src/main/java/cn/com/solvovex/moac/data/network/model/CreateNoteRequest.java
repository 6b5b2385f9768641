/*
 * Carries a note's title and content, both fixed at construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class CreateNoteRequest extends BaseRequest {
    private String title;
    private String content;

    public CreateNoteRequest(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
