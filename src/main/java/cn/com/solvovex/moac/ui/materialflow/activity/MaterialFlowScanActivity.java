/*
 * Runs a camera QR scanner for material-flow work, with its behaviour set by the "type" field of
 * the JSON passed in the "data" intent extra. For "cjrk" and "clrk", each record takes two scans:
 * a code whose JSON has sxbllsh, then one whose JSON has wzlsh. The pair is sent to the presenter,
 * and loadClrkResponse later resets the steps. For any other type, each scanned JSON goes to the
 * presenter's checkUp, and entries accepted in loadCllqResponse are kept in resMap keyed by
 * sxbllsh. The finish button then hands them to a Weex page or back to the caller as a result.
 * Decoding is paused on every read and resumed only once that read has been handled.
 */
package cn.com.solvovex.moac.ui.materialflow.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqResponse;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkRequest;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkResponseBean;
import cn.com.solvovex.moac.ui.work.scan.ScanMvpPresenter;
import cn.com.solvovex.moac.ui.work.scan.ScanMvpView;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.weex_support.WeexActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the ScanMvpView the presenter reports to and as the QRCodeView delegate that receives
 * decoded text.
 */
public class MaterialFlowScanActivity extends ValidateTokenActivity implements ScanMvpView, QRCodeView.Delegate {

    @BindView(R.id.work_scan_qr)
    QRCodeView mQRCodeView;
    @Inject
    ScanMvpPresenter<ScanMvpView> mPresenter;

    @BindView(R.id.finishScan)
    TextView finishScan;
    @BindView(R.id.scanMsg)
    TextView scanMsg;
    @BindView(R.id.work_scan_title)
    TextView work_scan_title;
    @BindView(R.id.tv_step_msg)
    TextView tv_step_msg;

