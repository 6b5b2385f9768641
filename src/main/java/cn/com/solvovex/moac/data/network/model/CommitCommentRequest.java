/*
 * Carries a comment's text and the momentId it belongs to, both fixed at construction.
 */
package cn.com.solvovex.moac.data.network.model;

public class CommitCommentRequest extends BaseRequest {
    private String momentId;
    private String content;

    public CommitCommentRequest(String momentId, String content) {
        this.momentId = momentId;
        this.content = content;
    }
}
