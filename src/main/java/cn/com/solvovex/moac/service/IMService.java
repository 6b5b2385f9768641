/*
 * Runs a started Android service that keeps one WebSocket connection to the chat server, logs the
 * user in over it, sends chat and control frames, and turns incoming JSON frames into stored
 * messages, EventBus events and notifications. Callers never bind; the static helpers put an
 * "operation" extra on an Intent, and onStartCommand dispatches on it. Connection status lives on
 * MvpApp and is read and written through getStatus and setStatus, while WsListener relays socket
 * callbacks back into the service. A successful connect triggers login and a 10-second heartbeat;
 * a failed or dropped connection clears the logged-on flag and schedules a reconnect on the
 * main-thread Handler. Chat messages are only sent once the server has answered the login with its
 * AlreadyLogon frame.
 */
package cn.com.solvovex.moac.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.di.component.DaggerServiceComponent;
import cn.com.solvovex.moac.di.module.ServiceModule;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.IMGroupActivity;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.service.model.GroupBroadcastEvent;
import cn.com.solvovex.moac.service.model.MessageSend;
import cn.com.solvovex.moac.service.model.NetChangedEvent;
import cn.com.solvovex.moac.service.model.ReconnectedEvent;
import cn.com.solvovex.moac.service.model.RoomCreatedEvent;
import cn.com.solvovex.moac.ui.notice.noticecontent.NoticeAlertDialog;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.IMUtil;
import cn.com.solvovex.moac.utils.MessageCenter;
import cn.com.solvovex.moac.websocket.WsStatus;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onBind returns null, so the service lives only through startService and stopService calls made
 * by the static helpers below.
 */
public class IMService extends Service {
    private static final String TAG = "---IMService";
    /**
     * Filled by the Dagger injection in onCreate, so nothing may touch it before onCreate has run.
     */
    @Inject
    DataManager mDataManager;

    private boolean mServiceAlive = true;

    /**
     * Codes passed to handleError when there is no active network or when the socket is not open.
     */
    public static final int ERROR_TYPE_NO_NET_WORK = 1;
    public static final int ERROR_TYPE_UNCONNECTED = 2;

    private NotificationManager mNotificationManager;
    /**
     * Reset to false by WsListener on a connect error or disconnect, and set to true only by the
     * AlreadyLogon frame in handleMessage.
     */
    private boolean alreadyLogon; //已经登录完成，可以发送消息

    //intent参数
    public static final String OPERATION_INIT = "init";
    /**
     * Values of the "operation" extra that onStartCommand switches on; a missing or empty value is
     * handled like OPERATION_INIT.
     */
    public static final String OPERATION_SEND_MESSAGE = "sendMessage";
    public static final String OPERATION_CREATE_ROOM = "createRoom";
    public static final String OPERATION_BROADCAST = "broadcast";
    public static final String OPERATION_WITH_DRAW = "with_draw";


    // 消息类型
    public static final String EMIT_CS = "cs";
    /**
     * Values of the "emit" field that handleMessage switches on; EMIT_CREATE_ROOM is also used as
     * the outgoing messagehead when creating a room.
     */
    public static final String EMIT_CH = "ch";
    public static final String EMIT_CHAT = "liaotian";
    public static final String EMIT_CLHZKEY = "clientreply";
    public static final String EMIT_ALREADY_LOGON = "AlreadyLogon";
    public static final String EMIT_CREATE_ROOM = "createqun";
    public static final String EMIT_QUIT_GROUP = "delperfromgroup";
    public static final String EMIT_DISMISS_GROUP = "disbandgroup";


    //连接超时和帧队列大小
    private static final int CONNECT_TIMEOUT = 3000;
    /**
     * CONNECT_TIMEOUT is in milliseconds and goes to createSocket; FRAME_QUEUE_SIZE goes to
     * setFrameQueueSize on every new socket.
     */
    private static final int FRAME_QUEUE_SIZE = 5;

