/*
 * Presenter for the main screen. On attach it runs a chain of steps: the function-list request
 * saves tabs, segments, functions and quick entries; then the common-functions request saves its
 * list; then getTabs reads the saved tabs and passes them to loadUI. A failure at any stage hides
 * loading and reports the message. It also manages the badge-polling manager, saves the device
 * token, and syncs missed messages. Each Rx subscription is added to the CompositeDisposable
 * supplied by BasePresenter.
 */
package cn.com.solvovex.moac.ui.main;

import android.app.Activity;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.Tab;
import cn.com.solvovex.moac.data.network.api.CommonFunctionListApi;
import cn.com.solvovex.moac.data.network.api.FunctionListApi;
import cn.com.solvovex.moac.data.network.model.CommonFunctionResponse;
import cn.com.solvovex.moac.data.network.model.FunctionListResponse;
import cn.com.solvovex.moac.data.network.model.GetBadgeNumberRequest;
import cn.com.solvovex.moac.data.network.model.MessageResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.service.model.ReconnectedEvent;
import cn.com.solvovex.moac.service.model.SyncMessageEvent;
import cn.com.solvovex.moac.service.updateapp.UpdateConfig;
import cn.com.solvovex.moac.ui.base.BasePresenter;
import cn.com.solvovex.moac.utils.BadgeUtil;
import cn.com.solvovex.moac.utils.IMUtil;
import cn.com.solvovex.moac.utils.LogUtils;
import cn.com.solvovex.moac.utils.MessageCenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MainPresenter<V extends MainMvpView> extends BasePresenter<V> implements MainMvpPresenter<V> {

    private static final String TAG = "MainPresenter";

    /**
     * Handle of the running badge poller. It is null until the first startQueryBadge, and
     * stopQueryBadge disposes it but leaves the reference set.
     */
    private BadgeUtil.BadgeManager badgeManager;

    /**
     * onAttach checks this injected activity so that auto-update runs only when the host is
     * MainActivity.
     */
    @Inject
    public Activity activity;

    @Inject
    public MainPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Loading is shown before the first request; hideLoading is called only at the end of the
        // chain in getTabs or on a failure.
        getUIConfig();
        if (activity instanceof MainActivity) {
            UpdateConfig.autoUpdate(activity);
        }
    }

    private void getUIConfig() {
        getMvpView().showLoading();
        getCompositeDisposable().add(new FunctionListApi(getDataManager()) {

            @Override
            protected void onSuccess(FunctionListResponse object) {
                // Save tabs, segments and functions
                getDataManager().saveTab(object.getUiConfig().getTabList());
                getDataManager().saveSegment(object.getUiConfig().getSegmentList());
                getDataManager().saveFunction(object.getUiConfig().getFunctionList());
                getDataManager().saveQuickEntries(object.getUiConfig().getQuickEntries());
                // Common functions are requested only after the function list is saved, so getTabs
                // reads tabs only after both saves finish.
                getCommonFunctions();
            }

            @Override
            protected void onFail(String code, String msg) {
                getMvpView().hideLoading();
                getMvpView().onError(msg);
            }
        }.build().post());
    }

    private void getCommonFunctions() {
        getCompositeDisposable().add(new CommonFunctionListApi(getDataManager()) {

            @Override
            protected void onSuccess(CommonFunctionResponse response) {
                getDataManager().saveCommonFunctions(response.getData());
                getTabs();
            }

            @Override
            protected void onFail(String code, String msg) {
                getMvpView().hideLoading();
                getMvpView().onError(msg);
            }
        }.build().post());
    }

    public void getTabs() {
        // For this flavor, getTabs skips the database and uses four fixed tabs at positions 0 to
        // 3.
        if(Flavor.dongyingOutSource.match()){
            List<Tab> tabs = new ArrayList<>();
            tabs.add(new Tab("3705OutSourceT1", "\u5f85\u529e", 0));
            tabs.add(new Tab("3705OutSourceT2", "\u529e\u7ed3", 1));
            tabs.add(new Tab("3705T4", "\u901a\u8baf\u5f55", 2));
            tabs.add(new Tab("3705OutSourceT3", "\u6211\u7684", 3));
            getMvpView().loadUI(tabs);
            getMvpView().hideLoading();
            return;
        }

        // The saved tabs are read on the io scheduler and delivered on the main thread, because
        // loadUI changes views.
        getCompositeDisposable().add(getDataManager().getTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Tab>>() {
                    @Override
                    public void accept(@NonNull List<Tab> tabs) throws Exception {
                        getMvpView().loadUI(tabs);
                        getMvpView().hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        getMvpView().onError(throwable.getMessage());
                        getMvpView().hideLoading();
                    }
                }));
    }

    @Override
    public void startQueryBadge(GetBadgeNumberRequest request, BadgeUtil.Notifier notifier) {
        // Both branches restart the notifier singleton and build a new manager; the else branch
        // first disposes the previous one so only one poller runs.
        if (badgeManager == null) {
            BadgeUtil.Notifier.getInstance().start();
            badgeManager = BadgeUtil.BadgeManager.getInstance().notifier(notifier).param(request).start();
        } else {
            stopQueryBadge();
            BadgeUtil.Notifier.getInstance().start();
            badgeManager = BadgeUtil.BadgeManager.getInstance().notifier(notifier).param(request).start();
        }
    }

    @Override
    public void stopQueryBadge() {
        if (badgeManager != null) {
            try {
                // A dispose failure is logged, not thrown, so onStop and onDetach go on normally.
                badgeManager.dispose();
            } catch (Exception e) {
                LogUtils.E(TAG, "stop badge Manger fail");
            }
        }
    }

    @Override
    public void onDetach() {
        stopQueryBadge();
        mMvpView = null;

    }


    @Override
    public void saveDeviceToken(final String deviceToken) {
        getCompositeDisposable().add(getDataManager()
                .saveDeviceToken(deviceToken)
                .map(new Function<StringResponse, String>() {
                    @Override
                    public String apply(StringResponse s) throws Exception {
                        // Persist the token locally once the server accepted it
                        getDataManager().updateDeviceToken(deviceToken);
                        // The subscriber ignores this value; the empty string only fits map's
                        // return type.
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Fetches messages newer than the latest local one, stores them,
     * then applies withdraw messages.
     */
    @Override
    public void syncMessage() {
        // The event with code 4369 is posted on the caller's thread before the chain starts; the
        // event with code 4370 is posted after all messages are processed.
        EventBus.getDefault().post(new SyncMessageEvent(4369));
        getCompositeDisposable().add(getDataManager()
                .getMaxMessageTime()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, Observable<MessageResponse>>() {
                    @Override
                    public Observable<MessageResponse> apply(Long aLong) throws Exception {
                        // The newest local message time is the value passed to the server sync
                        // call.
                        return getDataManager().syncMessage(aLong);
                    }
                })
                .flatMap(new Function<MessageResponse, Observable<String>>() {
                    @Override
                    public Observable<String> apply(MessageResponse response) throws Exception {
                        List<MessageResponse.MessageBean> msgList = response.getMessageBeanList();
                        List<JSONObject> withDrawMsg = new ArrayList<>();
                        for (MessageResponse.MessageBean bean : msgList) {
                            Log.d("TestWithDraw", "received sync message from server : " + bean.getMsgcontent());
                            // Content that is not valid JSON throws here. That error ends the
                            // whole chain in the error consumer, so the messages after it in the
                            // batch are not stored.
                            JSONObject data = new JSONObject(bean.getMsgcontent());
                            String action = null;
                            try {
                                // A missing "emit" key leaves action null, so the message is
                                // handled as an ordinary one.
                                action = data.getString("emit");
                            } catch (Exception e) {

                            }
                            // For example, content with emit "ch" is set aside, while every other
                            // message is stored at once through processSyncMessage.
                            if ("ch".equals(action)) {
                                withDrawMsg.add(data);
                                continue;
                            }
                            processSyncMessage(data);
                        }
                        // Withdraw messages are applied after all others are saved
                        for (JSONObject data : withDrawMsg) {
                            IMUtil.dealWithDrawMsg(getDataManager(), data);
                        }
                        EventBus.getDefault().post(new SyncMessageEvent(4370));
                        return Observable.just("11");
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aLong) throws Exception {
                        getMvpView().syncSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Log.d("---IMthrowable", throwable.toString());
                        // Any failure posts ReconnectedEvent with code 2 and a status text.
                        // syncSuccess is not called in that case, so IMService polling never
                        // starts from this sync.
                        EventBus.getDefault().post(new ReconnectedEvent(2, "\u6b63\u5728\u5efa\u7acb\u5373\u65f6\u901a\u8baf\u8fde\u63a5...."));
                    }
                })
        );
    }

    @Override
    public void uploadIMEI(String imei) {
    }

    private void processSyncMessage(JSONObject object) {
        // Converts the JSON for the current user's employee number; a null result means the object
        // could not be converted, and it is skipped.
        MessageInfo info = MessageCenter.transformData(object, MvpApp.instance.getUser_2().getEmpno());
        if (info == null) {
            return;
        }
        // Skip messages already stored under the same hzkey
        if (getDataManager().checkHzkey(info.getHzkey())) {
            return;
        }

        // The message info is saved first, then the history entry built from it is stored already
        // marked as read.
        getDataManager().saveMessageInfo(info);
        MessageHis his = MessageCenter.getMessageHis(info);
        his.setHasRead(1);
        getDataManager().saveMessageHis(his);
    }


}
