/*
 * Base for activities that leave the session when a TokenInvalidEvent is posted on EventBus. Each
 * instance subscribes in onCreate and unsubscribes in onDestroy. On the event, handled on the main
 * thread, it stops IMService, shows a notice, clears the user and push alias, opens LoginActivity
 * and finishes itself.
 */
package cn.com.solvovex.moac.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.model.TokenInvalidEvent;
import cn.com.solvovex.moac.ui.login.LoginActivity;
import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ValidateTokenActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenInvalid(TokenInvalidEvent event) {
        IMService.stop(this);
        // The sdtsw flavor gets its own wording, shown for the long duration.
        if (Flavor.sdtsw.match()) {
            Toast.makeText(ValidateTokenActivity.this, "当前登陆状态已失效，请重新登录", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ValidateTokenActivity.this, "登录已超时，请重新登录", Toast.LENGTH_SHORT).show();
        }
        //将用户状态设置为未登录
        MvpApp.instance.setUser(null);
        MvpApp.NORMAL_QUIT = true;
        JPushInterface.deleteAlias(this, 0);
        startActivity(LoginActivity.getStartIntent(ValidateTokenActivity.this));
        ValidateTokenActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; otherwise the bus would still reference the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
