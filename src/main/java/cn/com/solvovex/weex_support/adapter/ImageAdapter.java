package cn.com.solvovex.weex_support.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/**
 * Loads the images of Weex pages with Glide. Loads use the application context, so a page being
 * closed never makes a load throw.
 */
public class ImageAdapter implements IWXImgLoaderAdapter {

    private Context mContext;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ImageAdapter(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (view == null) {
            return;
        }
        // Glide must be started on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            load(url, view);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    load(url, view);
                }
            });
        }
    }

    private void load(String url, ImageView view) {
        // An empty url clears the view, and any load still pending for it.
        if (TextUtils.isEmpty(url)) {
            Glide.with(mContext).clear(view);
            view.setImageDrawable(null);
            return;
        }
        String realUrl = url;
        // Protocol-relative urls are fetched over http.
        if (url.startsWith("//")) {
            realUrl = "http:" + url;
        }
        Glide.with(mContext).load(realUrl).into(view);
    }
}
