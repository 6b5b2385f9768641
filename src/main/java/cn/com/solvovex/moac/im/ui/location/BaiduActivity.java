/*
 * Shows a map in one of two modes, chosen by an intent flag: picking a place to send back, or
 * showing a received place with navigation options. The presenter owns the location client, which
 * this activity asks to locate, search and move the map. Location fixes, reverse-geocode places
 * and search hits come back through the view callbacks. The place lists all land in one list that
 * backs the adapter, and the adapter's selected index decides what is returned. In view mode, a
 * route search draws a driving route from the latest fix to the target.
 */
package cn.com.solvovex.moac.im.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.location.DrivingRouteOverlay;
import cn.com.solvovex.moac.data.network.location.EntryLocation;
import cn.com.solvovex.moac.data.network.location.EntryReverse;
import cn.com.solvovex.moac.data.network.location.MapUtil;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BaiduActivity extends BaseActivity implements BaiduMvpView, OnGetRoutePlanResultListener {
    private static final String TAG = "BaiduActivity";

    /**
     * Intent boolean extra key. True opens the place picker; false, also the default when absent,
     * opens view-and-navigate mode.
     */
    public static final String DEFINE_UI_TAG_LOCATION = "ui_location";

    @Inject
    BaiduMvpPresenter<BaiduMvpView> mPresenter;

    @BindView(R.id.baidu_map_wrapper)
    FrameLayout mBaiduMapWrapper;

    @BindView(R.id.baidu_map)
    MapView mBaiduMapView;

    @BindView(R.id.baidu_search)
    SearchView mBaiduSearch;

    @BindView(R.id.ll_list_wrapper)
    LinearLayout mLLListViewWrapper;
    @BindView(R.id.baidu_list_view)
    RecyclerView mBaiduRecyclerView;

    @BindView(R.id.ll_location_wrapper)
    LinearLayout mLLLocationWrapper;
    @BindView(R.id.tv_location_name)
    TextView mTVLocationName;
    @BindView(R.id.tv_location_address)
    TextView mTVLocationAddress;

    @BindView(R.id.rl_navigation)
    RelativeLayout rlNavigation;

    @BindView(R.id.tv_target_name)
    TextView tvTargetName;

    private RoutePlanSearch mSearch; //路径规划搜索接口
    /**
     * Stays null until the first fix reaches onUpdateLocation, and showNaviChoice refuses to open
     * until then.
     */
    private LatLng startNode; //起始点经纬度
    private LatLng endNode; //结束点经纬度

    BaiduAdapter mBaiduAdapter;
    /**
     * Search hits and reverse-geocode places replace this list's contents in place, keeping the
     * object handed to the adapter. tv_head_send reads the chosen item by the adapter's selected
     * index.
     */
    List<PoiInfo> poiInfos = new ArrayList<>();
    /**
     * Place passed under the "position" extra, and the target shown in view mode. It may be null.
     */
    PoiInfo poiInfo = null;
    private boolean mIsLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView because the layout inflates a MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidu);
        // Injection and binding come before onAttach and setUp, which use the presenter and the
        // bound map view.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        // Both extras are read before setUp because initView branches on the mode flag and the
        // passed place.
        mIsLocation = getIntent().getBooleanExtra(DEFINE_UI_TAG_LOCATION, false);
        poiInfo = (PoiInfo) getIntent().getParcelableExtra("position");
        setUp();
    }

    @Override
    protected void setUp() {
        // If map setup fails, the presenter leaves the client null, so later code checks
        // getClient() before each use.
        mPresenter.initClient(getApplicationContext(), mBaiduMapView.getMap());
        initView();
    }

    private void initView(){
        if(poiInfo != null) endNode = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);
        // Picker mode shows the search box, list, overlay and send button and hides the navigation
        // bar; view mode is the reverse.
        mBaiduSearch.setVisibility(mIsLocation ? View.VISIBLE : View.GONE);
        mLLListViewWrapper.setVisibility(mIsLocation ? View.VISIBLE : View.GONE);
        rlNavigation.setVisibility(mIsLocation ? View.GONE : View.VISIBLE);
        findViewById(R.id.baidu_map_over).setVisibility(mIsLocation ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_head_send).setVisibility(mIsLocation ? View.VISIBLE : View.GONE);
        mBaiduMapView.showZoomControls(false);

        // The adapter is built in both modes because initListener registers its click handler
        // either way, but only picker mode attaches it to the recycler.
        mBaiduAdapter = new BaiduAdapter(getApplication(), poiInfos);
        if(mIsLocation) {
            mBaiduRecyclerView.setAdapter(mBaiduAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mBaiduRecyclerView.setLayoutManager(layoutManager);
        }else{
            if (poiInfo != null){
                tvTargetName.setText(poiInfo.name);
            }
            // Route search exists only in view mode, and its results return through this
            // activity's route listener methods.
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
        }
        initListener();
    }

    private void initListener(){
        // Focusing the search box swaps the map for the list and sets the selection to -1.
        // Pressing send before new results arrive then shows the choose-a-place toast instead of
        // returning the old pick.
        mBaiduSearch.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBaiduMapWrapper.setVisibility(View.GONE);
                    mBaiduRecyclerView.setVisibility(View.VISIBLE);
                    mBaiduAdapter.initSelectPosition(-1);
                }
            }
        });

        mBaiduSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke starts a POI search. Results arrive in onReceiveSearchResult,
                // which replaces the list and selects the first hit.
                if(mPresenter.getClient() != null){
                    mPresenter.getClient().searchPoi(newText);
                }
                return false;
            }
        });

        mBaiduAdapter.setOnItemClicklistener(new BaiduAdapter.OnItemClicklistener() {
            @Override
            public void onItemClick(View view) {
                if (view.getTag() != null){
                    final int position = (int)view.getTag();
                    final PoiInfo poiInfo1 = poiInfos.get(position);
                    if (poiInfo1 == null || poiInfo1.location == null) return;

                    mBaiduSearch.setIconified(true);
                    if(mPresenter.getClient() == null) return;
                    // If search focus hid the map, the map is shown again and the move is posted
                    // for later; otherwise the map is on screen and moves at once.
                    if(mBaiduMapWrapper.getVisibility() == View.GONE){
                        mBaiduMapWrapper.setVisibility(View.VISIBLE);
                        mBaiduRecyclerView.setVisibility(View.VISIBLE);
                        mBaiduSearch.clearFocus();

                        // 延迟500毫秒后再移动地图
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.getClient().moveLocation(poiInfo1.location, false);
                            }
                        }, 500);
                    }else{
                        mPresenter.getClient().moveLocation(poiInfo1.location, false);
                    }
                }
            }
        });

        // Tapping the place card recentres on the passed-in place, passing true where list picks
        // pass false.
        mLLLocationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(poiInfo == null || poiInfo.location == null || mPresenter.getClient() == null) return;
                mPresenter.getClient().moveLocation(poiInfo.location, true);
            }
        });
    }

    @Override
    public void onUpdateLocation(EntryLocation entry) {
        // Every fix overwrites startNode, so a route always starts from the latest position.
        BDLocation location = (BDLocation)entry.getLocationData();
        startNode = new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onReverseResult(EntryReverse reverseEntry) {
        ReverseGeoCodeResult result = (ReverseGeoCodeResult)reverseEntry.getReverseData();
        if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR) return;
        List<PoiInfo> poiInfos = result.getPoiList();
        // Only picker mode lists nearby places. The first one becomes selected, so send returns it
        // unless the user picks another.
        if(mIsLocation && poiInfos != null){
            this.poiInfos.clear();
            this.poiInfos.addAll(poiInfos);
            mBaiduAdapter.initSelectPosition(0);
        }
    }

    @OnClick({R.id.tv_head_send, R.id.iv_head_back, R.id.cur_loc_btn, R.id.baidu_list_title, R.id.baidu_search})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.tv_head_send: //选择一个位置并返回
                Intent intent = new Intent();
                // With 5 places and selection 2, 5 > 2 and place 2 is returned; with selection -1
                // the toast shows. With an empty list and selection 0, 0 > 0 fails, so the
                // client's current place is returned instead.
                if(poiInfos.size() > mBaiduAdapter.getSelectPosition()){
                    if(mBaiduAdapter.getSelectPosition() < 0){ //列表没有选择
                        Toast.makeText(getApplicationContext(), "请选择一个确定位置后再发送", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The result uses the same "position" key that onCreate reads.
                    intent.putExtra("position", poiInfos.get(mBaiduAdapter.getSelectPosition()));
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    if(mPresenter.getClient() != null){
                        intent.putExtra("position", mPresenter.getClient().getCurPoiInfo());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        // Without a client there is nothing to return, so the activity closes
                        // after the toast with no result set.
                        Toast.makeText(getApplicationContext(), "无法获取地址信息，请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                break;
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.baidu_search:
                mBaiduSearch.setIconified(false);
                break;
            case R.id.baidu_list_title:
                // While the search box has focus the list must stay visible, so a title tap is
                // ignored.
                if(mBaiduSearch.hasFocus()) return; // 编辑状态不进行
                if(mBaiduRecyclerView.getVisibility() == View.VISIBLE) mBaiduRecyclerView.setVisibility(View.GONE);
                else mBaiduRecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.cur_loc_btn:
                if(mPresenter.getClient() == null) return;
                mPresenter.getClient().startLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every onResume. View mode places the target marker and starts locating 500 ms later,
     * doing nothing if no place was passed; picker mode starts locating at once.
     */
    private void startLocation() {
        if(mPresenter.getClient() == null) return;
        if(!mIsLocation){
            if(poiInfo != null) {
                mPresenter.getClient().initMarker(poiInfo.location, false);
                // 延迟500毫秒后再开始定位
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getClient().startLocation();
                    }
                }, 500);
            }
        }else {
            mPresenter.getClient().startLocation();
        }
    }

    @Override
    public void onReceiveSearchResult(List<PoiInfo> poiInfos) {
        this.poiInfos.clear();
        this.poiInfos.addAll(poiInfos);
        mBaiduAdapter.initSelectPosition(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mBaiduMapView != null){
            mBaiduMapView.onResume();
            startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mBaiduMapView != null){
            mBaiduMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
        if(mSearch != null){
            mSearch.destroy();
            mSearch = null;
        }
        if(mBaiduMapView != null){
            // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
            mBaiduMapView.onDestroy();
            mBaiduMapView = null;
        }
    }

    @OnClick(R.id.iv_navi)
    public void showNaviChoice(View view) {
        if (startNode == null) {
            ToastUtils.shortInfoToast(this,R.string.hint_wait_location);
            return;
        }
        //弹出底部对话框
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View naviView = getLayoutInflater().inflate(R.layout.dialog_navi_type, null);

        TextView baiduNaviView = (TextView) naviView.findViewById(R.id.tv_navi_baidu);
        TextView amapNaviView = (TextView) naviView.findViewById(R.id.tv_navi_amap);

        TextView searchRouteView = (TextView)naviView.findViewById(R.id.tv_search_route);
        // The label follows showPath: it offers to hide a drawn route, and otherwise offers to
        // plan one.
        searchRouteView.setText(showPath ? R.string.label_hidden_route : R.string.label_route_plan);

        mBottomSheetDialog.setContentView(naviView);
        baiduNaviView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates go as strings, longitude before latitude, for both start and end;
                // empty strings fill the remaining slots.
                MapUtil.openBaiduDrectionMap(BaiduActivity.this, startNode.longitude + "",
                        startNode.latitude + "", "", endNode.longitude + "",
                        endNode.latitude + "", "");
                mBottomSheetDialog.dismiss();
            }
        });

        amapNaviView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both points pass through convertCoordinateLat first. Index 1 of each result goes
                // where the other call puts longitude, and index 0 where it puts latitude.
                double[] start = MapUtil.convertCoordinateLat(startNode.latitude, startNode.longitude);
                double[] end = MapUtil.convertCoordinateLat(endNode.latitude, endNode.longitude);
                MapUtil.openAmapRouteMap(BaiduActivity.this, start[1] + "", start[0] + "", "", end[1] + "", end[0] + "", "",
                        "智能政务");
                mBottomSheetDialog.dismiss();
            }
        });

        searchRouteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap sends a driving search, drawn later by onGetDrivingRouteResult.
                // The next tap clears the map and restores only the target marker. showPath flips
                // as soon as the request is sent, before any result arrives.
                if (!showPath) {
                    PlanNode stNode = PlanNode.withLocation(startNode);
                    PlanNode enNode = PlanNode.withLocation(endNode);
                    mSearch.drivingSearch((new DrivingRoutePlanOption())
                            .from(stNode).to(enNode));
                } else {
                    mBaiduMapView.getMap().clear();
                    mPresenter.getClient().addMarker(poiInfo.location, false);
                }
                showPath = !showPath;
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * True while a route is requested or shown; only the route option in showNaviChoice toggles
     * it.
     */
    private boolean showPath = false;
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) return;

        // Clearing first lets the route replace the target marker and any earlier route. Only the
        // first route line is drawn, then the camera zooms to fit it.
        mBaiduMapView.getMap().clear();
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMapView.getMap());
        overlay.setData(result.getRouteLines().get(0));
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
