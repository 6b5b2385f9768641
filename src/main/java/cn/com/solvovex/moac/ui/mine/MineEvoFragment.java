/*
 * Builds a profile tab from a header and two lists of rows. The header shows the current user's
 * name, unit and avatar. Each row has an icon, a label and a click action, and rows go into a top
 * container and a bottom container. setUp reads the user from the application and rebuilds
 * topItems according to which Flavor matches. For the sdhs flavor it swaps in a different bottom
 * list before attaching every row. Logout clears the IM notification, image caches and stored
 * user, then hands over to the login screen. MineItem keeps the subtitle and alert views it
 * inflates, so setUpdate can fill them in after the row is attached.
 */
package cn.com.solvovex.moac.ui.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.updateapp.UpdateConfig;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.mine.agreement.AgreementActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoPreActivity;
import cn.com.solvovex.moac.ui.mine.qrcode.QrCodeActivity;
import cn.com.solvovex.moac.ui.mine.wfquery.WFQueryActivity;
import cn.com.solvovex.moac.update.bean.UpdateInfo;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.GlideUtils;
import cn.com.solvovex.weex_support.WeexActivity;

import com.bumptech.glide.Glide;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineEvoFragment extends BaseTabFragment {
    @BindView(R.id.ll_top_container)
    LinearLayout topContainer;
    @BindView(R.id.ll_bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_post)
    TextView postTv;
    @BindView(R.id.iv_avatar)
    ImageView avatarIv;

    /**
     * Refilled only by initTopItems during setUp, which clears it first.
     */
    private List<MineItem> topItems = new ArrayList<>();
    /**
     * Kept as a field so onCreate can pass this same instance to silentCheckUpdate. A click starts
     * a manual update check with false as the second argument.
     */
    private MineItem checkUpdateItem=new MineItem("检查更新", R.mipmap.icon_search_update, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UpdateConfig.manualUpdate(mActivity,false);
        }
    });
    /**
     * Default bottom rows, in display order: QR code screen, then checkUpdateItem. setUp replaces
     * this list when the sdhs flavor matches.
     */
    private List<MineItem> bottomItems = Arrays.asList(
            new MineItem("系统二维码", R.mipmap.icon_download_qrcode, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrCodeActivity.open(mActivity);
                }
            }),checkUpdateItem
    );

    public static MineEvoFragment newInstance() {
        return new MineEvoFragment();
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_me_evo,container,false);
        // Binding must happen before setUp, which reads the bound fields.
        ButterKnife.bind(this,view);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        // The user is dereferenced without a null check, so this screen expects a logged-in user
        // to be present.
        User user = MvpApp.instance.getUser_2();
        nameTv.setText(user.getUserName());
        postTv.setText(user.getDwmc());
        Glide.with(getBaseActivity()).load(user.getAvatar())
                .apply(GlideUtils.getGlideOptions())
                .into(avatarIv);

        // Clearing first keeps topItems from collecting duplicate entries if setUp runs again on
        // the same instance.
        topItems.clear();
        initTopItems();
        // Rows are appended in list order, so the order in initTopItems is the order on screen.
        for (MineItem topItem : topItems) {
            topItem.attatch(topContainer);
        }
        // For sdhs the bottom list is rebuilt before the attach loop, so only the new list is
        // shown. Its version row runs the same manual check as checkUpdateItem, and
        // checkUpdateItem itself is not attached.
        if (Flavor.sdhs.match()){
            MineItem versionItem=new MineItem("当前版本", R.mipmap.icon_search_update, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateConfig.manualUpdate(mActivity,false);
                }
            });
            bottomItems = Arrays.asList(
                    new MineItem("系统二维码", R.mipmap.icon_download_qrcode, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            QrCodeActivity.open(mActivity);
                        }
                    }),versionItem
            );

        }
        // Each attach inflates a new row view, so attaching the same list twice would show its
        // rows twice.
        for (MineItem bottomItem : bottomItems) {
            bottomItem.attatch(bottomContainer);
        }

    }

    /**
     * Personal info is always first, salary is added for either dongying flavor, my items is added
     * unless yantaimedic matches, and the agreement row is added only for gaoxin. For example, a
     * build where only gaoxin matches gets three rows: info, items, agreement.
     */
    private void initTopItems() {
        topItems.add(new MineItem("个人信息", R.mipmap.icon_mine_my_info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sdtsw, weinan and dazhou open BaseInfoPreActivity; every other flavor opens
                // BaseInfoActivity.
                if (Flavor.sdtsw.match()){
                    startActivity(new Intent(mActivity,BaseInfoPreActivity.class));
                }else if (Flavor.weinan.match()){
                    startActivity(new Intent(mActivity,BaseInfoPreActivity.class));
                }else if (Flavor.dazhou.match()){
                    startActivity(new Intent(mActivity,BaseInfoPreActivity.class));
                }else{
                    startActivity(new Intent(mActivity,BaseInfoActivity.class));
                }                           }
        }));
        if (Flavor.dongying.match()||Flavor.dongyingOutSource.match()){
            topItems.add(new MineItem("个人薪资", R.mipmap.icon_my_salary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // startWeexActivity passes the title as the pageName extra and the salary
                    // endpoint as the intent's data URI.
                    startWeexActivity("个人薪资", ApiEndPoint.SALARY_DETAIL_MONTHLY);
                }
            }));
        }

        if (!Flavor.yantaimedic.match()) {
            topItems.add(new MineItem("我的事项", R.mipmap.icon_mine_items, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mActivity, WFQueryActivity.class));
                }
            }));
            if (Flavor.sdtsw.match()){
            }
        }


        if (Flavor.gaoxin.match()){
            topItems.add(new MineItem("用户协议与隐私政策", R.mipmap.icon_xmdj, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mActivity, AgreementActivity.class));
                }
            }));
        }
    }

    @OnClick(R.id.tv_logout)
    public void onLogoutClick() {
        // Cancels whatever notification is currently shown under IM_NOTIFICATION_ID. Does nothing if none is
        // shown.
        NotificationManager manager = (NotificationManager)
                mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels whatever notification is currently shown under IM_NOTIFICATION_ID, and does
        // nothing if none is shown.
        manager.cancel(AppConstants.IM_NOTIFICATION_ID);

        // Both the memory and disk image caches are cleared alongside the user, so cached images
        // such as the avatar are not reused for the next account.
        GlideUtils.clearCacheMemory();
        GlideUtils.clearCacheDiskSelf();
        // Both the in-memory user and the stored copy are removed.
        MvpApp.instance.setUser(null);
        MvpApp.instance.getDataManager().deleteUser();
        MvpApp.NORMAL_QUIT=true;
        if (Flavor.weinan.match()) {
            // The thread holds the application context because mActivity is finished at the end of
            // this method while the thread may still be running.
            final Context appContext = mActivity.getApplicationContext();
            // Token deletion runs off the main thread. An ApiException is only logged, so logout
            // goes ahead whether or not deletion succeeds.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // read from agconnect-services.json
                        String appId = AGConnectServicesConfig.fromContext(appContext).getString("client/app_id");
                        String tokenScope = "HCM";
                        HmsInstanceId instanceId = HmsInstanceId.getInstance(appContext);
                        instanceId.deleteToken(appId, tokenScope);
                        Log.i("---delToken" , "deleteToken success.");
                    } catch (ApiException e) {
                        Log.e("---delTokenE" , "deleteToken failed." + e);
                    }
                }
            }.start();
        }
        // Login is started before the host activity finishes, so the profile screen is not left
        // behind on the back stack. IMService is stopped between the two steps.
        startActivity(new Intent(mActivity, LoginActivity.class));
        IMService.stop(mActivity);
        mActivity.finish();
    }



    /**
     * Describes one row. tv_subtitle and iv_alert stay null until attach runs, so setUpdate must
     * only be called on an item that has been attached.
     */
    public static class MineItem{
        private String name;
        @DrawableRes
        private int icon;
        private View.OnClickListener clickListener;


        private TextView tv_subtitle;
        private ImageView iv_alert;
        public MineItem(String name,int icon,View.OnClickListener clickListener){
            this.icon=icon;
            this.name=name;
            this.clickListener=clickListener;
        }
        void attatch(ViewGroup parent){
            View view=LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_mine_item,parent,false);
            ImageView iv_icon=view.findViewById(R.id.iv_icon);
            TextView tv_name=view.findViewById(R.id.tv_name);
            tv_subtitle=view.findViewById(R.id.tv_subtitle);
            iv_alert=view.findViewById(R.id.iv_alert);

            iv_icon.setImageResource(icon);
            tv_name.setText(name);
            view.setOnClickListener(clickListener);

            // Using getChildCount as the index appends the row after any existing children.
            parent.addView(view,parent.getChildCount());
        }

        /**
         * Shows the installed version followed by a status label. With version 2.1 and a null
         * argument, the subtitle reads 2.1, a space and the up-to-date label. A non-null
         * updateInfo also makes the alert icon visible and switches the text to the
         * update-available label.
         */
        public  void setUpdate(UpdateInfo updateInfo){
            String version = versionName(tv_subtitle.getContext());
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(version+" "+"最新版");
            if (updateInfo!=null){
                iv_alert.setVisibility(View.VISIBLE);
                tv_subtitle.setText(version+" "+" 有更新");
            }
        }

        /**
         * Reads this app's own package info and returns its versionName, or an empty string if the
         * package lookup fails.
         */
        private static String versionName(Context context) {
            try {
                return context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }


    /**
     * Starts the page through mActivity rather than through the fragment's own startActivity.
     */
    private void startWeexActivity(String pageName, String url) {
        Intent intent = new Intent(mActivity, WeexActivity.class);
        intent.putExtra("pageName", pageName);
        intent.setData(Uri.parse(url));
        mActivity.startActivity(intent);
    }

    /**
     * Only the sdtsw flavor checks for updates silently at creation. It passes checkUpdateItem,
     * which is the only row handed to the update checker.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Flavor.sdtsw.match()) {
            UpdateConfig.silentCheckUpdate(mActivity, checkUpdateItem);
        }
    }
}
