/*
 * Carries one download's state from the downloader to watchers. DataChanger passes each entry
 * through the copy constructor before posting, so watchers see the values of that moment even
 * while the downloader keeps changing its own entry.
 */
package cn.com.solvovex.moac.data.network.download;

import java.io.File;

/**
 * The state of one download as reported to DataWatchers: status, percent done, the finished file
 * and, on error, the message.
 */
public class DownloadEntry {

    public enum DownloadStatus {
        downloading, finish, error, cancel
    }

    /**
     * Null until set; a fresh entry also has progress 0.
     */
    private DownloadStatus status;
    private int progress;
    private File file;
    private String message;

    public DownloadEntry() {
    }

    /**
     * Copies field by field; file is shared rather than duplicated, which holds because File is
     * immutable. A new field must be copied here too, or watchers never see it.
     */
    DownloadEntry(DownloadEntry other) {
        status = other.status;
        progress = other.progress;
        file = other.file;
        message = other.message;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    /**
     * 0 to 100.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadEntry{status=" + status + ", progress=" + progress + ", file=" + file
                + ", message=" + message + '}';
    }
}
