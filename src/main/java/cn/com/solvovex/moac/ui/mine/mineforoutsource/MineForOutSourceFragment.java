/*
 * Builds the mine tab of the outsource flavor from the user held by MvpApp and two containers of
 * menu rows. setUp fills the header with name, unit and avatar when a user exists. It adds one row
 * to the top container and two to the bottom one, each opening a screen or starting a manual
 * update check. It also binds the logout text. logout is purely local and makes no server call.
 */
package cn.com.solvovex.moac.ui.mine.mineforoutsource;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.updateapp.UpdateConfig;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoActivity;
import cn.com.solvovex.moac.ui.mine.qrcode.QrCodeActivity;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.GlideUtils;

import com.bumptech.glide.Glide;

/**
 * The 我的 tab of dongyingOutSource: the user's name, unit and avatar, 个人信息, 系统二维码, 检查更新
 * and 退出登录. Finished workflows have their own tab (办结) in this flavor, so there is no 我的事项
 * row, and no 个人薪资.
 */
public class MineForOutSourceFragment extends BaseTabFragment {

    private LinearLayout topContainer;
    private LinearLayout bottomContainer;

    public static MineForOutSourceFragment newInstance() {
        return new MineForOutSourceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_me_evo provides the header views, both containers and tv_logout, which setUp
        // looks up by id.
        View view = inflater.inflate(R.layout.fragment_me_evo, container, false);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        topContainer = view.findViewById(R.id.ll_top_container);
        bottomContainer = view.findViewById(R.id.ll_bottom_container);
        TextView nameTv = view.findViewById(R.id.tv_name);
        TextView postTv = view.findViewById(R.id.tv_post);
        ImageView avatarIv = view.findViewById(R.id.iv_avatar);

        User user = MvpApp.instance.getUser_2();
        // Without a user the header keeps the layout's defaults; the rows and logout are added all
        // the same.
        if (user != null) {
            nameTv.setText(user.getUserName());
            // The second header line shows the unit name dwmc, even though its view id is tv_post.
            postTv.setText(user.getDwmc());
            Glide.with(this).load(user.getAvatar())
                    .apply(GlideUtils.getGlideOptions())
                    .into(avatarIv);
        }

        addItem(topContainer, "个人信息", R.mipmap.icon_mine_my_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, BaseInfoActivity.class));
            }
        });
        addItem(bottomContainer, "系统二维码", R.mipmap.icon_download_qrcode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrCodeActivity.open(mActivity);
            }
        });
        addItem(bottomContainer, "检查更新", R.mipmap.icon_search_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateConfig.manualUpdate(mActivity, false);
            }
        });
        view.findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * Appends one row (icon and name) of layout_mine_item to parent.
     */
    private void addItem(ViewGroup parent, String name, @DrawableRes int icon, View.OnClickListener listener) {
        // The row is inflated with attachToRoot false and added afterwards, so it gets the
        // parent's layout params; rows appear in the order addItem is called.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mine_item, parent, false);
        ImageView iconIv = row.findViewById(R.id.iv_icon);
        TextView nameTv = row.findViewById(R.id.tv_name);
        iconIv.setImageResource(icon);
        nameTv.setText(name);
        row.setOnClickListener(listener);
        parent.addView(row);
    }

    /**
     * As in the other 我的 tabs: clears the message notification, the image cache and the stored
     * user, then opens the login screen, stops the IM service and closes the main screen.
     */
    private void logout() {
        NotificationManager manager = (NotificationManager)
                mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the IM notification id is cancelled; other notifications of the app stay.
        manager.cancel(AppConstants.IM_NOTIFICATION_ID);

        GlideUtils.clearCacheMemory();
        GlideUtils.clearCacheDiskSelf();
        // The user is cleared in memory and in storage before login opens, so nothing of the old
        // account stays held.
        MvpApp.instance.setUser(null);
        MvpApp.instance.getDataManager().deleteUser();
        MvpApp.NORMAL_QUIT = true;
        startActivity(new Intent(mActivity, LoginActivity.class));
        // IMService.stop and finish both go through mActivity, so logout must run while the
        // fragment is attached to its host.
        IMService.stop(mActivity);
        mActivity.finish();
    }
}
