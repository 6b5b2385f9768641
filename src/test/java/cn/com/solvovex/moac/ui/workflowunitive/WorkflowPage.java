package cn.com.solvovex.moac.ui.workflowunitive;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.TestServer;

/**
 * What a workflow page does in the WebView, which runs no page under Robolectric: load what the app asked it to
 * (GET, or a POST of the app's data) with the cookies the app put into the CookieManager, and post the page's form.
 * The WebView's postUrl is recorded by the shadow below.
 */
public final class WorkflowPage {

    private WorkflowPage() {
    }

    /** Records WebView.postUrl, which Robolectric's WebView leaves out. */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /** The URL the screen's WebView was told to load last, once it has one. */
    public static String loadedUrl(WebView webView) throws Exception {
        final ShadowWebView shadow = Shadow.extract(webView);
        TestServer.waitFor(() -> shadow.getLastLoadedUrl() != null);
        return shadow.getLastLoadedUrl();
    }

    /** The page the screen's WebView was told to POST, fetched as the WebView would. */
    public static String posted(WebView webView) throws Exception {
        final ShadowPostingWebView shadow = Shadow.extract(webView);
        TestServer.waitFor(() -> shadow.postedUrl != null);
        return request(shadow.postedUrl, new String(shadow.postedData, StandardCharsets.UTF_8));
    }

    /** Taps the screen's bottom tab at position and returns the back-office page the tab's WebView loads. */
    public static String tab(FragmentActivity screen, int position) throws Exception {
        ((BottomNavigationBar) screen.findViewById(R.id.btn_tab)).selectTab(position);
        ScreenSteps.idle();
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        return get(loadedUrl((WebView) page.findViewById(R.id.wb_work_detail)));
    }

    /**
     * Opens the to-do the app started (todo) on its page and handles it there with action (agree, back); the answer,
     * whose script has run.
     */
    public static String handle(String baseUrl, Intent todo, String action) throws Exception {
        WebView web = ScreenSteps.<Activity>open(todo).findViewById(R.id.wb_work_detail);
        String url = loadedUrl(web);
        String done = request(baseUrl + "SmartGA_oa/mobile/handle.do", "action=" + action + "&tid="
                + todo.getStringExtra("tid") + "&__usersession_uuid=" + url.replaceAll(".*__usersession_uuid=", ""));
        runScript(done, web);
        return done;
    }

    /**
     * Runs the page's scripts that call the app's bridge (webBack), as the WebView would: {@code webBack.m();} or
     * {@code if (webBack.c) webBack.m();}, where a method is there for the page only when it is a JavascriptInterface.
     */
    public static void runScript(String page, WebView web) throws Exception {
        Object bridge = Shadow.<ShadowWebView>extract(web).getJavascriptInterface("webBack");
        Matcher call = Pattern.compile("<script>(?:if \\(webBack\\.(\\w+)\\) )?webBack\\.(\\w+)\\(\\);</script>").matcher(page);
        while (call.find()) {
            if (call.group(1) == null || bridgeMethod(bridge, call.group(1)) != null) {
                bridgeMethod(bridge, call.group(2)).invoke(bridge);
            }
        }
        ScreenSteps.idle();
    }

    private static Method bridgeMethod(Object bridge, String name) {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
                return m;
            }
        }
        return null;
    }

    public static String get(String url) throws Exception {
        return request(url, null);
    }

    /** A GET, or a POST of a form, with the cookies the app gave the WebView. */
    public static String request(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
