package cn.com.solvovex.moac.base.download;

import java.io.File;

/**
 * Events of one download, delivered on the main thread by the DownloadManager.
 */
public interface DownloadStatusCallback {

    void onDownloadSuccess(File file);

    /**
     * @param progress     thousandths, 0 to 1000
     * @param percentFloat percent, 0 to 100
     * @param percentStr   the percent formatted for display
     */
    void onProgress(int progress, float percentFloat, String percentStr);

    void onDownloadFail(String error);

    void onCancel();

    /**
     * @param fileSize bytes, 0 when the server sends no length
     */
    void onStart(long fileSize);

    void onWaiting();
}
