/*
 * Hosts the main tabbed screen and wires its badges, push registration and message-service
 * polling. onCreate binds the views and attaches the presenter. The presenter loads the tab
 * configuration and hands the tabs back through loadUI, which binds them to the radio group and
 * registers them with the shared badge notifier. Badge counts reach that one notifier two ways:
 * from presenter polling, started in onResume and stopped in onStop, and from BadgeUpdateEvent
 * posts on the EventBus. When the presenter's first message sync succeeds, syncSuccess starts
 * IMService and a timer that restarts it every 10 seconds. onDestroy detaches the presenter,
 * unregisters the badges and cancels that timer.
 */
package cn.com.solvovex.moac.ui.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.BuildConfig;
import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Tab;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.model.BadgeNumberResponse;
import cn.com.solvovex.moac.data.network.model.GetBadgeNumberRequest;
import cn.com.solvovex.moac.im.event.PreviewBackEvent;
import cn.com.solvovex.moac.receiver.model.DeviceTokenEvent;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.model.BadgeUpdateEvent;
import cn.com.solvovex.moac.ui.base.TabHub;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.login.InfoBean;
import cn.com.solvovex.moac.ui.mine.edit.modifyinfo.MaintainInfoActivity;
import cn.com.solvovex.moac.ui.view.CacheUtils;
import cn.com.solvovex.moac.utils.BadgeUtil;
import cn.com.solvovex.moac.utils.CommonUtils;
import cn.com.solvovex.moac.utils.DialogUtil;
import cn.com.solvovex.moac.utils.DoubleClickExitHelper;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.GlideUtils;
import cn.com.solvovex.moac.utils.SpUtil;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ValidateTokenActivity implements MainMvpView {
    private static final String TAG = "---MainActivity";

    /**
     * Returns an explicit intent with no extras; setUp reads a "user" extra, so a caller that
     * wants the profile prompt must add that extra itself.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @BindView(R.id.view_front)
    View viewFront;
    @BindView(R.id.rg_columns)
    RadioGroup rgColumns;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @Inject
    MainMvpPresenter<MainMvpView> mPresenter;
    @Inject
    DoubleClickExitHelper mDoubleClickExitHelper;
    /**
     * Both flags are read from boolean resources in onCreate. In onResume they decide whether
     * badge polling starts and whether the one-time message sync runs.
     */
    private boolean showBadge = false;
    private boolean needChatService = false;
    /**
     * The singleton notifier is the same object handed to tabHub in loadUI, to the presenter's
     * badge polling and to onBadgeUpdate, so all badge counts flow through one place.
     */
    private BadgeUtil.Notifier notifier = BadgeUtil.Notifier.getInstance();
    private TabHub tabHub = new TabHub(this);
    private NotificationManager mNotificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getActivityComponent().inject(this);
        setTransparentStatusDark();
        setUnBinder(ButterKnife.bind(this));
        // The instance is published app-wide before the cache cleanup below, which takes
        // MvpApp.mainInstance as its context.
        MvpApp.mainInstance = this;
        showBadge = getResources().getBoolean(R.bool.show_badge);
        needChatService = getResources().getBoolean(R.bool.need_chat_service);
        // onAttach starts the UI config fetch, and that chain ends in loadUI, which uses
        // rgColumns; this is why ButterKnife binds the views above before the presenter is
        // attached.
        mPresenter.onAttach(this);
        setUp();
        GlideUtils.clearCacheMemory();
        GlideUtils.clearCacheDiskSelf();
        CacheUtils.cleanAppAndWebViewData(MvpApp.mainInstance);
        setUpPush();
        // The HMS token is fetched only when one of these four flavors matches and the device runs
        // EMUI; every other build registers only the JPush alias.
        if ((Flavor.weinan.match() || Flavor.sdtsw.match() || Flavor.xinzhou.match()  ||Flavor.gaoxin.match()) && CommonUtils.isEMUI()) {
            getToken();
        }
        // Clear the download directory
        if (Flavor.xinzhou.match()) {
            String dir = FileUtils.getDownloadFileDir(this);
            CacheUtils.deleteDirRecursively(new File(dir));
        }

        // Base info is fetched only when the stored mobile phone is the empty string; on success
        // getInfo stores the returned phone through SpUtil.
        if(Flavor.gaoxin.match() && "".equals(SpUtil.getMphone())){
            getInfo();
        }
    }

    /**
     * Fetches the Huawei push token on a background thread.
     */
    private void getToken() {
        // getToken blocks, so it runs on its own thread; the token returns through EventBus to
        // onHuaweiRegister, which is subscribed on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String tokenScope = "HCM";
                    String token = HmsInstanceId.getInstance(context).getToken(appId, tokenScope);
                    Log.d(TAG, "get hwToken:" + token);
                    // An empty or null token is not posted, so saveDeviceToken never receives one;
                    // an ApiException is only logged and the fetch is not retried.
                    if(!TextUtils.isEmpty(token)) {
                        EventBus.getDefault().post(new DeviceTokenEvent(token));
                    }
                } catch (ApiException e) {
                    Log.e(TAG, "get hwToken failed, " + e);
                }
            }
        }.start();
    }

    private void setUpPush() {
        // The JPush alias is the current user's employee number, set with sequence 0.
        JPushInterface.setAlias(this, 0, MvpApp.instance.getUser_2().getEmpno());
        Log.d("---token", MvpApp.instance.getUser_2().getShortToken());
    }

    /**
     * isFirst limits syncMessage to the first onResume of this instance; timer holds the Timer
     * created by pollingService so onDestroy can cancel it.
     */
    private boolean isFirst = true;
    private Timer timer;

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        // Removes this activity's tabs from the singleton notifier, which outlives the activity.
        tabHub.unregisterBadges(notifier);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // Clears the launcher icon count, which onResume does again. The profile prompt after it
        // applies only when BuildConfig.FLAVOR equals "changxing".
        ShortcutBadger.removeCount(getApplicationContext());
        if (!"changxing".equals(BuildConfig.FLAVOR)) {
            return;
        }
        User user = (User) getIntent().getSerializableExtra("user");
        // The prompt appears only when the intent's User has needxgxx "1". The positive button
        // opens MaintainInfoActivity with the app's current user, not the one from the intent.
        if (user != null && "1".equals(user.getNeedxgxx())) {
            DialogUtil.showDialog(this, "\u63d0\u793a",
                    "\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u5c1a\u5f85\u5b8c\u5584\uff0c\u662f\u5426\u524d\u53bb\u5b8c\u5584\u4e2a\u4eba\u4fe1\u606f",
                    "\u524d\u53bb\u5b8c\u5584", "\u4e0b\u6b21\u518d\u8bf4", new DialogUtil.OnPositiveClickedListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(MainActivity.this, MaintainInfoActivity.class);
                            intent.putExtra("user", MvpApp.instance.getUser_2());
                            startActivity(intent);
                        }
                    }, new DialogUtil.OnNegativeClickedListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Go to the home screen instead of finishing
        Intent home = new Intent(Intent.ACTION_MAIN);
        // The home intent is started and finish is never called, so back behaves like the Home key
        // and this activity stays on its task.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void loadUI(List<Tab> tabs) {
        // The order matters: the radio group is bound before the tabs, and badges are registered
        // once tabs exist. bringToFront keeps the tab bar above its sibling views.
        tabHub.bindRadioGroup(rgColumns)
                .bindTabs(this, tabs)
                .registerBadges(notifier)
                .show();
        rgColumns.bringToFront();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeUpdate(BadgeUpdateEvent event) {
        // The pushed count is wrapped in the same BadgeNumber type that polling produces, so both
        // sources update tabs the same way.
        BadgeNumberResponse.BadgeNumber number = new BadgeNumberResponse.BadgeNumber(event.getNumber(), event.getBadgeId());
        notifier.notifyUpdate(number);


    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The returned extras are copied into a new Bundle and forwarded to PreviewBackEvent
        // subscribers.
        EventBus.getDefault().post(new PreviewBackEvent(new Bundle(data.getExtras())));
    }

    public void setRadioGroupVisibility(int visibility) {
        rgColumns.setVisibility(visibility);
    }


    @Override
    protected void onResume() {
        super.onResume();
        ShortcutBadger.removeCount(getApplicationContext());
        // Runs only with the chat service enabled, and flipping isFirst keeps later resumes from
        // syncing again.
        if (isFirst && needChatService) {
            mPresenter.syncMessage();
            isFirst = !isFirst;
        }
        if (showBadge) {
            // startQueryBadge disposes any running manager first, so repeated resumes do not stack
            // pollers; onStop stops polling.
            mPresenter.startQueryBadge(new GetBadgeNumberRequest(), notifier);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stopQueryBadge();
    }


    public void pollingService() {
        TimerTask task = new TimerTask() {
            public void run() {
                Log.d("---MainActivity", "call IMService.start");
                IMService.start(MainActivity.this);
            }
        };

        timer = new Timer();
        // The first run comes after 3000 ms and then every 10000 ms, on the Timer's own background
        // thread.
        timer.schedule(task, 3000, 10000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHuaweiRegister(DeviceTokenEvent deviceTokenEvent) {
        // This runs on the main thread; the presenter performs the server call on the io
        // scheduler.
        mPresenter.saveDeviceToken(deviceTokenEvent.getDeviceToken());
    }

    @Override
    public void syncSuccess() {
        Log.d("---MainActivity", "syncSuccess!");
        try {
            // IMService starts at once, then pollingService keeps restarting it; an exception from
            // either is printed and swallowed.
            IMService.start(this);
            // Keep restarting the IM service periodically
            pollingService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        // The request posts an empty parameter map. A parse failure in onSucess, such as bad JSON
        // or missing data, is printed and leaves the stored phone unchanged.
        AppApiHelper.post(this, ApiEndPoint.GET_BASE_INFO, params, new HttpCallbacks() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucess(String json) {
                try {
                    InfoBean bean = new Gson().fromJson(json, InfoBean.class);
                    String mphone = bean.getData().getMphone();
                    SpUtil.setMphone(mphone);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
