/*
 * Hosts the base class's web view (mWebView) and opens one of several server pages, chosen by the
 * "openType" Intent extra. Each static start method writes the extras for one type. setUp reads
 * them back: "wfgs" loads a fixed address directly, and every other type fills a UrlConfig and
 * asks the injected presenter for the address. The presenter answers through the view callbacks
 * getUrlSuccess, getHsuUrl or checkCanOpen. getHsuUrl first fetches an SSO ticket and then loads
 * the page. The presenter is attached in onCreate before setUp sends its request, and it is
 * detached in onDestroy.
 */
package cn.com.solvovex.moac.ui.workflowunitive;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.model.PdfRrefesh;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenRequest;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenResponse;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.base.WorkFlowBaseActivity;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.ui.workflow.workjsinterf.WorkFlowJSInterf;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.SpUtil;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.moac.utils.Watermark;

import com.google.gson.Gson;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WorkFlow统一入口类
 *
 */

public class WorkFlowUnitiveActivity extends WorkFlowBaseActivity implements WorkFlowUnitiveMvpView  {

    private static final String TAG = "WorkFlowUnitiveActivity";
    /**
     * This is injected in onCreate. It must be attached before setUp calls getOpenUrl, because the
     * presenter replies to this view.
     */
    @Inject
    WorkFlowUnitivePresenter<WorkFlowUnitiveMvpView> mPresenter;
    /**
     * This is created only on the non-"wfgs" path of setUp, and it is used by showProgress.
     */
    ProgressDialog progressDialog;

    /**
     * setUp gives it this activity as the JS callback and gives it mWebView. getWorkFlowJSInterf
     * returns it to the base class.
     */
    @Inject
    WorkFlowJSInterf workFlowJSInterf;


    /**
     * The caller's json travels under the "extraParam" key. setUp copies it into UrlConfig.json
     * for the "workflow" type.
     */
    public static void startForOpenWorkflow(Context context, FunctionTemp.FunctionParcelable functionParcelable, String json){
        Intent intent = new Intent(context, WorkFlowUnitiveActivity.class);
        intent.putExtra("appid", functionParcelable.getAppid());
        intent.putExtra("pdid", functionParcelable.getPdid());
        intent.putExtra("extraParam", json);
        intent.putExtra("openType", "workflow");
        context.startActivity(intent);
    }

    public static void startForOpenWorkflowWithParams(Context context, String appid, String pdid, String json){
        Intent intent = new Intent(context, WorkFlowUnitiveActivity.class);
        intent.putExtra("appid", appid);
        intent.putExtra("pdid", pdid);
        intent.putExtra("extraParam", json);
        intent.putExtra("openType", "workflow");
        context.startActivity(intent);
    }

    /**
     * Same extras as startForOpenWorkflow. Because it starts the activity for a result, the caller
     * must be a BaseActivity, and it gets the result back under requestCode.
     */
    public static void startForOpenWorkflowResult(BaseActivity context, FunctionTemp.FunctionParcelable functionParcelable, String json, int requestCode){
        Intent intent = new Intent(context, WorkFlowUnitiveActivity.class);
        intent.putExtra("appid", functionParcelable.getAppid());
        intent.putExtra("pdid", functionParcelable.getPdid());
        intent.putExtra("extraParam", json);
        intent.putExtra("openType", "workflow");
        context.startActivityForResult(intent,requestCode);
    }

    public static void startForTodoWork(Context context, String appid, String entranceId, String tid){
        Intent intent = new Intent(context, WorkFlowUnitiveActivity.class);
        intent.putExtra("appid", appid);
        intent.putExtra("entranceId", entranceId);
        intent.putExtra("tid", tid);
        intent.putExtra("openType", "todowork");
        context.startActivity(intent);
    }
    /**
     * The appid is always the fixed "GAU" here, whatever the caller passes in.
     */
    public static void startForWorkSheet(Context context, String piid, String eid){
        Intent intent = new Intent(context, WorkFlowUnitiveActivity.class);
        intent.putExtra("appid", "GAU");
        intent.putExtra("piid", piid);
        intent.putExtra("eid", eid);
        intent.putExtra("openType", "worksheet");
        context.startActivity(intent);
    }

