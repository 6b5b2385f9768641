/*
 * Exists only to host an AlertDialog. No layout is set, setUp() shows the dialog straight from
 * onCreate, and the dismiss listener ends the activity however the dialog closes. openApp()
 * prefers the package's launch intent and falls back to an explicit component.
 */
package cn.com.solvovex.moac.ui.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.utils.AppConstants;

/**
 * 市场监管: asks whether to open the market-supervision app (AppConstants.YUXIN_PACKAGE) and
 * launches it; says so when it is not installed. The screen closes with the dialog.
 */
public class DialogActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DialogActivity.class);
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    @Override
    protected void setUp() {
        // Cancel has no listener of its own. Like confirm or back, it dismisses the dialog, and
        // the dismiss listener finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle("市场监管")
                .setMessage("即将打开市场监管应用，是否继续？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openApp();
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void openApp() {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // entry. If the app is not installed, startActivity then throws on the explicit component
        // and the toast is shown.
        Intent intent = getPackageManager().getLaunchIntentForPackage(AppConstants.YUXIN_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(AppConstants.YUXIN_PACKAGE, AppConstants.YUXIN_ACTIVITY_NAME));
        }
        // The other app is started in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "未安装市场监管应用", Toast.LENGTH_SHORT).show();
        }
    }
}
