package cn.com.solvovex.moac.ui.notice;

/**
 * One notice column: code identifies the column, content is the tab title.
 */
public class NoticeTab {
    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
