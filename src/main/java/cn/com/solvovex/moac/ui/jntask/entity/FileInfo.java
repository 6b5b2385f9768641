package cn.com.solvovex.moac.ui.jntask.entity;

/**
 * A feedback attachment to open: posted through EventBus from the feedback list.
 */
public class FileInfo {
    private String url;
    private String fileName;

    public FileInfo(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
