/*
 * Shows a QR code of the Android download address that the update-check call returns. setUp wires
 * the toolbar and then calls loadQrCode. loadQrCode requests the update record for the flavor's
 * module, encodes the address into a square bitmap inside flatMap, and hands a two-slot Object[]
 * to the main thread: slot 0 holds the bitmap or null, and slot 1 holds the text. The subscriber
 * shows either the image or only the hint. The request joins disposables, which onDestroy clears.
 */
package cn.com.solvovex.moac.ui.mine.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.GetUpdateRequest;
import cn.com.solvovex.moac.data.network.model.GetUpdateResponse;
import cn.com.solvovex.moac.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * "系统二维码": the QR code of the app's download address, the androidUrl of the update record
 * (common/checkUpdate), so that a colleague can scan it to install the app.
 */
public class QrCodeActivity extends BaseActivity {

    /**
     * Receives the encoded bitmap, and stays empty when the address is missing, encoding fails or
     * the call errors.
     */
    private ImageView qrcodeIv;
    private TextView hintTv;
    /**
     * Holds the update request so that onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The screen reads no extras, so callers pass only the launching activity.
     */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, QrCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("系统二维码");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        qrcodeIv = findViewById(R.id.iv_qrcode);
        hintTv = findViewById(R.id.tv_hint);
        loadQrCode();
    }

    private void loadQrCode() {
        // The same module as the update check, so each flavor shows its own download.
        String module = Flavor.dongyingOutSource.match() ? "dongyingOutSourceApp" : "app";
        // The code's edge is two thirds of the screen width, with integer division: a
        // 1080-pixel-wide screen gives 1080 * 2 / 3 = 720 pixels.
        final int size = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        // Both subscribers below call hideLoading, on success and on failure.
        showLoading();
        disposables.add(MvpApp.instance.getDataManager()
                .getUpdateApiCall(new GetUpdateRequest(module))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<GetUpdateResponse, Observable<Object[]>>() {
                    @Override
                    public Observable<Object[]> apply(GetUpdateResponse response) throws Exception {
                        // A code other than "0", missing data or an empty address ends here with
                        // no bitmap. The hint shows the server's error text if there is one, and a
                        // fixed message otherwise.
                        if (!"0".equals(response.getErrorCode()) || response.getData() == null
                                || TextUtils.isEmpty(response.getData().getAndroidUrl())) {
                            String error = TextUtils.isEmpty(response.getErrorText())
                                    ? "未获取到下载地址" : response.getErrorText();
                            return Observable.just(new Object[]{null, error});
                        }
                        String url = response.getData().getAndroidUrl();
                        // Encoding is done here, off the main thread.
                        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(url, size);
                        // A null bitmap carries a failure hint in slot 1. Otherwise slot 1 holds
                        // the URL, which the subscriber does not display.
                        return Observable.just(new Object[]{bitmap, bitmap == null ? "二维码生成失败" : url});
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] result) throws Exception {
                        hideLoading();
                        // A null slot 0 means slot 1 is an error text for the hint view, and the
                        // image view is left as it was.
                        if (result[0] == null) {
                            hintTv.setText((String) result[1]);
                            return;
                        }
                        qrcodeIv.setImageBitmap((Bitmap) result[0]);
                        hintTv.setText("扫描二维码下载安装");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // Exceptions from the call or from encoding in flatMap end here with a
                        // fixed hint, and the throwable's message is not shown.
                        hintTv.setText("网络错误！");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cleared before super, so a request still running is disposed and its callbacks do not
        // reach this screen's views.
        disposables.clear();
        super.onDestroy();
    }
}
