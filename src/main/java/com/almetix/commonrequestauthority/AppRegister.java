/*
 * Runs a licence check as an AsyncTask that starts from the constructor. doInBackground builds a
 * result keyed by KEY_CODE and KEY_MESSAGE, always holding CODE_REFUSED. onPostExecute, on the
 * main thread, turns that refusal into a dialog that cannot be cancelled. Pressing its button, or
 * failing to show it, calls the listener's onExitDialog. closeDialog lets the host dismiss the
 * dialog and finish its activity afterwards.
 */
package com.almetix.commonrequestauthority;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

/**
 * 授权验证：创建即开始验证授权码。验证不通过时弹出提示框，关闭提示框时通知监听者退出。
 * No licence service is reachable from this build, so every check ends as a refusal, the same
 * as a licence server answering no; no key is accepted.
 */
public class AppRegister extends AsyncTask<Void, Void, SparseArray<String>> {
    private static final String TAG = "AppRegister";

    /** Result keys. */
    public static final int KEY_CODE = 0;
    public static final int KEY_MESSAGE = 1;
    /** Result code of a refused licence. */
    public static final String CODE_REFUSED = "-1";

    public static boolean DEBUG = false;
    /** True when the document being authorised is an OFD file. */
    public static boolean requestCheckOfdType = false;

    public interface ProgressDialogListener {
        void onExitDialog();
    }

    private final Context mContext;
    private final String mCopyRight;
    private final String mVersion;
    private final String mExtra;
    private final String mUserInfo;
    private ProgressDialogListener mDialogListener;
    private AlertDialog mDialog;

    public AppRegister(Context context, String copyRight, String version, String extra, String userInfo) {
        this.mContext = context;
        this.mCopyRight = copyRight;
        this.mVersion = version;
        this.mExtra = extra;
        this.mUserInfo = userInfo;
        // execute() runs here, so each instance is exactly one check, since an AsyncTask executes
        // only once. When constructed on the main thread, a listener set straight afterwards is in
        // place in time, because onPostExecute is queued behind the current message.
        execute();
    }

    public void setDialogListener(ProgressDialogListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    protected SparseArray<String> doInBackground(Void... params) {
        SparseArray<String> result = new SparseArray<String>();
        // The code is set to refused before the branch, so both messages carry the same refusal
        // and only the text differs. A null key and an empty key both count as unset.
        result.put(KEY_CODE, CODE_REFUSED);
        if (mCopyRight == null || mCopyRight.length() == 0) {
            result.put(KEY_MESSAGE, "未设置授权码");
        } else {
            result.put(KEY_MESSAGE, "授权验证失败，授权码无效");
        }
        if (DEBUG) {
            Log.d(TAG, "licence check (" + (requestCheckOfdType ? "ofd" : "pdf") + "): refused");
        }
        return result;
    }

    @Override
    protected void onPostExecute(SparseArray<String> result) {
        // A null result is treated like a refusal and gets a generic message.
        if (result == null || CODE_REFUSED.equals(result.get(KEY_CODE))) {
            showRefusedDialog(result == null ? "授权验证失败" : result.get(KEY_MESSAGE));
        }
    }

    private void showRefusedDialog(String message) {
        // A finishing activity cannot host a new dialog, so nothing is shown and the listener is
        // not called.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        try {
            mDialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With a listener, the button leaves the dialog open; closeDialog can
                            // dismiss it and finish the activity.
                            if (mDialogListener != null) {
                                mDialogListener.onExitDialog();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
            mDialog.show();
        } catch (RuntimeException e) {
            // show() throws when the window cannot be added. The listener still gets onExitDialog,
            // so the refusal is not dropped silently.
            Log.e(TAG, "cannot show licence dialog", e);
            if (mDialogListener != null) {
                mDialogListener.onExitDialog();
            }
        }
    }

    /** Closes the refusal dialog and the activity that holds the reader. */
    public void closeDialog(Activity activity) {
        // Both steps are guarded, so a second call, or a call before any dialog exists, does
        // nothing more.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
