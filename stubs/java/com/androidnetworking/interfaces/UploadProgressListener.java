// Stand-in for the unserved Fast Android Networking library (com.androidnetworking): upload progress, called on the main thread.
package com.androidnetworking.interfaces;

public interface UploadProgressListener {

    void onProgress(long bytesUploaded, long totalBytes);
}
