/*
 * Downloads one task's URL over HTTP into a "_temp" file under the task's directory, then renames
 * it to the final file name. It reports start, progress, success, failure or cancel through the
 * task's proxy callback. run() executes on a worker thread while cancel() may be called from
 * another thread; the flag is checked before connecting and on each pass of the read loop.
 * Progress is a per-mille value kept in a two-slot array holding the newly computed value and the
 * last reported one, and getProgress() exposes the reported one.
 */
package cn.com.solvovex.moac.base.download;

import android.util.Log;

import cn.com.solvovex.moac.utils.NetUtil;
import cn.com.solvovex.moac.utils.NumberUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 默认情况下的下载适配器
 *
 */

public class DefaultDownloadAdapter implements DownloadAdapter{

    /**
     * Starts set and is cleared by cancel() from another thread, so a cancel before run() is kept
     * and the read loop sees a cancel on its next pass.
     */
    private static final String TAG = "DefaultDownloadAdapter";
    private volatile boolean enable = true;
    private DownloadTask task;
    /**
     * Holds the Content-Length of a 200 response; it stays -1 until one arrives and is ≤0 when the
     * server sends no length, in which case progress stays 0 until the download completes.
     */
    private int total=-1;
    /**
     * Slot 0 is the value just computed and slot 1 the last one acted on, with -1 meaning none
     * yet, so the first computed value always counts as a change.
     */
    private int[] progress=new int[]{0, -1};
    private int[] downloaded=new int[]{0};
    private DownloadStatusCallback callback;

    /**
     * The proxy callback is read here, so the task's proxy must already be set (enqueue does this)
     * before the adapter is built.
     */
    public DefaultDownloadAdapter(DownloadTask task) {
        this.task=task;
        this.callback=task.getProxyCallback();
    }

    @Override
    public void run() {
        // A cancel that arrives before the job starts is reported without opening a connection.
        if(!enable){
            callback.onCancel();
            return;
        }
        HttpURLConnection connection = NetUtil.connect(task.getUrl(), 60000);
        int responseCode=-1;
        InputStream is = null;
        FileOutputStream fos = null;
        File dirPath = new File(task.getPath());
        File saveFile = new File(task.getPath() + File.separator + task.getFileName() + "_temp");
        try {
            // A null connection or any code other than 200 goes to the failure branch;
            // responseCode stays -1 when there is no connection.
            if (connection != null && (responseCode = connection.getResponseCode()) == HttpURLConnection.HTTP_OK) {
                //通知回调服务开始下载
                total = connection.getContentLength();
                callback.onStart(total <=0? 0: total);
                is = connection.getInputStream();
                if (!dirPath.exists()) {
                    dirPath.mkdirs();
                }

                // A temp file left by an earlier attempt is discarded, so writing always restarts
                // from byte 0.
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                saveFile.createNewFile();

                fos = new FileOutputStream(saveFile);
                int value = -1;
                byte[] bytes = new byte[4096];
                long[] currentTime=new long[]{0,0};

                //开始下载
                while (enable){
                    value =is.read(bytes);
                    if(value==-1) break;
                    fos.write(bytes, 0, value);
                    downloaded[0]+=value;
                    //保证进度1到1000的执行
                    progress[0]= total<=0? 0: (int) (((float)downloaded[0] /total)*1000.0F);
                    //如果进度有增长就进行进度更新，每300ms回调一次。最多只会回调1000次，最少可能在1次以内
                    if(progress[0]!=progress[1]){
                        progress[1]= progress[0];
                        Log.d(TAG, "download progress : "+progress[1]);
                        currentTime[0] =System.currentTimeMillis();
                        // Because currentTime[1] starts at 0, the first change is always reported.
                        // Later changes within 300 ms are skipped but still update progress[1],
                        // and reaching 1000 is always reported. The percent float is progress /
                        // 10, so 250 gives 25.0.
                        if(currentTime[0]-currentTime[1]>300||progress[1]==1000){
                            currentTime[1]= currentTime[0];
                            callback.onProgress(progress[1], progress[1]<=0? 0:progress[1]/10.0F,NumberUtil.formatToPercent(progress[1]>0? progress[1]/10.0F:0f));
                        }
                    }
                }
                // The loop left through cancel, so the partial temp file is removed instead of
                // renamed.
                if(!enable){
                    saveFile.delete();
                    Log.e(TAG, "download canceled.");
                    callback.onCancel();
                }else{
                    File file = new File(task.getPath() + File.separator + task.getFileName());
                    if (file.exists()) {
                        file.delete();
                    }
                    // A failed rename is thrown into the catch block, which deletes the temp file
                    // and reports failure.
                    if (!saveFile.renameTo(file)) {
                        throw new IOException("rename failed : " + file.getAbsolutePath());
                    }
                    // With no known length the loop never reached 1000, so it is forced here and
                    // getProgress() returns 1000 after success.
                    if (total <= 0) {
                        progress[0] = 1000;
                        progress[1] = 1000;
                    }
                    callback.onDownloadSuccess(new File(file.getAbsolutePath()));
                }

            } else {
                callback.onDownloadFail("download fail : "+ responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a read or write error mid-stream, removes the partial temp
            // file before the failure is reported.
            saveFile.delete();
            callback.onDownloadFail("download Fail : "+e.getMessage());
        } finally {
            // Each stream is closed in its own try block so that one failing close does not skip
            // the other or the disconnect.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void cancel() {
        enable=false;
    }

    @Override
    public int getProgress() {
        // Maps "nothing reported yet" (-1) to 0.
        return progress[1]==-1? 0: progress[1];
    }

    @Override
    public long getLength() {
        // Returns -1 before a 200 response, otherwise the raw content length, which can itself be
        // -1.
        return total;
    }
}
