package cn.com.solvovex.moac.base.download;

/**
 * The life of a DownloadTask in the DownloadManager.
 */
public enum DownloadStatus {
    WAITING,
    DOWNLOADING,
    SUCCESS,
    FAIL,
    CANCELED
}