    /**
     * Only this starter sets the "entrance" extra. setUp also reads that extra to pick the screen
     * orientation.
     */
    public static void startForJSP(Context context, String appid, String entrance, String json){
        Intent intent = new Intent(context, WorkFlowUnitiveActivity.class);
        intent.putExtra("appid", appid);
        intent.putExtra("entrance", entrance);
        intent.putExtra("json", json);
        intent.putExtra("openType", "jsp");
        context.startActivity(intent);
    }


    /**
     * The json argument is stored under the "appid" key. For "wfgs", setUp goes straight to
     * getTicket, which reads that key.
     */
    public static void startForWFGS(Context context, String json) {
        Intent intent = new Intent(context, WorkFlowUnitiveActivity.class);
        intent.putExtra("appid", json);
        intent.putExtra("openType", "wfgs");
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onAttach and setUp, because both use the injected
        // mPresenter and workFlowJSInterf.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        setUp();

        if(Flavor.gaoxin.match()){
            String phone = SpUtil.getMphone();
            // Keeps only the last four digits for the watermark. For example, "13800001234" (11
            // characters) becomes "1234". A phone number of five characters or fewer is shown
            // whole.
            if(!"".equals(phone)&&phone.length()>5){
                phone = phone.substring(phone.length()-4,phone.length());
            }
            Watermark.getInstance().show(this, MvpApp.instance.getUser_2().getUserName()+" "+phone+" ");
        }



    }

    @Override
    protected void setUp() {

        // Every starter except startForJSP leaves "entrance" unset. That null fails the equals
        // check, so those pages open in portrait.
        String extraParam = getIntent().getStringExtra("entrance");
        if("gaMPubTranEntry".equals(extraParam)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        workFlowJSInterf.setJsCallback(this);
        // setWebView is called after super.setUp, so the interface receives mWebView as the base
        // setup leaves it.
        super.setUp();
        workFlowJSInterf.setWebView(mWebView);

        String openType = getIntent().getStringExtra("openType");
        // "wfgs" skips the UrlConfig, the presenter request and the progress dialog altogether.
        if("wfgs".equals(openType)){
            getTicket();
        }else{
            UrlConfig urlConfig = new UrlConfig();
            openType = getIntent().getStringExtra("openType");
            // Without an open type there is nothing to request. The return stops setUp right after
            // finish() so the switch below never runs.
            if(TextUtils.isEmpty(openType)){
                ToastUtils.shortErrorToast(this, R.string.hint_no_open_type);
                finish();
                return;
            }else{
                urlConfig.setOpenType(openType);
            }
            urlConfig.setAppid(getIntent().getStringExtra("appid"));
            // finishAppId belongs to the base class and is set to the same appid as the config.
            finishAppId = getIntent().getStringExtra("appid");
            // openType is non-empty at this point, so the string switch cannot throw on null. An
            // unknown type matches no case and sends only appid and openType.
            switch (openType){
                case "workflow":
                    urlConfig.setPdid(getIntent().getStringExtra("pdid"));
                    urlConfig.setJson(getIntent().getStringExtra("extraParam"));
                    break;
                case "todowork":
                    urlConfig.setEntranceId(getIntent().getStringExtra("entranceId"));
                    urlConfig.setTid(getIntent().getStringExtra("tid"));
                    break;
                case "worksheet":
                    urlConfig.setPiid(getIntent().getStringExtra("piid"));
                    urlConfig.setEid(getIntent().getStringExtra("eid"));
                    break;

                case "jsp":
                    urlConfig.setEntrance(getIntent().getStringExtra("entrance"));
                    urlConfig.setJson(getIntent().getStringExtra("json"));
                    break;

            }

            // The request is sent before the dialog is built, so showProgress depends on the reply
            // arriving after these lines.
            mPresenter.getOpenUrl(urlConfig);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMax(100);
            // A horizontal style with max 100 lets showProgress pass raw percentages straight to
            // setProgress.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("正在加载...");
        }


    }



    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();

    }

    /**
     * EventBus delivers this on the main thread, where calling the web view is allowed. It
     * triggers the page's editOnlineCallbackFn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPdf(PdfRrefesh pdfRrefesh) {
        Log.d("---refreshPdf","refreshPdf");
        mWebView.loadUrl("javascript:editOnlineCallbackFn()");
    }

    /**
     * Builds a GET address from the logged-in user's id, password and employee number, taken from
     * MvpApp.getContext().getUser_2(), and loads it in the web view.
     */
    private void getTicket() {
        String appid = getIntent().getStringExtra("appid");
        String userId = MvpApp.getContext().getUser_2().getUserId();
        String psw = MvpApp.getContext().getUser_2().getPassword();
        String code = MvpApp.getContext().getUser_2().getEmpno();
        Log.d(TAG, "getTicket  userId: "+userId);
        Log.d(TAG, "getTicket  empno: "+code);

        String url ="http://203.0.113.10:8084/smartgs-ycsl/#/entrance?routername=dkbm&userid="
                +userId+"&password="
                +psw+"&empno="
                +code;
        mWebView.loadUrl(url);
    }