    /**
     * Disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;

    private WsListener mListener;

    /**
     * Safe to call repeatedly: init returns early when the socket is already open or a connect is
     * in progress.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IMService.class);
        intent.putExtra("operation", OPERATION_INIT);
        context.startService(intent);
    }

    public static void createRoom(Context context, String roomName) {
        Intent intent = new Intent(context, IMService.class);
        intent.putExtra("operation", OPERATION_CREATE_ROOM);
        intent.putExtra("roomName", roomName);
        context.startService(intent);
    }

    public static void sendBroadCast(Context context, String message) {
        Intent intent = new Intent(context, IMService.class);
        intent.putExtra("operation", OPERATION_BROADCAST);
        intent.putExtra("message", message);
        context.startService(intent);
    }

    /**
     * Sets no "operation" extra, so onStartCommand takes the same init path as a null intent.
     */
    public static void start(Context context, int resource) {
        Intent intent = new Intent(context, IMService.class);
        intent.putExtra("resource", resource);
        context.startService(intent);
    }

    /**
     * Builds the withdraw request on the caller's thread: mine carries the current user, scid is
     * the clhzkey of the message being withdrawn, and the new clhzkey is the empno followed by the
     * current time in milliseconds, e.g. empno "a1" at 123456789 gives "a1123456789". A
     * JSONException is only printed, so whatever was filled in before it is still sent.
     */
    public static void withDrawMessage(Context context, MessageInfo messageInfo) {
        Intent intent = new Intent(context, IMService.class);
        JSONObject returnJson = new JSONObject();
        JSONObject mine = new JSONObject();
        String clhzKey = MvpApp.instance.getUser_2().getEmpno() + System.currentTimeMillis();
        try {
            mine.put("id", MvpApp.instance.getUser_2().getEmpno());
            mine.put("username", MvpApp.instance.getUser_2().getUserName());
            returnJson.put("mine", mine);
            returnJson.put("scid", messageInfo.getClhzkey());
            returnJson.put("clhzkey", clhzKey);
            returnJson.put("messagehead", "onMessage_ch");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("message", returnJson.toString());
        intent.putExtra("operation", OPERATION_WITH_DRAW);
        context.startService(intent);
    }

    /**
     * The message must be the text of a JSON object that has a clhzkey field, because sendMessage
     * splices a field in after its first character and reads clhzkey back out.
     */
    public static void pushMessage(Context context, String message) {
        Intent intent = new Intent(context, IMService.class);
        intent.putExtra("message", message);
        intent.putExtra("operation", OPERATION_SEND_MESSAGE);
        context.startService(intent);
    }


    /**
     * Stopping the service runs onDestroy, which cancels any pending reconnect and closes the
     * socket.
     */
    public static void stop(Context context) {
        context.stopService(new Intent(context, IMService.class));
    }


    public IMService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //创建服务，只有需要的时候会调用这个方法
    @Override
    public void onCreate() {
        // Injection has to finish before any code path reaches mDataManager; the isRegistered
        // check keeps EventBus from throwing if this instance is already registered.
        super.onCreate();
        Log.d(TAG, "onCreate() called");
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        DaggerServiceComponent.builder()
                .applicationComponent(((MvpApp) getApplication())
                        .getComponent())
                .serviceModule(new ServiceModule(this))
                .build().inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates this sticky service, so the connection
        // is simply restarted; START_STICKY is returned on every path.
        if (intent == null) {
            init();
            return START_STICKY;
        }
        String operation = intent.getStringExtra("operation");
        if (operation == null || "".equals(operation)) {
            init();
            return START_STICKY;
        }
        String message, roomName;
        JSONObject returnJson;
        switch (operation) {
            case OPERATION_INIT:
                init();
                break;
            case OPERATION_SEND_MESSAGE:
                // Exceptions from sendMessage, such as text that is not a JSON object or lacks
                // clhzkey, are printed here so one bad message does not reach the system.
                try {
                    message = intent.getStringExtra("message");
                    sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case OPERATION_CREATE_ROOM:
                roomName = intent.getStringExtra("roomName");
                // The server answers this request with a frame whose emit is createqun, which
                // handleMessage turns into a RoomCreatedEvent.
                returnJson = new JSONObject();
                try {
                    returnJson.put("messagehead", EMIT_CREATE_ROOM);
                    returnJson.put("roomname", roomName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendOperation(returnJson.toString());
                break;
            case OPERATION_BROADCAST:
                // Broadcast and withdraw text is forwarded unchanged; sendOperation drops it
                // without notice if the socket is not open.
                message = intent.getStringExtra("message");
                sendOperation(message);
                break;
            case OPERATION_WITH_DRAW:
                message = intent.getStringExtra("message");
                sendOperation(message);
                break;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Order matters: the pending reconnect is removed so the Handler cannot open a new socket
        // after destroy, a stale CONNECTING status is turned into CONNECT_FAIL so a later init is
        // not blocked by it, and disconnect disposes the listener before closing, so the close
        // callback finds no host and cannot schedule a reconnect.
        super.onDestroy();
        mServiceAlive = false;
        mCompositeDisposable.dispose();
        cancelReconnect();
        if (getStatus() == WsStatus.CONNECTING) {
            setStatus(WsStatus.CONNECT_FAIL);
        }
        disconnect();
        EventBus.getDefault().unregister(this);
    }


    public boolean isWsConnected() {
        return ws != null && ws.isOpen();
    }

    public void init() {
        // Three guards run before connecting: no network reports an error and stops, an open
        // socket needs nothing, and a CONNECTING status means a connect or scheduled reconnect is
        // already under way, so a second socket is not created.
        Log.d(TAG, "init() called");
        try {
            if (!isNetConnect()) {
                handleError(ERROR_TYPE_NO_NET_WORK);
                return;
            }
            if (ws != null && ws.isOpen()) {
                return;
            }
            if (getStatus() == WsStatus.CONNECTING) {
                return;
            }
            syncAndConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Heartbeat timer; non-null only between serverPing and stopServerPing.
     */
    private Timer timer;

    /**
     * The field is nulled because a cancelled java.util.Timer cannot be scheduled again, so the
     * next serverPing must create a new one.
     */
    private void stopServerPing() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The first heartbeat goes out 10000 ms after connecting and then every 10000 ms, on the
     * Timer's own thread; sendOperation is synchronized, so it does not interleave with other
     * sends from this service.
     */
    private void serverPing() {
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                JSONObject returnJson = new JSONObject();
                try {
                    returnJson.put("messagehead", "heartbeat");
                    sendOperation(returnJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        timer = new Timer();
        timer.schedule(tt, 10000, 10000);
    }

    private void login() {
        // login is called from onConnected; if the socket has already closed by then, the status
        // is set to fail before reconnect, since reconnect ignores calls while the status is
        // CONNECTING.
        if (ws == null || !ws.isOpen()) {
            handleError(ERROR_TYPE_UNCONNECTED);
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
            return;
        }
        try {
            JSONObject returnJson = new JSONObject();
            // The server's AlreadyLogon reply to this frame is what sets alreadyLogon and lets
            // sendMessage pass messages on.
            returnJson.put("messagehead", "logon");
            returnJson.put("empno", MvpApp.instance.getUser_2().getEmpno());
            returnJson.put("resource", "android");
            sendOperation(returnJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status is kept on the MvpApp instance rather than in a field, so other components can
     * read it and it survives this service instance.
     */
    private WsStatus getStatus() {
        return MvpApp.instance.getImServiceStatus();
    }

    private void setStatus(WsStatus status) {
        MvpApp.instance.setImServiceStatus(status);
    }


    /**
     * The current socket; syncAndConnect replaces it on every connect attempt.
     */
    private WebSocket ws;

    public void disconnect() {
        // The listener is disposed before the socket is closed, so callbacks raised while this
        // socket closes cannot reach the service.
        if (mListener != null)
            mListener.dispose();
        stopServerPing();
        if (ws != null) {
            ws.disconnect();
        }
    }

    public void connect() {
        // Only reconnects when a socket exists and is closed; with ws still null nothing happens
        // here, and init is the call that creates the first socket.
        if (!isNetConnect()) {
            handleError(ERROR_TYPE_NO_NET_WORK);
            return;
        }
        if (ws != null && !ws.isOpen()) {
            reconnect();
        }
    }

    /**
     * A Service is constructed on the main thread, so this Handler and mReconnectTask run there
     * too.
     */
    private Handler mHandler = new Handler();
    /**
     * Incremented for each scheduled reconnect and reset to zero by cancelReconnect or when there
     * is no network.
     */
    private int reconnectCount = 0;//重连次数
    private long minInterval = 5000;//重连最小时间间隔
    private long maxInterval = 60000;

    public void reconnect() {
        // Being offline resets the counter but does not stop the retry from being scheduled below.
        if (!isNetConnect()) {
            reconnectCount = 0;
        }
        // When MvpApp.NORMAL_QUIT is set, the status is left at CONNECT_FAIL and no retry is
        // scheduled.
        if (MvpApp.NORMAL_QUIT) {
            setStatus(WsStatus.CONNECT_FAIL);
            return;
        }
        // The status is set to CONNECTING before posting, so further calls during the wait are
        // ignored, e.g. a drop at time t runs syncAndConnect at t + 5000 ms exactly once.
        if ((ws == null || !ws.isOpen()) && getStatus() != WsStatus.CONNECTING) {
            reconnectCount++;
            setStatus(WsStatus.CONNECTING);

            mHandler.postDelayed(mReconnectTask, minInterval);
        }
    }

    public void syncAndConnect() {
        // A ReconnectedEvent with code 2 and the reconnect hint is posted first so observers can
        // show that a connection attempt has started.
        setStatus(WsStatus.CONNECTING);
        EventBus.getDefault().post(new ReconnectedEvent(2, getString(R.string.hint_reconnect)));
        // The previous socket and its listener are torn down before a new pair is built, so at
        // most one listener refers to this service.
        if (ws != null) {
            ws.disconnect();
        }
        if (mListener != null) {
            mListener.dispose();
        }
        try {
            // connectAsynchronously returns at once; the outcome arrives later in onConnected or
            // onConnectError on the library's thread. An IOException from createSocket only marks
            // the status as failed and schedules no retry.
            ws = new WebSocketFactory()
                    .createSocket(ApiEndPoint.WS_BASE_URL, CONNECT_TIMEOUT)
                    .setFrameQueueSize(FRAME_QUEUE_SIZE)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(mListener = new WsListener(this))
                    .connectAsynchronously();
        } catch (IOException e) {
            setStatus(WsStatus.CONNECT_FAIL);
            e.printStackTrace();
        }
    }

    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {

                // Listeners are cleared on the old socket so its late callbacks cannot trigger
                // another reconnect while the new socket is being opened.
                if (ws != null) {
                    ws.clearListeners();
                }
                syncAndConnect();
            } catch (Exception e) {
                // On an exception the status becomes CONNECT_FAIL so a later init or reconnect is
                // not blocked, but no new retry is scheduled from here.
                setStatus(WsStatus.CONNECT_FAIL);
                e.printStackTrace();
            }
        }
    };


    private void cancelReconnect() {
        // Called on a successful connect and in onDestroy; removing the callback drops a reconnect
        // that has been scheduled but has not yet run.
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    private boolean isNetConnect() {
        // Uses the application context from MvpApp and returns true only when an active network
        // exists and reports itself as connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) MvpApp.instance
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return networkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }


    public synchronized void sendOperation(String msg) {
        // Synchronized on the service, so heartbeats, acknowledgements and chat messages from
        // different threads go out one at a time; text is dropped without notice when the socket
        // is not open.
        if (ws != null && ws.isOpen()) {
            ws.sendText(msg);
        }
    }

    public synchronized void sendMessage(String msg) throws Exception {
        // Inserts "mobile":"1", right after the opening brace, e.g. {"clhzkey":"k1"} becomes
        // {"mobile":"1","clhzkey":"k1"}; a missing clhzkey makes getString throw to the caller.
        StringBuffer sb = new StringBuffer(msg);
        sb.insert(1, "\"mobile\":\"1\",");
        String realMsg = sb.toString();
        JSONObject jobj = new JSONObject(realMsg);
        String id = jobj.getString("clhzkey");


        // With no open socket the message is reported as failed at once and a reconnect is started
        // unless one is already in progress; nothing is queued for later.
        if (ws == null || !ws.isOpen()) {
            postSendFailed(id);
            if (getStatus() != WsStatus.CONNECTING) {
                reconnect();
            }
        } else {
            // The socket is open but the login reply has not arrived yet, so the message is
            // reported as failed and not retried here.
            if (alreadyLogon == false) {
                postSendFailed(id);

            } else {
                // Success is not reported here; it arrives later as a clientreply frame handled in
                // handleMessage.
                ws.sendText(realMsg);
            }
        }
    }

    private synchronized void handleMessage(String msg) {
        // Called from WsListener.onTextMessage for every text frame; malformed JSON or a frame
        // without emit is printed and ignored, and an unknown emit value matches no case.
        JSONObject obj;
        try {
            obj = new JSONObject(msg);
            String emit = obj.getString("emit");
            switch (emit) {
                case EMIT_CS:
                case EMIT_CHAT:
                    // A frame without hzkey gets the current time in milliseconds, so two such
                    // frames are only treated as duplicates if they arrive in the same
                    // millisecond.
                    if (!obj.has("hzkey")) {
                        obj.put("hzkey", "" + System.currentTimeMillis());
                    }
                    String hzkey = obj.getString("hzkey");
                    // A message already stored for this user is only acknowledged again with
                    // sendHz and is not saved or shown a second time.
                    if (mDataManager.checkMessageExistSync(hzkey, MvpApp.instance.getUser_2().getEmpno().toLowerCase())) {
                        sendHz(hzkey);
                    } else {
                        processMessageBody(obj);
                    }
                    break;
                case EMIT_DISMISS_GROUP:
                    // Local history for the dismissed group is always deleted; the event is posted
                    // only when that group is the chat currently open, i.e. equal to
                    // MvpApp.ChatUserID.
                    String groupId = obj.getString("qunid");
                    mDataManager.deleteHistoryMessage(MvpApp.instance.getUser_2().getEmpno().toLowerCase(), groupId);
                    if (groupId.equals(MvpApp.ChatUserID)) {
                        EventBus.getDefault().post(new GroupBroadcastEvent(emit, groupId, ""));
                    }
                    break;
                case EMIT_QUIT_GROUP:
                    // The list is lowercased because the empno it is matched against is lowercased
                    // as well.
                    String members = obj.getString("empnolist").toLowerCase();
                    String room = obj.getString("qunid");
                    // The empno must appear as a whole entry in the lowercased list, not as part
                    // of a longer entry.
                    if (containsMember(members, MvpApp.instance.getUser_2().getEmpno().toLowerCase()) && room.equals(MvpApp.ChatUserID)) {
                        EventBus.getDefault().post(new GroupBroadcastEvent(emit, room, members));
                    }
                    // History for the room is deleted whenever the user is in the removed list,
                    // whether or not that room is currently open.
                    if (containsMember(members, MvpApp.instance.getUser_2().getEmpno().toLowerCase())) {
                        mDataManager.deleteHistoryMessage(MvpApp.instance.getUser_2().getEmpno().toLowerCase(), room);
                    }
                    break;
                case EMIT_CH:

                    // A ch frame is a withdrawn message; dealWithDraw acknowledges it and updates
                    // the stored message.
                    dealWithDraw(obj);
                    break;
                case EMIT_CREATE_ROOM:
                    // On "success" the event carries the room name; on any other result it carries
                    // an empty name and the server's result text.
                    String result = obj.getString("result");
                    if ("success".equals(result)) {
                        String roomName = obj.getString("roomname");
                        EventBus.getDefault().post(new RoomCreatedEvent(roomName, result));
                    } else {
                        EventBus.getDefault().post(new RoomCreatedEvent("", result));
                    }
                    break;
                case EMIT_CLHZKEY:
                    // The server confirms a sent message: its clhzkey identifies the message and
                    // now is the server time stored as its send time.
                    long time = obj.getLong("now");
                    String clhzKey = obj.getString("clhzkey");
                    postSendSuccess(clhzKey, time);

                    break;
                case EMIT_ALREADY_LOGON:
                    alreadyLogon = true;
                    // TIME_INTERVAL is server time minus local time, e.g. server 1000500 and local
                    // 1000000 give 500, meaning the server is 500 ms ahead.
                    long serverTime = obj.getLong("time");
                    AppConstants.TIME_INTERVAL = serverTime - System.currentTimeMillis();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the empno only when it is bounded by the start or end of the text or by a character
     * outside a-z, 0-9 and underscore, e.g. in "a1,a12" the empno "a1" and "a12" match but "a"
     * does not; Pattern.quote keeps regex characters in the empno literal. Uppercase letters count
     * as separators, so both arguments are expected to be lowercase.
     */
    private static boolean containsMember(String members, String empno) {
        return Pattern.compile("(^|[^a-z0-9_])" + Pattern.quote(empno) + "([^a-z0-9_]|$)")
                .matcher(members).find();
    }

    private void dealWithDraw(JSONObject obj) {
        // The acknowledgement goes out first; a frame without hzkey is printed and processing
        // continues.
        try {
            String hzkey = obj.getString("hzkey");
            sendHz(hzkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // IMUtil.dealWithDrawMsg returns the updated message or null; on null nothing is posted or
        // shown.
        MessageInfo info = IMUtil.dealWithDrawMsg(mDataManager, obj);
        if (info != null) {
            EventBus.getDefault().post(info);
            Intent intent = new Intent();
            intent.putExtra("id", info.getId());
            intent.putExtra("time", info.getTime());
            // Group messages open IMGroupActivity titled with the group name; any other chat type
            // opens IMSingleActivity titled with the talker name.
            if ("group".equals(info.getChatType())) {
                intent.setClass(getApplicationContext(), IMGroupActivity.class);
                intent.putExtra("type", info.getChatType());
                intent.putExtra("name", info.getGroupName());
                showNotification(intent, info.getGroupName(), info.getText(), info.getTalkerId());
            } else {
                intent.setClass(getApplicationContext(), IMSingleActivity.class);
                intent.putExtra("type", info.getChatType());
                intent.putExtra("name", info.getTalkerName());
                showNotification(intent, info.getTalkerName(), info.getText(), info.getTalkerId());
            }
        }
    }


    //同步消息：只保存并标记为已读，不发送notification
    private void processSyncMessage(JSONObject jsonObject) {
        // A message whose hzkey is already stored is skipped; otherwise it is saved and its
        // history entry is marked as read.
        MessageInfo info = MessageCenter.transformData(jsonObject, MvpApp.instance.getUser_2().getEmpno());
        if (info == null) {
            return;
        }
        if (mDataManager.checkHzkey(info.getHzkey())) {
            return;
        }
        mDataManager.saveMessageInfo(info);
        MessageHis messageHis = MessageCenter.getMessageHis(info);
        messageHis.setHasRead(1);
        mDataManager.saveMessageHis(messageHis);
    }


    private void processMessageBody(JSONObject jsonObject) throws Exception {
        // A frame whose source is "self" and whose data.fromid equals the current empno, ignoring
        // case, is dropped; if source or data is missing the exception is logged and processing
        // goes on.
        try {
            Log.d("---", MvpApp.instance.getUser_2().getEmpno() + "---" + jsonObject.getString("source"));
            if (jsonObject.getString("source") != null && !"".equals(jsonObject.getString("source"))
                    && jsonObject.getJSONObject("data").getString("fromid").equalsIgnoreCase(MvpApp.instance.getUser_2().getEmpno())
                    && ("self".equals(jsonObject.getString("source")))) {
                Log.d("---", "true");
                return;
            }
        } catch (Exception e) {
            Log.d("---", e.toString());
        }

        //将服务器返回的json转化为界面的js

        MessageInfo info = MessageCenter.transformData(jsonObject, MvpApp.instance.getUser_2().getEmpno());
        // transformData may return null, in which case the frame is dropped without an
        // acknowledgement.
        if (info == null) {
            return;
        }
        //如果是收到了两条相同的消息 只显示第一条
        if (checkMessageReceived(info.getHzkey()))
            return;

        // talkerID identifies the chat and is compared with MvpApp.ChatUserID, the chat currently
        // open.
        String talkerID = info.getId();
        // The message is saved and the latest message time is advanced before its history entry is
        // written.
        mDataManager.saveMessageInfo(info);
        mDataManager.updateLatestMessageTime(info.getTime());
        MessageHis messageHis = MessageCenter.getMessageHis(info);
        //如果当前正在看消息  收到消息以后默认已读 或者自己发的消息默认已读
        if (talkerID.equals(MvpApp.ChatUserID) || messageHis.getFromId().equals(MvpApp.instance.getUser_2().getEmpno().toLowerCase())) {
            messageHis.setHasRead(1);
        }
        mDataManager.saveMessageHis(messageHis);
        boolean isplay = false;
        // For the two matching flavors and a talker with that exact name, a stored history entry
        // with the same time replaces the content and the message is posted with msgId -1; in
        // every case the message is posted exactly once.
        if ((Flavor.sdtsw.match() || Flavor.dongying.match()) && "智能小G".equalsIgnoreCase(messageHis.getTalkerName())) {
            MessageHis eventMessage = mDataManager.checkMessageExistTime(messageHis.getTime(), MvpApp.instance.getUser_2().getEmpno().toLowerCase());
            if (eventMessage != null) {
                isplay = true;
                info.setContent(eventMessage.getContent());
                info.setMsgId(-1);
                EventBus.getDefault().post(info);
            }
        }
        if (!isplay) {
            EventBus.getDefault().post(info);
        }

        // The acknowledgement is sent only after the message has been saved and posted.
        sendHz(info.getHzkey());
        String messageType = info.getChatType();
        // Messages whose message type is "system" may carry an action for processSystemAction.
        if ("system".equals(info.getMessageType())) {
            processSystemAction(info);
        }

        //如果正在看的消息不是这条  发送通知
        if (!talkerID.equals(MvpApp.ChatUserID) && !messageHis.getFromId().equals(MvpApp.instance.getUser_2().getEmpno().toLowerCase())) {
            // Reached only when the message is neither from the open chat nor from the current
            // user; the extras tell the target screen which chat to open and from what time.
            Intent intent = new Intent();
            intent.putExtra("id", talkerID);
            intent.putExtra("time", info.getTime());
            if ("group".equals(messageType)) {
                intent.setClass(getApplicationContext(), IMGroupActivity.class);
                intent.putExtra("type", info.getChatType());
                intent.putExtra("name", info.getGroupName());
                showNotification(intent, info.getGroupName(), info.getText(), info.getTalkerId());
            } else {
                intent.setClass(getApplicationContext(), IMSingleActivity.class);
                intent.putExtra("type", info.getChatType());
                intent.putExtra("name", info.getTalkerName());
                showNotification(intent, info.getTalkerName(), info.getText(), info.getTalkerId());
            }
        }
    }

    /**
     * Parses content shaped like a(name('p1','p2')), e.g. "a(showTZ('hello'))" gives action showTZ
     * and params ["hello"]. Each comma-separated piece contributes the text between its first and
     * last single quote. Content that does not match leaves action empty, so the switch does
     * nothing; only showTZ is handled, opening a notice dialog with the first parameter.
     */
    private void processSystemAction(MessageInfo info) {
        String action = "";
        List<String> params = new ArrayList<>();
        Pattern pattern = Pattern.compile("a\\((\\w*)\\(([^\\)]*)\\)\\)");
        Matcher matcher = pattern.matcher(info.getContent());
        if (matcher.find()) {
            int cnt = matcher.groupCount();
            for (int i = 1; i <= cnt; i++)
                System.out.println("group " + i + " " + matcher.group(i));

            action = matcher.group(1);
            String paramStr = matcher.group(2);
            pattern = Pattern.compile("'(.*)'");
            if (paramStr != null) {
                String[] splits = paramStr.split(",");
                for (String s : splits) {
                    matcher = pattern.matcher(s);
                    if (matcher.find() && matcher.groupCount() > 0) {
                        params.add(matcher.group(1));
                        System.out.println("param : " + matcher.group(1));
                    }
                }
            }
        }

        switch (action) {
            case "showTZ":
                NoticeAlertDialog.start(this, "通知", params.get(0), "2");
                break;
        }

    }

    //已收到过的消息只回执，不再处理
    private boolean checkMessageReceived(String hzkey) {
        // Returns true and acknowledges again when the hzkey is already stored, so the caller
        // stops processing.
        if (mDataManager.checkHzkey(hzkey)) {
            sendHz(hzkey);
            return true;
        } else {
            return false;
        }
    }

    private void sendHz(String hzkey) {
        // The acknowledgement is an "answer" frame carrying the hzkey; like any sendOperation, it
        // is dropped when the socket is not open.
        JSONObject hz = new JSONObject();
        try {
            hz.put("messagehead", "answer");
            hz.put("hzkey", hzkey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendOperation(hz.toString());
    }


    /**
     * Holds the service only through a WeakReference, so the socket's listener list does not keep
     * a destroyed service alive; after dispose, getHost throws IllegalStateException and the
     * callback stops there.
     */
    private static class WsListener extends WebSocketAdapter {
        private WeakReference<IMService> serviceRf;

        public WsListener(IMService imService) {
            serviceRf = new WeakReference<>(imService);
        }

        /**
         * Called before a socket is closed or replaced; afterwards every callback that reaches
         * getHost throws instead of acting on the service.
         */
        public void dispose() {
            serviceRf.clear();
            serviceRf = null;
        }

        private IMService getHost() {
            if (serviceRf != null) {
                IMService mService = serviceRf.get();
                if (mService != null) {
                    return mService;
                }
            }
            throw new IllegalStateException("Service has bean destroyed");
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            IMService mService = getHost();
            mService.handleMessage(text);
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            IMService mService = getHost();
            mService.cancelReconnect();
            mService.setStatus(WsStatus.CONNECT_SUCCESS);
            EventBus.getDefault().post(new ReconnectedEvent(1, ""));
            mService.login();
            mService.mServiceAlive = true;
            mService.serverPing();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            exception.printStackTrace();
            EventBus.getDefault().post(new ReconnectedEvent(2, getHost().getString(R.string.hint_reconnect)));
            getHost().alreadyLogon = false;
            getHost().setStatus(WsStatus.CONNECT_FAIL);
            getHost().reconnect();
            getHost().stopServerPing();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            EventBus.getDefault().post(new ReconnectedEvent(2, getHost().getString(R.string.hint_reconnect)));
            getHost().alreadyLogon = false;
            getHost().setStatus(WsStatus.CONNECT_FAIL);
            getHost().reconnect();
            getHost().stopServerPing();
        }

        @Override
        public void onStateChanged(WebSocket websocket, WebSocketState newState) throws Exception {
            super.onStateChanged(websocket, newState);
        }

        @Override
        public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {
            super.onSendError(websocket, cause, frame);
        }

        @Override
        public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
            super.onPingFrame(websocket, frame);
        }
    }


    private void handleError(int code) {

    }


    private void showNotification(Intent intent, String title, String content, String id) {
        // For the dongyingOutSource flavor only notifications whose id is "admin" are shown.
        if (Flavor.dongyingOutSource.match() && !"admin".equals(id)) {
            return;
        }
        // Request code 22 and FLAG_UPDATE_CURRENT make all notifications share one PendingIntent,
        // so its extras always hold the latest chat. The fixed IM_NOTIFICATION_ID below also makes each
        // notification replace the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 22, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon_recent_notice)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.placeholder_moment_image))
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setUsesChronometer(false)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel; creating a channel whose id
            // already exists does not add a second one.
            NotificationChannel channel = new NotificationChannel("channel_id",
                    "app_msg", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId("channel_id");
        }
        final Notification notification = mBuilder.build();
        // The unread total is queried on the io scheduler and handled on the main thread; the
        // badge is set through applyCount, falling back to applyNotification, and the notification
        // itself is posted only once the count has arrived.
        mDataManager.getTotalUnread(MvpApp.instance.getUser_2().getEmpno().toLowerCase())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (!ShortcutBadger.applyCount(getApplicationContext(), integer)) {
                            ShortcutBadger.applyNotification(getApplicationContext(), notification, integer);
                        }
                        mNotificationManager.notify(AppConstants.IM_NOTIFICATION_ID, notification);
                    }
                });

    }


    private void postSendFailed(String clhzKey) {
        // Status 2 with time -1 marks the message as failed both for observers of MessageSend and
        // in storage.
        EventBus.getDefault().post(new MessageSend(2, clhzKey));
        mDataManager.updateSendStatus(clhzKey, 2, -1);
    }

    private void postSendSuccess(String clhzKey, long time) {
        // Status 1 stores the server time from the clientreply frame as the send time and advances
        // the latest message time.
        EventBus.getDefault().post(new MessageSend(1, clhzKey));
        mDataManager.updateSendStatus(clhzKey, 1, time);
        mDataManager.updateLatestMessageTime(time);
    }

    //接受网络连接变换的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netChanged(NetChangedEvent event) {
    }

}
