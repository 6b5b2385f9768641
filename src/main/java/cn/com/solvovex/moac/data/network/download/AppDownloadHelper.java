/*
 * Downloads files over HTTP on one background thread per call, writing each response body to
 * desPath/fileName and reporting progress, completion or failure as DownloadEntry updates through
 * the shared DataChanger, whose observers are added and removed here. stopDownload() interrupts
 * and flags every thread started so far; a flagged thread still copying stops at its next chunk
 * without posting an error.
 */
package cn.com.solvovex.moac.data.network.download;

import android.util.Log;

import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppDownloadHelper implements DownloadHelper {
    private static final String TAG = "AppDownloadHelper";

    /**
     * Started threads stay listed until stopDownload() clears the list, even after they finish.
     */
    List<DownloadThread> threadList = new ArrayList<>();

    DataChanger mDataChanger;

    @Inject
    public AppDownloadHelper(DataChanger dataChanger) {
        mDataChanger = dataChanger;
    }

    @Override
    public void addDownloadObserver(DataWatcher watcher) {
        mDataChanger.addObserver(watcher);
    }

    @Override
    public void removeDownloadObserver(DataWatcher watcher) {
        mDataChanger.deleteObserver(watcher);
    }

    @Override
    public void removeAllObservers() {
        mDataChanger.deleteObservers();
    }

    @Override
    public void stopDownload() {
        for (DownloadThread thread : threadList) {
            if (thread != null) {
                // The abandon flag is what ends the copy loop, since interrupt() alone does not
                // stop a blocking stream read; an abandoned download leaves its partial file in
                // place.
                thread.interrupt();
                thread.setAbandon(true);
            }
        }
        threadList.clear();
    }

    @Override
    public void downloadFileHttp(String fileUrl, double fileSize, String desPath, String fileName) {
        DownloadThread thread = new DownloadThread(fileUrl, fileSize, desPath, fileName);
        thread.start();
        threadList.add(thread);
    }

    class DownloadThread extends Thread {
        private String fileUrl;
        private double fileSize;
        private String desPath;
        private String fileName;
        private volatile boolean abandon = false;

        public DownloadThread(String fileUrl, double fileSize, String desPath, String fileName) {
            this.fileUrl = fileUrl;
            this.fileSize = fileSize;
            this.desPath = desPath;
            this.fileName = fileName;
        }

        public void setAbandon(boolean abandon) {
            this.abandon = abandon;
        }

        @Override
        public void run() {
            DownloadEntry entry = new DownloadEntry();
            File file = null;
            HttpURLConnection con = null;
            BufferedInputStream bis = null;
            OutputStream os = null;
            try {
                // Cuts from the last "&fname=" onward, so "a?id=1&fname=x.pdf" becomes "a?id=1".
                if (fileUrl.contains("&fname=")) {
                    fileUrl = fileUrl.substring(0, fileUrl.lastIndexOf("&fname="));
                }
                URL url = new URL(fileUrl);
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Charset", "UTF-8");
                con.connect();
                // For the xinzhou flavor a positive Content-Length replaces the caller's size; an
                // unknown length is -1 and keeps the given value.
                if (Flavor.xinzhou.match() && con.getContentLength() > 0)
                    fileSize = con.getContentLength();
                file = new File(desPath + File.separatorChar + fileName);

                // The path always contains a separator, so the parent is never null here.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                bis = new BufferedInputStream(con.getInputStream());
                os = new FileOutputStream(file);
                int len = 0;
                int showProgress;
                byte[] arr = new byte[1024];

                long progress = 0;
                while ((len = bis.read(arr)) != -1) {
                    // Checked once per 1024-byte chunk; the exception is filtered out in the catch
                    // so no error status is posted.
                    if (abandon) {
                        throw new IllegalThreadStateException();
                    }
                    progress += len;
                    os.write(arr, 0, len);
                    // Whole percent from bytes so far and fileSize: 512 of 2048 gives 25; a
                    // fileSize of 0 yields Infinity, which the cast turns into Integer.MAX_VALUE.
                    showProgress = (int) (progress / fileSize * 100.0);
                    Log.d("---showProgress222", progress + "--" + fileSize);
                    mDataChanger.notifyObservers();
                    entry.setStatus(DownloadEntry.DownloadStatus.downloading);
                    // A status is posted only when the whole percent changes, not on every chunk.
                    if (showProgress != entry.getProgress()) {
                        entry.setProgress(showProgress);
                        mDataChanger.postStatus(entry);
                    }
                }
                // Closing before posting finish ensures the bytes are written to the file; the
                // finally block closes them again, which closeQuietly tolerates.
                bis.close();
                os.close();
                entry.setFile(file);
                entry.setStatus(DownloadEntry.DownloadStatus.finish);
                mDataChanger.postStatus(entry);
            } catch (Exception e) {
                if (!(e instanceof IllegalThreadStateException)) {
                    // Any other failure removes the partial file and posts an error carrying the
                    // exception's message.
                    FileUtils.deleteFileExit(file);
                    entry.setStatus(DownloadEntry.DownloadStatus.error);
                    entry.setMessage(e.getLocalizedMessage());
                    mDataChanger.postStatus(entry);
                }
            } finally {
                closeQuietly(bis);
                closeQuietly(os);
                if (con != null) {
                    con.disconnect();
                }
            }
        }

        private void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
