/*
 * Answers the WebView download callback with an empty body, so a download started by the page does
 * nothing through this listener.
 */
package cn.com.solvovex.moac.ui.notice.noticecontent;

import android.webkit.DownloadListener;

public class MyWebViewDownLoadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
    }

}