    @Override
    protected WorkFlowJSInterf getWorkFlowJSInterf() {
        return workFlowJSInterf;
    }

    @Override
    public void downloadFile(String url,String fileName) {
        Log.d("---downloadFile",url);
        ToastUtils.showToast(this,"正在加载...");
        // The directory comes from the application context rather than the activity. The presenter
        // performs the download into that directory under fileName.
        String downloadFileDir = FileUtils.getDownloadFileDir(this.getApplicationContext());
        mPresenter.downloadFile(url,downloadFileDir,fileName);
    }

    @Override
    public void getUrlSuccess(String url) {
        // The presenter may call back off the main thread. WebView methods must run on the UI
        // thread, so the load is posted there.
        WorkFlowUnitiveActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
                Log.d("---todourl",url);
            }
        });
    }


    @Override
    public void getHsuUrl(String url, TodoWorkTokenRequest getTokenParams) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("---getHsuUrl",url);
                // The token request runs inside the posted Runnable, so loadWithSsoTicket starts
                // from the UI thread.
                loadWithSsoTicket(url,getTokenParams);
            }
        });


    }

    @Override
    public void getUrlSuccess(String url, String params) {
        // Unlike the other callbacks, this one calls the web view directly, so it must be invoked
        // on the UI thread. getBytes uses the platform default charset.
        Log.d("---getUrlSuccess",url+"--b:"+params.getBytes());
        mWebView.postUrl(url,params.getBytes());
    }


    @Override
    public void checkCanOpen(String erro) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is shown on the UI thread, whichever thread the presenter reports
                // from.
                showWarnDialog(erro);
            }
        });

    }

    /**
     * Only the positive button finishes the activity. The builder leaves the dialog cancelable, so
     * Back closes it and the activity stays open.
     */
    private void showWarnDialog(String erro) {
        new AlertDialog.Builder(this).setTitle("提示").setIcon(
                android.R.drawable.ic_dialog_info).setMessage(erro)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        WorkFlowUnitiveActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * A one-shot flag that shows the dialog once per load. For example, progress 10 shows it and
     * clears the flag, 50 only updates it, and 100 dismisses it and re-arms the flag, so a later
     * 20 shows it again.
     */
    boolean isShow = true;
    @Override
    public void showProgress(final int progress) {
        // Every other flavor ignores progress updates entirely.
        if(Flavor.xinzhou.match()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isShow){
                        progressDialog.show();
                        isShow = false;
                    }
                    if(progress==100) {
                        isShow = true;
                        progressDialog.dismiss();
                    }
                    // This also runs after the dismiss at 100, so the hidden dialog still records
                    // 100.
                    progressDialog.setProgress(progress);
                }
            });
        }


    }





    void loadWithSsoTicket(final String base_url, final  TodoWorkTokenRequest getTokenParams)
    {
        final HashMap<String, String> params = new HashMap<>();
        params.put("appid",getTokenParams.getAppid());
        params.put("userId",getTokenParams.getUserId());
        params.put("entryid",getTokenParams.getEntryid());
        params.put("tid",getTokenParams.getTid());

        AppApiHelper.post(this, ApiEndPoint.GET_TODO_TOKEN, params, new HttpCallbacks() {
            @Override
            public void onSucess(String result) {
                Log.d("---getHsuUrl",result);
                 final TodoWorkTokenResponse   response = new Gson().fromJson(result, TodoWorkTokenResponse.class);

                if("0".equals(response.getErrorCode())){
                    String url = base_url+"?fromwingsso=1&action=3&ssoticket="+response.getData();

                    Log.d("---workFlow-url", url);
                    mWebView.loadUrl(url);
                }else{
                    // Any errorCode other than "0", including a null one, sends errorText to this
                    // callback's own onError, which shows it as a toast.
                    onError(response.getErrorText());
                    return;
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(WorkFlowUnitiveActivity.this, error);
            }
        });

    }

    @Override
    public void redirectUrl(String action, String coun, String memo) {

    }




}
