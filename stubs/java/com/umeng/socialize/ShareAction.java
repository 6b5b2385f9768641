// Stand-in for the unserved Umeng share SDK (com.umeng.socialize): no share board and no share apps here; open() reports a share that started and was cancelled.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private UMWeb mMedia;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms == null ? new SHARE_MEDIA[0] : platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Nothing can be shared here, so the listener gets onStart then onCancel, for the first
     * platform offered (null if none), at once on the calling thread.
     */
    public void open() {
        if (mListener == null) {
            return;
        }
        SHARE_MEDIA platform = mDisplayList.length > 0 ? mDisplayList[0] : null;
        mListener.onStart(platform);
        mListener.onCancel(platform);
    }
}
