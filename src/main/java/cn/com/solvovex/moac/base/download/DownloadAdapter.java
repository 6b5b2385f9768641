package cn.com.solvovex.moac.base.download;

/**
 * Does the transfer of one DownloadTask when run by the DownloadManager's executor.
 */
public interface DownloadAdapter extends Runnable {

    /**
     * Stops the transfer; the task then reports onCancel.
     */
    void cancel();

    /**
     * @return progress in thousandths, 0 to 1000
     */
    int getProgress();

    /**
     * @return the file size in bytes, or -1 while unknown
     */
    long getLength();
}
