/*
 * Runs the camera QR scanning screen and sends each decoded code to the presenter. On create, it
 * injects and attaches the presenter, binds the views, registers itself as the scanner delegate,
 * and then starts scanning; if the camera permission is missing it asks for it first. If the user
 * refuses the permission, the screen closes. A decoded string pauses decoding until the reply
 * arrives: error code "0" shows a success toast and closes the screen, and any other reply shows a
 * dialog whose OK button resumes decoding. The camera stops in onStop and restarts in onRestart
 * when permission is held.
 */
package cn.com.solvovex.moac.ui.work.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqResponse;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkResponseBean;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import javax.inject.Inject;

public class ScanActivity extends ValidateTokenActivity implements ScanMvpView, QRCodeView.Delegate {

    @Inject
    ScanMvpPresenter<ScanMvpView> mPresenter;

    @BindView(R.id.work_scan_qr)
    QRCodeView mQRCodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_scan);
        // Injection must come before onAttach, because mPresenter is null until the component
        // fills it.
        getActivityComponent().inject(this);
        // Binding must come before setDelegate and setUp, because mQRCodeView stays null until
        // ButterKnife assigns it.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        // The delegate is registered before any scanning starts, so the first decoded result
        // reaches onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);
        setUp();
    }

    /**
     * Only a grant that carries REQ_OPEN_CAMERA_PERMISSIONS starts the camera. Any denial finishes
     * the screen, because nothing can be scanned without the camera.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == REQ_OPEN_CAMERA_PERMISSIONS) {
                startCameraSpot();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            finish();
        }
    };

    /**
     * Sent with the permission request and checked in onSucceed to match the reply to this
     * request.
     */
    private static final int REQ_OPEN_CAMERA_PERMISSIONS = 0x40;

    @Override
    protected void setUp() {
        // When the permission is already granted, scanning starts at once without a prompt.
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
            startCameraSpot();
        } else {
            AndPermission.with(this)
                    .requestCode(REQ_OPEN_CAMERA_PERMISSIONS)
                    .permission(Manifest.permission.CAMERA)
                    .callback(permissionListener)
                    .start();
        }
    }

    /**
     * The order is: open the camera, draw the scan frame, then begin decoding frames.
     */
    private void startCameraSpot(){
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Decoding stops first so the same code is not decoded and sent again while the request is
        // in flight. Only the warning dialog's OK button, or a restart, resumes decoding.
        mQRCodeView.stopSpot();
        mPresenter.getQRCodeResult(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void loadQRCodeResponse(StringResponse response) {
        // The literal is compared against the value, so a null error code also counts as a
        // failure. For example, a reply with error code "1" shows the dialog, and "0" toasts and
        // closes.
        if (!"0".equals(response.getErrorCode())) {
            showWarnDialog(response);
        } else {
            ToastUtils.shortSuccessToast(this, response.getErrorText());
            finish();
        }
    }

    private void showWarnDialog(StringResponse response) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(response.getErrorText())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Decoding resumes only after the user dismisses the warning, so the user
                        // can aim at another code.
                        mQRCodeView.startSpot();
                    }
                })
                .show();
    }

    @OnClick(R.id.work_scan_back)
    public void onBack(){
        finish();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        if (AndPermission.hasPermission(this, Manifest.permission.CAMERA)) {
            startCameraSpot();
        }
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen leaves view; onRestart reopens it.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released and the presenter detached before super, so late presenter
        // replies find no attached view.
        mQRCodeView.onDestroy();
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void loadCllqResponse(CheckCllqResponse response) {

    }

    @Override
    public void loadClrkResponse(CjrkResponseBean bodyBean) {

    }
}
