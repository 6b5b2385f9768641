/*
 * Prepares a session with a workflow server before the subclass loads its page. start looks up the
 * cookie URL stored for the current appid, and fetches and saves it when none is stored. The HSU
 * appid then goes to getWebToken; other appids either reuse a stored cookie and uuid after a
 * session check, or log on with the stored user's id and password. A successful logon or session
 * check ends in getFinalUrl. Every step reads and writes the shared urlConfig, which subclasses
 * must set before start is called.
 */
package cn.com.solvovex.moac.ui.base;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.model.CheckSessionResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.WorkFlowLoginResponse;
import cn.com.solvovex.moac.ui.workflowunitive.UrlConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseWorkFlowPresenter<V extends MvpView> extends BasePresenter<V> {

    private static final String TAG = "BaseWorkFlowPresenter";

    /**
     * Holds the appid, cookie URL, cookie and uuid for the whole chain; start dereferences it
     * immediately.
     */
    protected UrlConfig urlConfig;

    public BaseWorkFlowPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    public void start() {
        String cookieUrl = getDataManager().queryCookieUrl(urlConfig.getAppid());
        if (TextUtils.isEmpty(cookieUrl)) {
                if ("HSU".equalsIgnoreCase(urlConfig.getAppid())) {
                    getCookieUrl();
                } else {
                    getCookieUrl();
                }
        } else {
            // With a stored cookie URL, a non-HSU appid skips the stored-cookie check and logs on
            // directly.
            urlConfig.setCookieUrl(cookieUrl);
            if ("HSU".equalsIgnoreCase(urlConfig.getAppid())) {
                getWebToken();
            } else {
                doLogon();
            }
        }
    }

    /**
     * 获取cookieurl
     */

    private void getCookieUrl() {
        // The request runs on the io scheduler and is handled on the main thread, with the
        // subscription kept in the shared CompositeDisposable. Errors are only printed, so the
        // chain stops there.
        getCompositeDisposable().add(
                getDataManager().getCookieUrl(urlConfig.getAppid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<StringResponse>() {
                            @Override
                            public void accept(StringResponse stringResponse) throws Exception {
                                String cookieUrl = stringResponse.getData();
                                urlConfig.setCookieUrl(cookieUrl);
                                // Saved per appid so the next start can skip this request.
                                getDataManager().saveCookieUrl(urlConfig.getAppid(), cookieUrl);
                                if ("HSU".equalsIgnoreCase(urlConfig.getAppid())) {
                                    getWebToken();
                                } else {
                                    // Non-HSU apps go on to reuse any stored cookie and uuid.
                                    checkLogonStatus();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );

    }

    /**
     * 检查登录状态
     */
    private void checkLogonStatus() {

        String cookie = getDataManager().queryCookie(urlConfig.getCookieUrl());
        String uuid = getDataManager().queryUuid(urlConfig.getCookieUrl());

        // Both values must be non-empty to try the stored session; otherwise a fresh logon is
        // made.
        if (!"".equals(cookie) && !"".equals(uuid)) {
            urlConfig.setCookie(cookie);
            urlConfig.setUuid(uuid);
            Log.d("---cookieNoL", "cookie restored");
            checkSession();
        } else {
            doLogon();
        }

    }

    /**
     * The logon call blocks, so it runs on a new plain thread; everything after it, including
     * getFinalUrl, runs on that thread too.
     */
    public void doLogon() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startLogon();
            }
        }).start();
    }

    private void startLogon() {

        String account = MvpApp.instance.getUser_2().getUserId();
        String password = MvpApp.instance.getUser_2().getPassword();

        WorkFlowLoginResponse workFlowLoginResponse = getDataManager().workFlowLogon(account, password, urlConfig.getCookieUrl());

        // A null response or errflag "1" ends the chain silently, with no callback to the view.
        if (workFlowLoginResponse == null) {
            return;
        }

        if ("1".equals(workFlowLoginResponse.getErrflag())) {
            return;
        }

        // The cookie goes into the WebView CookieManager under the cookie URL, so web pages loaded
        // for that URL send it. It is also saved with the uuid for checkLogonStatus to reuse.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(urlConfig.getCookieUrl(), workFlowLoginResponse.getCookie());
        urlConfig.setCookie(workFlowLoginResponse.getCookie());
        urlConfig.setUuid(workFlowLoginResponse.getUsersessionUuid());
        getDataManager().saveCookie(urlConfig.getCookieUrl(), workFlowLoginResponse.getCookie());
        getDataManager().saveUuid(urlConfig.getCookieUrl(), workFlowLoginResponse.getUsersessionUuid());

        try {
            Log.d("---cookie", "cookie saved");
        } catch (Exception e) {

        }
        getFinalUrl();

    }

    public void checkSession() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startCheckSession();
            }
        }).start();
    }

    /**
     * Runs on the worker thread started by checkSession.
     */
    private void startCheckSession() {

        CheckSessionResponse checkSessionResponse =
                getDataManager().workFlowCheckSession(urlConfig.getCookie(), urlConfig.getUuid(), urlConfig.getCookieUrl());
        if (checkSessionResponse == null) {
            return;
        }

        // errflag "0" means the stored session is still valid; any other flag falls back to a full
        // logon, and a null response stops the chain.
        if ("0".equals(checkSessionResponse.getErrflag())) {
            getFinalUrl();
        } else {
            doLogon();
        }

    }

    /**
     * Called for the HSU appid in place of the logon flow.
     */
    public abstract void getWebToken();

    /**
     * Final step after a valid session; it may run on a background thread.
     */
    public abstract void getFinalUrl();

}
