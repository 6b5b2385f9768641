// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): download progress, called on the main thread.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {

    /** totalBytes is -1 when the server does not say how long the body is. */
    void onProgress(long bytesDownloaded, long totalBytes);
}
