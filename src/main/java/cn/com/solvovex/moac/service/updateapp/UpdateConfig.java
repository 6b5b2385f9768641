/*
 * Sets up and starts app-update checks through UpdateHelper. init calls UpdateHelper.init, then
 * configures a POST request that names a module and a Gson parser that turns the server reply into
 * an UpdateInfo. The other three methods take the helper from getInstance(), set an update type
 * and listeners, and call check(activity). autoUpdate, manualUpdate and silentCheckUpdate differ
 * in how they report results: by closing the activity, by toasts, or by storing the result in a
 * MineItem.
 */
package cn.com.solvovex.moac.service.updateapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.ui.mine.MineEvoFragment;
import cn.com.solvovex.moac.update.UpdateHelper;
import cn.com.solvovex.moac.update.bean.UpdateInfo;
import cn.com.solvovex.moac.update.bean.type.RequestType;
import cn.com.solvovex.moac.update.bean.type.UpdateType;
import cn.com.solvovex.moac.utils.LogUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class UpdateConfig {

    private static final String TAG = "---update";

    /**
     * 初始化更新操作
     */
    public static void init(Context context) {

        String module;
        // The dongyingOutSource flavor asks for its own module. Every other flavor asks for the
        // plain app module.
        if (Flavor.dongyingOutSource.match()) {
            module = "module=dongyingOutSourceApp";
        } else {
            module = "module=app";
        }
        // UpdateHelper.init runs before any configuration, so later getInstance() calls find a
        // helper that already has the context.
        UpdateHelper.init(context);
        UpdateHelper
                .getInstance()
                .setRequestMethod(RequestType.post)
                .setRequestPostUrl(
                        ApiEndPoint.UPDATE_URL,
                        module)
                .setJsonParser(new UpdateHelper.ParseData() {
                    @Override
                    public UpdateInfo parse(String response) {
                        Log.d(TAG, "response=" + response);
                        Gson gson = new Gson();
                        UpdateBean updateBean;
                        try {
                            // If the JSON is malformed, Gson throws JsonSyntaxException, and the
                            // parser returns null instead of letting the exception escape.
                            updateBean = gson.fromJson(response, UpdateBean.class);
                        } catch (JsonSyntaxException e) {
                            return null;
                        }
                        // Only the error code "0" counts as success. A null bean, a null or
                        // different code, or null data all yield null.
                        if (updateBean != null && updateBean.getErrorCode() != null && updateBean.getErrorCode().equals("0")) {
                            UpdateBean.DataBean data = updateBean.getData();
                            if (data != null) {
                                UpdateInfo updateInfo = new UpdateInfo();
                                updateInfo.setUpdateUrl(data.getAndroidUrl());
                                LogUtils.D(TAG, "url=" + data.getAndroidUrl());
                                // The version name is the text form of the numeric version. For
                                // example, androidVersion 42 gives name "42" and version code 42.
                                updateInfo.setVersionName(String.valueOf(data.getAndroidVersion()));
                                updateInfo.setVersionCode(data.getAndroidVersion());
                                updateInfo.setUpdateContent(data.getAndroidDes());
                                // The server's force flag is copied unchanged. autoUpdate's
                                // ForceListener later receives it as isForce when the user
                                // cancels.
                                updateInfo.setForce(data.getForce());
                                return updateInfo;
                            } else {
                                return null;
                            }

                        }
                        return null;
                    }
                });
    }

    /**
     * 自动更新
     */
    public static void autoUpdate(final Activity activity) {
        // Passing null to setUpdateListener drops any listener left by a manual or silent check,
        // so an automatic check reports nothing through one.
        UpdateHelper.getInstance()
                .setUpdateListener(null)
                .setUpdateType(UpdateType.autoupdate)
                .setForceListener(new UpdateHelper.ForceListener() {
                    @Override
                    public void onUserCancel(boolean isForce) {
                        // The activity closes only when a forced update is cancelled. If the
                        // update is optional, a cancel leaves the activity open.
                        if (isForce) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                })
                .check(activity);
    }

    /**
     * 手动检测更新
     */
    public static void manualUpdate(final Activity activity, final boolean isAutoUpdate) {
        // isAutoUpdate only decides whether toasts appear. If it is true, none of the three
        // callbacks shows anything.
        UpdateHelper.getInstance()
                .setUpdateType(UpdateType.checkupdate)
                .setUpdateListener(new UpdateHelper.UpdateListener() {
                    @Override
                    public void noUpdate() {
                        if (!isAutoUpdate) {
                            if (activity != null) {
                                // This message names a fixed version string. It does not read the
                                // version from the installed app or from the server.
                                ToastUtils.shortInfoToast(activity, "1.1.7.2已经是最新版本了");
                            }
                        }
                    }

                    @Override
                    public void onCheckError(int code, String errorMsg) {
                        if (!isAutoUpdate) {
                            if (activity != null) {
                                ToastUtils.shortInfoToast(activity, "检测更新失败");
                            }
                        }
                    }

                    @Override
                    public void onUserCancelUpdate() {
                        if (!isAutoUpdate) {
                            if (activity != null) {
                                ToastUtils.shortInfoToast(activity, "用户取消");
                            }
                        }
                    }
                })
                .check(activity);
    }

    /**
     * 静默检测更新
     */
    public static void silentCheckUpdate(final Activity activity, final MineEvoFragment.MineItem mineItem){
        // No toasts are shown. Each outcome is written into mineItem, so mineItem must not be
        // null.
        UpdateHelper.getInstance()
                .setUpdateType(UpdateType.checkupdate)
                .setUpdateListener(new UpdateHelper.UpdateListener() {
                    @Override
                    public void noUpdate() {
                        // Clearing the item on no update, error or cancel means a result left by
                        // an earlier check does not linger.
                        mineItem.setUpdate(null);
                    }

                    @Override
                    public void onCheckError(int code, String errorMsg) {
                        mineItem.setUpdate(null);

                    }

                    @Override
                    public void onUserCancelUpdate() {
                        mineItem.setUpdate(null);

                    }

                    @Override
                    public void hasUpdate(UpdateInfo updateInfo) {
                        // Only this callback stores a non-null UpdateInfo.
                        mineItem.setUpdate(updateInfo);
                    }
                })
                .check(activity);
    }
}