    /**
     * Stays empty unless the incoming data names a type; an empty type takes the checkUp path.
     */
    private String type = "";
    /**
     * Count shown in scanMsg: it starts at the size of any preloaded list and grows by one per
     * accepted scan, so a preloaded list of 3 plus one accepted scan shows 4.
     */
    private int number = 0;
    /**
     * Accepted entries keyed by sxbllsh, so a repeat of the same code is caught before any server
     * call; as a HashMap it does not keep scan order.
     */
    private Map<String, JSONObject> resMap = new HashMap<>();
    /**
     * Filled from resMap only when finish is pressed, then serialized into the "item" field of the
     * outgoing JSON.
     */
    private JSONArray arrayList = new JSONArray();
    /**
     * Replaced on each accepted scan so the pulse on scanMsg restarts rather than stacking.
     */
    private AnimationSet animationSet = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_scan);
        // Injection fills mPresenter, which onAttach uses two lines later.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        // mQRCodeView is null until ButterKnife binds it above, so the delegate must be set after
        // binding.
        mQRCodeView.setDelegate(this);
        finishScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two-step types send each record while scanning, so finishing only leaves the
                // screen.
                if (type.equals("cjrk") || type.equals("clrk")) {
                    onBackPressed();
                } else {
                    // An empty map leaves arrayList empty, and the check below stops with a toast.
                    for (Map.Entry<String, JSONObject> entry : resMap.entrySet()) {
                        arrayList.add(entry.getValue());
                    }
                    if (arrayList.size() <= 0) {
                        ToastUtils.shortErrorToast(MaterialFlowScanActivity.this, "请先扫描材料");
                        return;
                    }
                    // For cllq, opens the Weex page at ApiEndPoint.MaterialDetail with the entries
                    // as a JSON string under "item", then closes this screen.
                    if (!TextUtils.isEmpty(type) && type.equals("cllq")) {
                        JSONObject json = new JSONObject();
                        json.put("item", arrayList.toJSONString());
                        WeexActivity.start(v.getContext(), ApiEndPoint.MaterialDetail, "材料详情", json);
                        finish();
                        return;
                    }
                    if (!TextUtils.isEmpty(type) && type.equals("cjrk")) {
                        JSONObject json = new JSONObject();
                        json.put("item", arrayList.toJSONString());
                        WeexActivity.start(v.getContext(), ApiEndPoint.OutOfWork, "出件入库", json);
                        finish();
                        return;
                    }
                    // Any other type returns the entries to the caller as result code 201, with
                    // the JSON text in the "data" extra.
                    Intent intent = new Intent();
                    JSONObject json = new JSONObject();
                    json.put("item", arrayList.toJSONString());
                    intent.putExtra("data", json.toString());
                    setResult(201, intent);
                    finish();
                }
            }
        });
        // A parse failure is logged and the rest of the block is skipped, so type can stay empty;
        // setUp still runs afterwards.
        try {
            if (getIntent().getStringExtra("data") != null) {
                JSONObject json = (JSONObject) JSON.parse(getIntent().getStringExtra("data"));
                String title = json.getString("title");
                String jsonArray = json.getString("list");
                if (jsonArray != null) {
                    // Preloaded entries seed resMap and the count, so they are refused if scanned
                    // again; every item needs an sxbllsh value, or the loop throws into the catch
                    // below.
                    JSONArray list = JSONArray.parseArray(jsonArray);
                    number = list.size();
                    scanMsg.setText("已扫描" + number + "份材料");
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        resMap.put(item.get("sxbllsh").toString(), item);
                    }
                }
                work_scan_title.setText(title == null ? "扫一扫" : title);
                // A missing type becomes empty, so the equals checks elsewhere never meet null.
                type = json.getString("type") == null ? "" : json.getString("type");
                switch (type) {
                    case "cjrk":
                    case "clrk":
                        tv_step_msg.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_step_msg.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUp();
    }

    @Override
    protected void setUp() {
        // Created here so startAnimation can cancel it even before the first pulse.
        animationSet = new AnimationSet(true);
        // Opens the camera at once if permission is already granted; otherwise it asks, and
        // permissionListener either starts the camera or closes the screen.
        if (AndPermission.hasPermission(this, "android.permission.CAMERA")) {
            startCameraSpot();
        } else {
            AndPermission.with(this)
                    .requestCode(64)
                    .permission("android.permission.CAMERA")
                    .callback(permissionListener)
                    .start();
        }
    }

    /**
     * Opens the camera, draws the scan frame and begins decoding; used at start, after a grant and
     * on restart.
     */
    private void startCameraSpot() {
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    /**
     * Two-step state: step1Str holds the sxbllsh from the first scan, and while it is empty the
     * next scan is read as that first code.
     */
    private String step1Str = "";
    private String step2Str = "";

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Log.e("MaterialFlowScan", "onScanQRCodeSuccess: " + result);
        try {
            // Decoding stays stopped until this read is handled; each branch below either restarts
            // it or leaves that to a later callback.
            mQRCodeView.stopSpot();
            if (!type.equals("cjrk") && !type.equals("clrk")) {
                // The text is URL-decoded and must parse as a JSON object; text that does not
                // parse throws into the outer catch.
                result = URLDecoder.decode(result, "UTF-8");
                JSONObject object = JSONObject.parseObject(result);
                if (object.get("sxbllsh") != null) {
                    // A key already in resMap, whether preloaded or scanned, is refused without
                    // calling the presenter.
                    if (resMap.get(object.get("sxbllsh").toString()) != null) {
                        ToastUtils.shortErrorToast(this, "请勿重复扫码");
                        mQRCodeView.startSpot();
                    } else {
                        // Scanning resumes in loadCllqResponse, not here.
                        mPresenter.checkUp(result);
                    }
                } else {
                    ToastUtils.shortErrorToast(this, "未能识别的二维码");
                    mQRCodeView.startSpot();
                }
            } else if (type.equals("cjrk") || type.equals("clrk")) {
                result = URLDecoder.decode(result, "UTF-8");
                // First step: if sxbllsh is found, record it, then after 2000 ms show the position
                // prompt and resume decoding.
                if (TextUtils.isEmpty(step1Str)) {
                    try {
                        JSONObject object = JSONObject.parseObject(result);
                        if (object.get("sxbllsh") != null) {
                            step1Str = (String) object.get("sxbllsh");
                            ToastUtils.shortSuccessToast(this, "请继续扫描位置二维码");
                            tv_step_msg.setText("");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_step_msg.setText("请扫描位置二维码");
                                    mQRCodeView.startSpot();
                                }
                            }, 2000);
                        } else {
                            ToastUtils.shortErrorToast(this, "未能识别档案的二维码");
                            mQRCodeView.startSpot();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.shortErrorToast(this, "未能识别档案的二维码");
                        mQRCodeView.startSpot();
                    }
                } else {
                    // Second step: a text check for a brace and "wzlsh" runs before parsing; on
                    // either failure step1Str is kept, so the next scan is still read as the
                    // position code.
                    if (result.contains("{") && result.contains("wzlsh")) {
                        try {
                            JSONObject object = JSONObject.parseObject(result);
                            step2Str = (String) object.get("wzlsh");
                            CjrkRequest request = new CjrkRequest();
                            request.setSxbllsh(step1Str);
                            request.setWzlsh(step2Str);
                            // Decoding stays stopped after the request; loadClrkResponse clears
                            // both steps and resumes it.
                            switch (type) {
                                case "cjrk":
                                    mPresenter.cjrk(request);
                                    break;
                                case "clrk":
                                    mPresenter.clrk(request);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.shortErrorToast(this, "未能识别位置的二维码");
                            mQRCodeView.startSpot();
                        }
                    } else {
                        ToastUtils.shortErrorToast(this, "未能识别位置的二维码");
                        mQRCodeView.startSpot();
                    }
                }
            }
        } catch (Exception e) {
            // Catches decode and parse failures in either mode and resumes scanning.
            ToastUtils.shortErrorToast(this, "未能识别的二维码");
            mQRCodeView.startSpot();
        }
    }

    /**
     * Camera open errors are ignored, leaving the screen with no preview.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * 震动
     */
    private void vibrate() {
        // A fixed 100 ms pulse on every decoded code.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * Resumes scanning first, then checks in order: a gs_error JSON string whose "msg" is shown,
     * then an errorCode other than "0", then data; only non-null data counts, pulses the counter
     * and is stored under its sxbllsh.
     */
    @Override
    public void loadCllqResponse(CheckCllqResponse response) {
        mQRCodeView.startSpot();
        if (response.getGs_error() != null) {
            ToastUtils.shortErrorToast(this, JSONObject.parseObject(response.getGs_error()).get("msg").toString());
        } else {
            if (response.getErrorCode() != null && !response.getErrorCode().equals("0")) {
                ToastUtils.shortErrorToast(this, response.getErrorText());
            } else {
                if (response.getData() != null) {
                    number++;
                    scanMsg.setText("已扫描" + number + "份材料");
                    startAnimation();
                    // Data goes through Gson text into a fastjson object so it sits in resMap in
                    // the same form as the preloaded entries.
                    JSONObject json = JSONObject.parseObject(new Gson().toJson(response.getData()));
                    resMap.put(json.get("sxbllsh").toString(), json);
                }
            }
        }
    }

    @Override
    public void loadQRCodeResponse(StringResponse response) {
    }
    /**
     * An errorCode of 0 means success and adds one to the count. Either way, after 2000 ms both
     * steps are cleared and the prompt returns to the first code, so a failed pair must be scanned
     * again from the start.
     */
    @Override
    public void loadClrkResponse(CjrkResponseBean response) {
        tv_step_msg.setText("");
        if (response.getErrorCode() != 0) {
            ToastUtils.shortErrorToast(MvpApp.instance, response.getErrorText());
        } else {
            ToastUtils.shortSuccessToast(MvpApp.instance, "入库成功");
            number++;
            scanMsg.setText("已扫描" + number + "份档案");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_step_msg.setText("请扫描档案二维码");
                step1Str = "";
                step2Str = "";
                mQRCodeView.startSpot();
            }
        }, 2000);
    }
    /**
     * Starts the camera only for request code 64, the code used in setUp; any denial closes the
     * screen.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 64) {
                startCameraSpot();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            finish();
        }
    };

    /**
     * Closes without setting a result.
     */
    @OnClick(R.id.work_scan_back)
    public void onBack() {
        finish();
    }

    /**
     * onStop releases the camera, so it is reopened here if permission is still held.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (AndPermission.hasPermission(this, "android.permission.CAMERA")) {
            startCameraSpot();
        }
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, then releases the camera and the scanner view.
        mPresenter.onDetach();
        mQRCodeView.stopCamera();
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * Cancels the previous set and builds a fresh 500 ms scale from 1x to 2x about the centre of
     * scanMsg; fill-after is off, so the text snaps back to normal size.
     */
    private void startAnimation() {
        animationSet.cancel();
        animationSet.reset();
        animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(false);
        scanMsg.startAnimation(animationSet);
    }

    private void showWarnDialog(StringResponse response) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(response.getErrorText())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mQRCodeView.startSpot();
                    }
                })
                .show();
    }
}
