/*
 * Settings screen with two actions: a manual update check through UpdateConfig and a local logout.
 * onCreate inflates the layout, injects mDataManager and then wires the back, update and logout
 * clicks in setUp. Logout removes the IM notification, the Glide caches, the in-memory and stored
 * user, the IM service and the main screen before login shows.
 */
package cn.com.solvovex.moac.ui.mine.setting;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.updateapp.UpdateConfig;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.GlideUtils;

import javax.inject.Inject;

/**
 * Settings of the gaoxin/donga 我的 tab: check for an update, log out.
 */
public class SettingActivity extends ValidateTokenActivity {

    /**
     * Injected in onCreate, and used by logout to delete the stored user.
     */
    @Inject
    DataManager mDataManager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getActivityComponent().inject(this);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView title = findViewById(R.id.toolbar_title);
        title.setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.layout_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the update check from this screen, passing false as the flag argument.
                UpdateConfig.manualUpdate(SettingActivity.this, false);
            }
        });
        findViewById(R.id.tv_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    /**
     * Ends the session locally, as the 我的 tab's "退出" does: the in-memory and stored user go,
     * then login opens and the main screen closes.
     */
    private void logout() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the IM notification so it does not outlive the session.
        manager.cancel(AppConstants.IM_NOTIFICATION_ID);
        GlideUtils.clearCacheMemory();
        GlideUtils.clearCacheDiskSelf();
        // The in-memory user is cleared first and the stored copy next, so neither is left to
        // restore the session.
        MvpApp.instance.setUser(null);
        mDataManager.deleteUser();
        // Marks this quit as a normal one in the app-wide flag, which is set before IMService.stop
        // runs.
        MvpApp.NORMAL_QUIT = true;
        // Login starts before the main screen and this one finish, so an activity remains once
        // they close.
        startActivity(new Intent(this, LoginActivity.class));
        IMService.stop(this);
        // The main screen is finished only if it is registered. Its reference is then dropped, so
        // a later logout does not finish it again.
        if (MvpApp.mainInstance != null) {
            MvpApp.mainInstance.finish();
            MvpApp.mainInstance = null;
        }
        finish();
    }
}
