/*
 * Describes one download: its URL, target file name and directory, plus state filled in by
 * DownloadManager (proxy callback, adapter, status and cancel flag). Without a file name, the text
 * after the URL's last slash is used, or a System.nanoTime number when the URL has no slash or
 * ends with one. An empty path falls back to a "LitchiDownload" directory on external storage.
 * Progress and length are taken from the adapter and read as 0 until the scheduler assigns one.
 */
package cn.com.solvovex.moac.base.download;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class DownloadTask {

    private final String url;
    private final String fileName;
    private final String path;
    private DownloadAdapter adapter;
    private DownloadManager.CallbackProxy proxyCallback;
    private volatile DownloadStatus status;
    private volatile boolean canceled = false;

    public DownloadTask(@NonNull String url) {
        this(url,null,null);
    }


    public DownloadTask(@NonNull String url, String path) {
        this(url,null,path);
    }


    public DownloadTask(@NonNull String url, String fileName, String path) {
        this.url = url;

        if(TextUtils.isEmpty(fileName)){
            int index = url.lastIndexOf("/");
            if(index!=-1&&url.length()>index+1){
                this.fileName = url.substring(index + 1, url.length());
            }else{
                this.fileName = ""+System.nanoTime();
            }
        }else{
            this.fileName = fileName;
        }

        if(TextUtils.isEmpty(path)){
            this.path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LitchiDownload/";
        }else{
            this.path = path;
        }
    }

    public String getUrl(){
        return url;
    }

    public String getFileName(){
        return fileName;
    }

    public String getPath(){
        return path;
    }

    DownloadManager.CallbackProxy getProxyCallback() {
        return proxyCallback;
    }

    void setProxyCallback(DownloadManager.CallbackProxy callback){
        this.proxyCallback = callback;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public DownloadAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Has no effect before enqueue, because the proxy is created there.
     */
    public void refreshCallback(DownloadStatusCallback callback) {
        if (proxyCallback != null) {
            proxyCallback.setCallback(callback);
        }
    }

    /**
     * For a waiting task the flag is enough, since the scheduler checks isCanceled when it takes
     * the task; a running task's adapter stops its read loop.
     */
    public void cancel() {
        this.canceled = true;
        if (adapter != null) adapter.cancel();
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * 获取下载进度
     * @return 0-1000 （放大1000倍）
     */
    public int getProgress(){
        // Per-mille value from 0 to 1000, e.g. 250 means 25%.
        return adapter==null? 0:adapter.getProgress();
    }

    /**
     * 获取文件大小
     * @return 文件大小
     */
    public long getLength(){
        // Can return -1 once the adapter exists if no response arrived yet or the server sent no
        // length.
        return adapter==null? 0:adapter.getLength();
    }

}
