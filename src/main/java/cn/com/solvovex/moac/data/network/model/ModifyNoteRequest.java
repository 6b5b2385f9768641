/*
 * Request that overwrites a note's title and content, naming the note by rjid; the constructor
 * sets all three.
 */
package cn.com.solvovex.moac.data.network.model;

public class ModifyNoteRequest extends BaseRequest {
    private String rjid;
    private String title;
    private String content;

    public ModifyNoteRequest(String rjid, String title, String content) {
        this.rjid = rjid;
        this.title = title;
        this.content = content;
    }
}
