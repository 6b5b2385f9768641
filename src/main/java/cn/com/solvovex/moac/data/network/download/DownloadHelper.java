package cn.com.solvovex.moac.data.network.download;

/**
 * Downloads files over HTTP and reports their progress to the registered DataWatchers.
 */
public interface DownloadHelper {

    /**
     * Starts downloading fileUrl into desPath/fileName. fileSize is the expected size in
     * bytes, used for the progress percentage.
     */
    void downloadFileHttp(String fileUrl, double fileSize, String desPath, String fileName);

    void addDownloadObserver(DataWatcher watcher);

    void removeDownloadObserver(DataWatcher watcher);

    void removeAllObservers();

    /**
     * Abandons every running download.
     */
    void stopDownload();
}
