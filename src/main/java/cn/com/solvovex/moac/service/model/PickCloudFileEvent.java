package cn.com.solvovex.moac.service.model;

/**
 * Posted when a file of the document cabinet was picked for sharing into a chat: its download
 * URL, its name and its size.
 */
public class PickCloudFileEvent {
    private String fileUrl;
    private String fileName;
    private float fileSize;

    public PickCloudFileEvent(String fileUrl, String fileName, float fileSize) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public float getFileSize() {
        return fileSize;
    }
}
