package cn.com.solvovex.moac.utils.activityresult;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Headless fragment that ActivityResultProxy adds to the host activity. It starts the target
 * activity itself, so the result comes back to this fragment and is handed to the callback
 * instead of to the activity's own onActivityResult.
 */
public class ActivityResultProxyFragment extends Fragment {

    private ActivityResultCallback callback;
    private int requestCode;

    public ActivityResultProxyFragment() {
        // Kept across configuration changes, so a result that arrives after a rotation still
        // reaches the callback.
        setRetainInstance(true);
    }

    public ActivityResultProxyFragment callback(ActivityResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public ActivityResultProxyFragment requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void startForResult(Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are not this proxy's and are ignored.
        if (requestCode == this.requestCode && callback != null) {
            ActivityResultCallback c = callback;
            callback = null;
            c.onActivityResult(requestCode, resultCode, data);
        }
    }
}
