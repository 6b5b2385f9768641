/*
 * Shows a map on which a user may sign in or out only while their located position lies inside a
 * circle around the configured clock point. onCreate attaches the presenter, disables both sign
 * buttons and asks for the clock config. onResume starts location through locate, which requests
 * permissions and then calls the presenter's startLocate. The presenter reports back through
 * onLocateSuccess, which stores position, and through onGetClockConfigSuccess, which stores
 * orgPosition and maxDistance and, after a delay, draws the marker and circle. Both paths end in
 * onLocationUpdate, which turns the buttons on or off; the sign buttons send the stored position
 * to the presenter.
 */
package cn.com.solvovex.moac.ui.signinandout;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.ClockConfig;
import cn.com.solvovex.moac.data.network.model.SignInAndOutRequest;
import cn.com.solvovex.moac.ui.attendance.summary.AttendanceSummaryActivity;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.customviews.bottomdialog.BottomDialog;
import cn.com.solvovex.moac.ui.statistics.attendance.single.SingleAttendanceActivity;
import cn.com.solvovex.moac.utils.DialogUtil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import javax.inject.Inject;

public class SignInAndOutActivity extends ValidateTokenActivity implements SignInAndOutMvpView {
    private static final String TAG = "SignInAndOutActivity";

    @Inject
    SignInAndOutMvpPresenter<SignInAndOutMvpView> mPresenter;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.iv_sign_in)
    ImageView signinIv;
    @BindView(R.id.iv_sign_out)
    ImageView signoutIv;

    private BaiduMap mBaiduMap;
    /**
     * Main-thread handler for the delayed drawing and for every button update; onDestroy clears
     * whatever is still queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * True until the first fix after a permission grant. Locate's success callback resets it, so
     * the camera is refitted once per locate, and later fixes only move the location dot.
     */
    boolean isFirstLocateOrManual = true;
    /**
     * Stays -1 until the config arrives, and any value at or below zero keeps the buttons
     * disabled. It is cast to int for both the circle and the inside test, so 150.7 becomes 150.
     */
    private double maxDistance = -1;
    /**
     * Clock point from the config; null until onGetClockConfigSuccess runs.
     */
    private LatLng orgPosition;
    /**
     * Latest located position; null until the first onLocateSuccess.
     */
    private LatLng position;

    private BitmapDescriptor signBD = BitmapDescriptorFactory
            .fromResource(R.mipmap.icon_sign_mark);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_out);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
        mPresenter.getClockConfig();
    }

    @Override
    protected void setUp() {
        //获取BaiduMap实例
        mBaiduMap = mapView.getMap();
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //隐藏地图缩放控件
        mapView.showZoomControls(false);
        //禁用签到签退按钮
        updateStatus(false);
    }

    @OnClick(R.id.iv_sign_in)
    public void signInClick(View view) {
        // Reads position directly; the button is made clickable by updateStatus(true), which
        // onLocationUpdate calls only with a non-null position inside the circle.
        SignInAndOutRequest request = new SignInAndOutRequest();
        request.setLatitude(position.latitude);
        request.setLongitude(position.longitude);
        mPresenter.signIn(request);
    }

    @OnClick(R.id.iv_sign_out)
    public void signOutClick(View view) {
        // Same position source and guard as signInClick.
        SignInAndOutRequest request = new SignInAndOutRequest();
        request.setLatitude(position.latitude);
        request.setLongitude(position.longitude);
        mPresenter.signOut(request);
    }

    @OnClick(R.id.btn_locate)
    public void locate(View view) {
        // Runs from the locate button and from every onResume with a null view; the view argument
        // is not used.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // Reset before starting, so the first fix from this request refits the
                        // camera.
                        isFirstLocateOrManual = true;
                        mPresenter.startLocate(getApplicationContext());
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Without the permissions the screen cannot be used: the dialog cannot be
                        // cancelled, and its button closes the activity.
                        DialogUtil.showDialogNotCancelAble(SignInAndOutActivity.this,
                                "提示",
                                "该功能需要权限才能运行，请重新打开本功能并允许应用获取权限",
                                "确定",
                                new DialogUtil.OnPositiveClickedListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                    }
                }).start();
    }

    @Override
    public void onLocateSuccess(BDLocation location) {
        // mapView is null after onDestroy, so a late fix is ignored.
        if (location == null || mapView == null)
            return;
        position = new LatLng(location.getLatitude(), location.getLongitude());
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);

        //第一次定位或者主动定位才改变局部显示
        if (isFirstLocateOrManual) {
            isFirstLocateOrManual = false;
            fitScreen();
        }
        // Re-evaluated on every fix, so the buttons follow the user across the circle edge.
        onLocationUpdate();
    }

    @Override
    public void onGetClockConfigSuccess(ClockConfig clockConfig) {
        // The config may arrive before or after the first fix; either order reaches
        // onLocationUpdate with whatever is known at that point.
        orgPosition = new LatLng(clockConfig.getLatitude(), clockConfig.getLongitude());
        maxDistance = clockConfig.getRadius();

        // Runs 750 ms later on the main thread; onDestroy removes it if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fitScreen();
                showSignMark();
                onLocationUpdate();
            }
        }, 750);
    }

    @Override
    public void onSignInSuccess() {
        showSnackBar("签到成功");
    }

    @Override
    public void onSignOutSuccess() {
        showSnackBar("签退成功");
    }

    public void showSignMark() {
        // Each call adds another marker and another circle overlay; nothing here removes earlier
        // ones.
        signBD = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_sign_mark);
        LatLng ll = new LatLng(orgPosition.latitude,
                orgPosition.longitude);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(ll)//设置位置
                .period(20)
                .icon(signBD)//设置图标样式
                .zIndex(9)
                .draggable(true);
        //掉下动画
        option.animateType(MarkerOptions.MarkerAnimateType.drop);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        CircleOptions ooCircleRange = new CircleOptions();
        // The circle radius uses the same int value as the inside test, so the drawn range matches
        // the range in which signing is enabled.
        ooCircleRange.center(orgPosition).radius((int) maxDistance)
                .fillColor(Color.argb(66, 0, 91, 63));
        mBaiduMap.addOverlay(ooCircleRange);
    }

    /**
     * Every shown caller sets at least one of position and orgPosition first. With one of them
     * missing, it centres on the other at zoom 18; with both, it animates to the smallest bounds
     * that hold both points.
     */
    public void fitScreen() {
        if (position == null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(orgPosition).zoom(18.0f);
            MapStatus mapStatus = builder.build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        } else if (orgPosition == null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(position).zoom(18.0f);
            MapStatus mapStatus = builder.build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(position).include(orgPosition);
            LatLngBounds bounds = builder.build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }

    }

    /**
     * For example, with radius 200, a fix at distance 150 from orgPosition enables both buttons,
     * while one at 250 disables them; missing data counts as outside.
     */
    public void onLocationUpdate() {
        if (position == null || orgPosition == null || maxDistance <= 0) {
            updateStatus(false);
            return;
        }
        boolean isInside = SpatialRelationUtil.isCircleContainsPoint(orgPosition,
                (int) maxDistance, position);
        if (isInside) {
            //允许签到签退
            updateStatus(true);
        } else {
            //禁用签到签退按钮
            updateStatus(false);
        }
    }

    private void updateStatus(final boolean enable) {
        // Posting to the main-thread handler means the views are touched on the main thread
        // whichever thread the caller is on. Clickable gates the click, and the image shows the
        // state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                signinIv.setClickable(enable);
                signoutIv.setClickable(enable);
                if (enable) {
                    signinIv.setImageResource(R.mipmap.icon_sign_in);
                    signoutIv.setImageResource(R.mipmap.icon_sign_out);
                } else {
                    signinIv.setImageResource(R.mipmap.icon_signin_disable);
                    signoutIv.setImageResource(R.mipmap.icon_signout_disable);
                }
            }
        });
    }

    @OnClick(R.id.iv_overflow)
    public void onOverflow(View view) {
        BottomDialog.create(this)
                .setLayout(R.layout.dialog_query_sign_his)
                .setIds(new int[]{
                        cn.com.solvovex.moac_gaoxin.R.id.tv_title,
                        R.id.tv_query_mine,
                        R.id.tv_query_office,
                        R.id.tv_cancel})
                .setOnBottomDialogClickListener(new BottomDialog.OnBottomDialogClickListener() {
                    @Override
                    public void onBottomDialogClick(View view, BottomDialog dialog) {
                        // Dismissed before the switch, so every choice closes the sheet; the title
                        // and cancel fall to default and do nothing more.
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_query_mine:
                                //查询我的考勤
                                SingleAttendanceActivity.start(SignInAndOutActivity.this,
                                        MvpApp.instance.getUser_2().getEmpno());
                                break;
                            case R.id.tv_query_office:
                                //查询分局考勤
                                Intent intent = AttendanceSummaryActivity.
                                        getStartIntent(SignInAndOutActivity.this);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }).showDialog();
    }

    @Override
    protected void onPause() {
        // Stops location while paused; onResume starts it again through locate.
        if (mapView != null)
            mapView.onPause();
        //关闭定位
        mPresenter.stopLocate();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume re-requests permissions and, on success, refits the camera on the next fix.
        if (mapView != null)
            mapView.onResume();
        //打开定位
        locate(null);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Queued work is removed first, so neither the delayed draw nor a pending button update
        // runs against a destroyed map or views.
        handler.removeCallbacksAndMessages(null);
        mPresenter.onDetach();
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            // Nulled so that onLocateSuccess returns early if a fix still arrives.
            mapView = null;
        }
        super.onDestroy();
    }
}
