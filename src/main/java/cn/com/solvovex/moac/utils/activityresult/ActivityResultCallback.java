package cn.com.solvovex.moac.utils.activityresult;

import android.content.Intent;

/**
 * Receives the result of an activity started through ActivityResultProxy.
 */
public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
