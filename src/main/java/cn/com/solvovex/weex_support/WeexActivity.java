/*
 * Hosts a single Weex page in a full-screen activity. start puts the bundle URL into the intent
 * data and puts the page name and options JSON into extras, and onCreate reads them back to render
 * the page through a WXSDKInstance. A progress layout stays visible until the render listener
 * reports success, a refresh or an error, and the rendered root view replaces the layout once it
 * is created. Stop, result and destroy events are forwarded to the instance. The back key can be
 * taken over by a JavaScript callback set through the IWeexActivity bridge.
 */
package cn.com.solvovex.weex_support;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.com.solvovex.weex_support.bridge.IWeexActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

public class WeexActivity extends AppCompatActivity implements IWXRenderListener, IWeexActivity {


    private static final String TAG = "WeexActivity";
    private LinearLayout weex_progress;

    private WXSDKInstance wxsdkInstance;
    private String pageName;
    private String url;
    private Bundle bundle;
    /**
     * Parsed form of the "options" extra, set in loadWeexPage; it stays null when start was given
     * no options.
     */
    private JSONObject option;
    /**
     * JavaScript callback that replaces the default back behaviour while it is set; when null,
     * back closes the activity normally.
     */
    private JSCallback backPressHandler;

    /**
     * The option JSON is written as a string extra named "options" only when it is non-empty, so
     * an empty object and null both leave the extra out. For example, {"a":1} travels as that text
     * and is parsed back to a JSONObject in loadWeexPage.
     */
    public static void start(Context context, String url, String pageName, @Nullable JSONObject option) {
        Intent intent = new Intent(context, WeexActivity.class);
        intent.putExtra("pageName", pageName);
        if (option != null && !option.isEmpty()) {
            Bundle extras = new Bundle();
            extras.putString("options", option.toJSONString());
            intent.putExtras(extras);

        }
        intent.setData(Uri.parse(url));

        context.startActivity(intent);
    }

    /**
     * 设置透明状态栏
     */
    public void setTransparentStatusBar() {

        // From API 23 the content is laid out under a transparent status bar with dark icons. On
        // 21 and 22 the bar is drawn gray behind the full-screen layout. On 19 and 20 the bar is
        // only made translucent, and older versions are left unchanged.
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+ 执行代码
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 取消标识位
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 添加背景层
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.GRAY);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏透明
            setTranslucentStatus(true);
        }

    }

    /**
     * Sets or clears only the translucent-status bit in the window attributes, then writes the
     * attributes back so the change takes effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Has no effect below API 21, where the window has no status bar colour.
     */
    public void setStatusBarColor(int color) {
        Window win = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.setStatusBarColor(color);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature requested just above has to come first, because getDecorView here
        // installs the window decor and features cannot be requested after that.
        setTransparentStatusBar();
        // This layout only shows the progress view until onViewCreated replaces it with the
        // rendered page.
        setContentView(R.layout.activity_weex);
        // Registered in the shared ActivityManager stack for the activity's lifetime; onDestroy
        // removes it.
        ActivityManager.getInstance().addToStack(this);
        weex_progress = (LinearLayout) findViewById(R.id.weex_progress);
        weex_progress.setVisibility(View.VISIBLE);
        wxsdkInstance = new WXSDKInstance(this);
        wxsdkInstance.registerRenderListener(this);
        // The extras also hold the page name that start put there, so loadWeexPage sees "pageName"
        // as one of its keys as well.
        this.pageName = getIntent().getStringExtra("pageName");
        this.url = getIntent().getData().toString();
        this.bundle = getIntent().getExtras();
        loadWeexPage(pageName, url, bundle);

    }

    /**
     * Builds the render options: bundleUrl plus every extra, with each String value parsed as
     * JSON. A value that is not a String, or fails to parse, is stored as it is. The parsed
     * "options" entry is kept in the option field, and the page renders with APPEND_ONCE.
     */
    private void loadWeexPage(String pageNames, String urls, Bundle bundles) {
        Log.e(TAG, "loadWeexPage: -->" + pageNames + ";;" + "url-->" + urls);
        Map<String, Object> option = new HashMap<>();
        option.put("bundleUrl", urls);
        for (String key : bundles.keySet()) {
            try {
                option.put(key, JSON.parse((String) bundles.get(key)));
            } catch (Exception e) {
                e.printStackTrace();
                option.put(key, bundles.get(key));
            }
        }
        // Holds a JSONObject only when the options extra parsed to a JSON object; when the extra
        // is absent it is null.
        this.option = (JSONObject) option.get("options");
        wxsdkInstance.renderByUrl(pageNames, urls, option, null, WXRenderStrategy.APPEND_ONCE);
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Swaps the placeholder layout for the Weex root view, so the progress view is no longer
        // on screen afterwards.
        setContentView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        weex_progress.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        weex_progress.setVisibility(View.GONE);

    }


    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Errors end the loading state and show the message in a dialog whose button only
        // dismisses it; the activity stays open.
        weex_progress.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("错误提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (wxsdkInstance != null) {
            // Forwarded so the Weex instance can pass the result on to the page.
            wxsdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeFromStack(this);
        if (wxsdkInstance != null) {
            wxsdkInstance.onActivityDestroy();
        }
    }

    /**
     * The callback is stored until it is replaced; passing null restores the default back
     * behaviour.
     */
    @Override
    public void setBackPressHandler(JSCallback backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    @Override
    public void onBackPressed() {
        // While a handler is set, a back press only invokes it, keeping it alive so it fires on
        // every press. The activity closes only through performBackPress.
        if (backPressHandler != null) {
            backPressHandler.invokeAndKeepAlive(null);
        } else {
            performBackPress();
        }
    }

    @Override
    public void performBackPress() {
        super.onBackPressed();
    }
}
