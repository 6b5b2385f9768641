/*
 * Gives the rest of the app one object for reaching the local database, the preference store, the
 * network API, file downloads and location clients. Every method except the constructor and
 * compressImage forwards its arguments to one injected helper and hands back that helper's result
 * unchanged. compressImage is the only method that does work of its own: it wraps an image
 * compression call in an Observable. The helpers are set once by the injector and kept in final
 * fields, and no other state is held. No scheduler, retry or error handling is added here, so
 * threading, failures and call order come from the helpers and from whoever subscribes.
 */
package cn.com.solvovex.moac.data;

import android.content.Context;

import cn.com.solvovex.moac.data.db.DbHelper;
import cn.com.solvovex.moac.data.db.model.ChatMessage;
import cn.com.solvovex.moac.data.db.model.CommonFunction;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.db.model.QuickEntry;
import cn.com.solvovex.moac.data.db.model.Segment;
import cn.com.solvovex.moac.data.db.model.Tab;
import cn.com.solvovex.moac.data.db.model.TodoList;
import cn.com.solvovex.moac.data.db.model.UnReadMessage;
import cn.com.solvovex.moac.data.db.model.User;
import cn.com.solvovex.moac.data.network.ApiHeader;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.api.GetScheduleResponse;
import cn.com.solvovex.moac.data.network.download.DataWatcher;
import cn.com.solvovex.moac.data.network.download.DownloadHelper;
import cn.com.solvovex.moac.data.network.location.DataObserver;
import cn.com.solvovex.moac.data.network.location.interf.ClientInterf;
import cn.com.solvovex.moac.data.network.location.interf.LocationHelper;
import cn.com.solvovex.moac.data.network.model.AddMeToRoomRequest;
import cn.com.solvovex.moac.data.network.model.AddMeToRoomResponse;
import cn.com.solvovex.moac.data.network.model.AddMemberRequest;
import cn.com.solvovex.moac.data.network.model.AddMemberResponse;
import cn.com.solvovex.moac.data.network.model.AddScheduleRequest;
import cn.com.solvovex.moac.data.network.model.AllContactRequest;
import cn.com.solvovex.moac.data.network.model.AnnualLeaveResponse;
import cn.com.solvovex.moac.data.network.model.AutoLoginResponse;
import cn.com.solvovex.moac.data.network.model.BaseInfoResponse;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CheckSessionResponse;
import cn.com.solvovex.moac.data.network.model.ClockConfigResponse;
import cn.com.solvovex.moac.data.network.model.CodeResponse;
import cn.com.solvovex.moac.data.network.model.CommentResponse;
import cn.com.solvovex.moac.data.network.model.CommitCommentRequest;
import cn.com.solvovex.moac.data.network.model.CommitteeLeadershipRequest;
import cn.com.solvovex.moac.data.network.model.CommitteeLeadershipResponse;
import cn.com.solvovex.moac.data.network.model.CompleteScheduleRequest;
import cn.com.solvovex.moac.data.network.model.ContactCollectResponse;
import cn.com.solvovex.moac.data.network.model.ContactDetailRequest;
import cn.com.solvovex.moac.data.network.model.ContactDetailResponse;
import cn.com.solvovex.moac.data.network.model.ContactResponse;
import cn.com.solvovex.moac.data.network.model.ContactStoreRequest;
import cn.com.solvovex.moac.data.network.model.ContactTdwResponse;
import cn.com.solvovex.moac.data.network.model.ContactWdxsResponse;
import cn.com.solvovex.moac.data.network.model.CopyToRequest;
import cn.com.solvovex.moac.data.network.model.DataPageRequest;
import cn.com.solvovex.moac.data.network.model.DeleteScheduleRequest;
import cn.com.solvovex.moac.data.network.model.DeleteScheduleResponse;
import cn.com.solvovex.moac.data.network.model.DepartmentAllContactRequest;
import cn.com.solvovex.moac.data.network.model.DepartmentAllContactResponse;
import cn.com.solvovex.moac.data.network.model.DepartmentContactListRequest;
import cn.com.solvovex.moac.data.network.model.DepartmentContactListResponse;
import cn.com.solvovex.moac.data.network.model.DepartmentContactRequest;
import cn.com.solvovex.moac.data.network.model.DepartmentContactResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFolderResponse;
import cn.com.solvovex.moac.data.network.model.DocumentRequest;
import cn.com.solvovex.moac.data.network.model.ExpensesResponse;
import cn.com.solvovex.moac.data.network.model.GetAccountInfoResponse;
import cn.com.solvovex.moac.data.network.model.GetAllContactRequest;
import cn.com.solvovex.moac.data.network.model.GetAllContactResponse;
import cn.com.solvovex.moac.data.network.model.GetAttendanceRequest;
import cn.com.solvovex.moac.data.network.model.GetAttendanceResponse;
import cn.com.solvovex.moac.data.network.model.GetBaseUrlRequest;
import cn.com.solvovex.moac.data.network.model.GetBaseUrlResponse;
import cn.com.solvovex.moac.data.network.model.GetGroupByUserNoRequest;
import cn.com.solvovex.moac.data.network.model.GetGroupByUserNoResponse;
import cn.com.solvovex.moac.data.network.model.GetGroupInfoRequest;
import cn.com.solvovex.moac.data.network.model.GetGroupInfoResponse;
import cn.com.solvovex.moac.data.network.model.GetJSPRequest;
import cn.com.solvovex.moac.data.network.model.GetJournalListRequest;
import cn.com.solvovex.moac.data.network.model.GetJournalListResponse;
import cn.com.solvovex.moac.data.network.model.GetJournalTypeResponse;
import cn.com.solvovex.moac.data.network.model.GetMaintainInfoRequest;
import cn.com.solvovex.moac.data.network.model.GetMaintainInfoResponse;
import cn.com.solvovex.moac.data.network.model.GetMeetingRoomResponse;
import cn.com.solvovex.moac.data.network.model.GetNoticeColumnResponse;
import cn.com.solvovex.moac.data.network.model.GetNoticeContentRequest;
import cn.com.solvovex.moac.data.network.model.GetNoticeContentResponse;
import cn.com.solvovex.moac.data.network.model.GetNoticeListRequest;
import cn.com.solvovex.moac.data.network.model.GetNoticeListResponse;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocFileResponse;
import cn.com.solvovex.moac.data.network.model.GetOfficialDocOrgnResponse;
import cn.com.solvovex.moac.data.network.model.GetOpenWorkflowUrlRequest;
import cn.com.solvovex.moac.data.network.model.GetOpenWorkflowUrlResponse;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberRequest;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberResponse;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;
import cn.com.solvovex.moac.data.network.model.GetTaskMeetingResponse;
import cn.com.solvovex.moac.data.network.model.GetTaskRequest;
import cn.com.solvovex.moac.data.network.model.GetTaskResponse;
import cn.com.solvovex.moac.data.network.model.GetTickerRequest;
import cn.com.solvovex.moac.data.network.model.GetTicketResponse;
import cn.com.solvovex.moac.data.network.model.GetUpdateRequest;
import cn.com.solvovex.moac.data.network.model.GetUpdateResponse;
import cn.com.solvovex.moac.data.network.model.GetWholeUrlRequest;
import cn.com.solvovex.moac.data.network.model.GroupFileResponse;
import cn.com.solvovex.moac.data.network.model.JnGetAllContactResponse;
import cn.com.solvovex.moac.data.network.model.LoginRequest;
import cn.com.solvovex.moac.data.network.model.LoginResponse;
import cn.com.solvovex.moac.data.network.model.LogoutRequest;
import cn.com.solvovex.moac.data.network.model.MaintainInfoRequest;
import cn.com.solvovex.moac.data.network.model.MaintainInfoResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailClResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailInfoFankuiRequest;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRequest;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRyResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailXxResponse;
import cn.com.solvovex.moac.data.network.model.MeetingResponse;
import cn.com.solvovex.moac.data.network.model.MessageResponse;
import cn.com.solvovex.moac.data.network.model.ModifyInfoRequest;
import cn.com.solvovex.moac.data.network.model.ModifyPasswordRequest;
import cn.com.solvovex.moac.data.network.model.ModifyScheduleRequest;
import cn.com.solvovex.moac.data.network.model.MomentResponse;
import cn.com.solvovex.moac.data.network.model.MonitorResponse;
import cn.com.solvovex.moac.data.network.model.NormalLeaveResponse;
import cn.com.solvovex.moac.data.network.model.ObjectResponse;
import cn.com.solvovex.moac.data.network.model.OfficialApplyResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.data.network.model.OfficialDocResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailClResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailInfoResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzFjResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailJzResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailRequest;
import cn.com.solvovex.moac.data.network.model.ProjectDetailSdhResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailTabResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailXmResponse;
import cn.com.solvovex.moac.data.network.model.ProjectDetailZdxmjdResponse;
import cn.com.solvovex.moac.data.network.model.ProjectResponse;
import cn.com.solvovex.moac.data.network.model.QRCodeRequest;
import cn.com.solvovex.moac.data.network.model.RemoveMemberRequest;
import cn.com.solvovex.moac.data.network.model.RemoveMemberResponse;
import cn.com.solvovex.moac.data.network.model.SaveBaseInfoRequest;
import cn.com.solvovex.moac.data.network.model.SearchContactRequest;
import cn.com.solvovex.moac.data.network.model.SearchGroupResponse;
import cn.com.solvovex.moac.data.network.model.SendVerificationCodeRequest;
import cn.com.solvovex.moac.data.network.model.SignInAndOutRequest;
import cn.com.solvovex.moac.data.network.model.StampResponse;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.SubmitScheduleRequest;
import cn.com.solvovex.moac.data.network.model.TabResponse;
import cn.com.solvovex.moac.data.network.model.TodoListRequest;
import cn.com.solvovex.moac.data.network.model.TodoWorkRequest;
import cn.com.solvovex.moac.data.network.model.TodoWorkResponse;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenRequest;
import cn.com.solvovex.moac.data.network.model.TodoWorkTokenResponse;
import cn.com.solvovex.moac.data.network.model.TravelRequest;
import cn.com.solvovex.moac.data.network.model.TravelResponse;
import cn.com.solvovex.moac.data.network.model.TravelsResponse;
import cn.com.solvovex.moac.data.network.model.UnitAllContactRequest;
import cn.com.solvovex.moac.data.network.model.UnitAllContactResponse;
import cn.com.solvovex.moac.data.network.model.UploadResponse;
import cn.com.solvovex.moac.data.network.model.UseCarResponse;
import cn.com.solvovex.moac.data.network.model.WFQueryResponse;
import cn.com.solvovex.moac.data.network.model.WorkFlowLoginResponse;
import cn.com.solvovex.moac.data.network.model.WorkListRequest;
import cn.com.solvovex.moac.data.network.model.WorkListResponse;
import cn.com.solvovex.moac.data.prefs.PreferencesHelper;
import cn.com.solvovex.moac.di.ApplicationContext;
import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.home.modules.danger.GetRisksReq;
import cn.com.solvovex.moac.ui.home.modules.danger.RisksRes;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqRequest;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqResponse;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkResponseBean;
import cn.com.solvovex.moac.ui.medic.activity.payhis.AllPayHisRequest;
import cn.com.solvovex.moac.ui.medic.activity.payhis.AllPayHisResponse;
import cn.com.solvovex.moac.ui.pwdchange.PwdResponse;
import cn.com.solvovex.moac.utils.BitmapUtils;

import com.androidnetworking.interfaces.UploadProgressListener;
import com.rx2androidnetworking.Rx2ANRequest;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Response;

import org.json.JSONArray;

/**
 * The singleton scope makes the injector share one instance within the component that scopes it.
 * Every caller therefore goes through the same helper references held below.
 */
@Singleton
public class AppDataManager implements DataManager, ApiHelper, PreferencesHelper {

    private static final String TAG = "AppDataManager";

    /**
     * Application-wide context supplied under the ApplicationContext qualifier. compressImage and
     * getLocationClient do not use it; they take a context from their caller instead.
     */
    private final Context mContext;
    /**
     * Target of every local-storage method: users, chat messages, message history, tabs, segments,
     * functions, quick entries and common functions. Some of its methods return plain values, so
     * the caller's thread does the work. Others return Observables that run only when subscribed.
     */
    private final DbHelper mDbHelper;
    /**
     * Target of the cookie, UUID, login name, device token and clearData methods. Each value goes
     * through under the same method name, with no caching in this class.
     */
    private final PreferencesHelper mPreferencesHelper;
    /**
     * Target of most methods: every server call, the request builder and the API header. Its
     * Observables are returned as they are, without subscribeOn or observeOn.
     */
    private final ApiHelper mApiHelper;
    /**
     * Serves downloadFileHttp, stopDownload and the observer methods. Progress and results reach
     * the DataWatcher objects registered through this same helper, not a return value.
     */
    private final DownloadHelper mDownloadHelper;
    /**
     * Serves only getLocationClient, which creates a client bound to the caller's context and
     * observer.
     */
    private final LocationHelper mLocationHelper;

    /**
     * The injector resolves each parameter from its bindings. There are no null checks, so a
     * missing helper shows up later as a NullPointerException, in the first method that uses that
     * field. The assignment order has no effect because nothing is called during construction.
     */
    @Inject
    public AppDataManager(@ApplicationContext Context context,
                          DbHelper dbHelper,
                          PreferencesHelper preferencesHelper,
                          ApiHelper apiHelper,
                          DownloadHelper downloadHelper,
                          LocationHelper locationHelper) {
        mContext = context;
        mDbHelper = dbHelper;
        mPreferencesHelper = preferencesHelper;
        mApiHelper = apiHelper;
        mDownloadHelper = downloadHelper;
        mLocationHelper = locationHelper;
    }

    /**
     * The body is typed as Object and passed through untouched, so how it is serialised is decided
     * entirely by the API helper. modifyPassword further down is a separate, typed password call.
     */
    @Override
    public Observable<PwdResponse> changePwd(Object body) {
        return mApiHelper.changePwd(body);
    }

    /**
     * Returns the API helper's header holder itself rather than keeping a copy of its own in this
     * class.
     */
    @Override
    public ApiHeader getApiHeader() {
        return mApiHelper.getApiHeader();
    }

    /**
     * The single-argument form. The overload further down takes a key and a value, and queryCookie
     * is the method that takes a key to read.
     */
    @Override
    public void saveCookie(String content) {
        mPreferencesHelper.saveCookie(content);
    }

    @Override
    public String getCookie() {
        return mPreferencesHelper.getCookie();
    }

    /**
     * Differs from saveUuid below only in letter case and arity. The two are separate preference
     * methods, so a caller must pick the one whose getter it will use: getUUID here, queryUuid
     * there.
     */
    @Override
    public void saveUUID(String uuid) {
        mPreferencesHelper.saveUUID(uuid);
    }

    @Override
    public String getUUID() {
        return mPreferencesHelper.getUUID();
    }

    /**
     * Keyed form. Each key is forwarded as given, so two different keys are kept apart by the
     * preference helper, not by any mapping here.
     */
    @Override
    public void saveUuid(String key, String value) {
        mPreferencesHelper.saveUuid(key, value);
    }

    @Override
    public String queryUuid(String key) {
        return mPreferencesHelper.queryUuid(key);
    }


    @Override
    public void saveCookie(String key, String value) {
        mPreferencesHelper.saveCookie(key, value);
    }

    @Override
    public String queryCookie(String key) {
        return mPreferencesHelper.queryCookie(key);
    }

    /**
     * The whole setting is a single String. How several users are packed into it is left to
     * callers and the preference helper.
     */
    @Override
    public String getTodoListIgnoreTipUsers() {
        return mPreferencesHelper.getTodoListIgnoreTipUsers();
    }

    @Override
    public void saveTodoListIgnoreTipUsers(String value) {
        mPreferencesHelper.saveTodoListIgnoreTipUsers(value);
    }

    @Override
    public void saveLoginName(String name) {
        mPreferencesHelper.saveLoginName(name);
    }

    @Override
    public String getLoginName() {
        return mPreferencesHelper.getLoginName();
    }

    /**
     * Keyed like saveUuid and the keyed saveCookie. The matching read is queryCookieUrl with the
     * same key.
     */
    @Override
    public void saveCookieUrl(String key, String url) {
        mPreferencesHelper.saveCookieUrl(key, url);
    }

    @Override
    public String queryCookieUrl(String key) {
        return mPreferencesHelper.queryCookieUrl(key);
    }

    /**
     * Returns the helper's login Observable. Nothing here stores the response, so saving a cookie
     * or login name afterwards is up to the subscriber.
     */
    @Override
    public Observable<LoginResponse> doLoginApiCall(LoginRequest request) {
        return mApiHelper.doLoginApiCall(request);
    }

    /**
     * The user record is written, read and removed synchronously on the caller's thread, since
     * these three methods return plain values or nothing.
     */
    @Override
    public void insertUser(User user) {
        mDbHelper.insertUser(user);
    }

    @Override
    public User getUser() {
        return mDbHelper.getUser();
    }

    @Override
    public void deleteUser() {
        mDbHelper.deleteUser();
    }

    /**
     * Unlike saveLastMessage and saveUnReadMessage, this insert returns an Observable<Long>. The
     * database work is therefore left to whoever subscribes, while the two void saves run during
     * the call.
     */
    @Override
    public Observable<Long> insertMessage(ChatMessage message) {
        return mDbHelper.insertMessage(message);
    }

    @Override
    public Observable<List<ChatMessage>> getAllChatMessage(String toID) {
        return mDbHelper.getAllChatMessage(toID);
    }

    @Override
    public void saveLastMessage(ChatMessage message) {
        mDbHelper.saveLastMessage(message);
    }

    @Override
    public void saveUnReadMessage(UnReadMessage message) {
        mDbHelper.saveUnReadMessage(message);
    }

    /**
     * Loads by the pair of loginID and toID. deleteAllUnReadMessage below takes the same pair, so
     * a caller clears exactly the set it loaded by passing identical arguments.
     */
    @Override
    public Observable<List<UnReadMessage>> loadUnReadMessage(String loginID, String toID) {
        return mDbHelper.loadUnReadMessage(loginID, toID);
    }

    @Override
    public void deleteAllUnReadMessage(String loginID, String toID) {
        mDbHelper.deleteAllUnReadMessage(loginID, toID);
    }

    @Override
    public void clearAllMessage(String userId) {
        mDbHelper.clearAllMessage(userId);
    }

    /**
     * Returns a long straight away, so the history row is written before this method returns, on
     * the caller's thread.
     */
    @Override
    public long saveMessageHis(MessageHis messageHis) {
        return mDbHelper.saveMessageHis(messageHis);
    }

    @Override
    public long saveMessageInfo(MessageInfo message) {
        return mDbHelper.saveMessageInfo(message);
    }

    /**
     * Synchronous boolean lookup by key. Elsewhere in this class the asynchronous checks come as
     * separate methods, checkMessageExist versus checkMessageExistSync.
     */
    @Override
    public boolean checkHzkey(String key) {
        return mDbHelper.checkHzkey(key);
    }

    /**
     * Overloaded with the String version below, and Java picks one by the argument's static type.
     * getMessageHis(5) widens the int to long and lands here, while getMessageHis("5") goes to the
     * String overload.
     */
    @Override
    public MessageHis getMessageHis(long id) {
        return mDbHelper.getMessageHis(id);
    }


    @Override
    public MessageHis getMessageHis(String msgid) {
        return mDbHelper.getMessageHis(msgid);
    }

    /**
     * The hzkey, the status code and the message id are forwarded in that order. The int status is
     * not checked here, so the database helper decides what values mean.
     */
    @Override
    public void updateSendStatus(String hzkey, int status, long messageid) {
        mDbHelper.updateSendStatus(hzkey, status, messageid);
    }

    @Override
    public void setMessageChecked(MessageHis his) {
        mDbHelper.setMessageChecked(his);
    }

    /**
     * The only message-check method that returns an Observable. setMessageChecked above works on a
     * single MessageHis, synchronously.
     */
    @Override
    public Observable<String> setAllMessageChecked(String senderId, String receiveId) {
        return mDbHelper.setAllMessageChecked(senderId, receiveId);
    }

    @Override
    public Observable<List<MessageInfo>> loadAllMessageInfo(String userId) {
        return mDbHelper.loadAllMessageInfo(userId);
    }

    /**
     * All five paging arguments go through unchanged. Whether startIndex and count are offsets or
     * limits, and how lastMessageTime bounds the query, is decided by the database helper.
     */
    @Override
    public Observable<List<MessageHis>> loadConversation(String senderId, String receiveId, int startIndex, int count, long lastMessageTime) {
        return mDbHelper.loadConversation(senderId, receiveId, startIndex, count, lastMessageTime);
    }

    @Override
    public Observable<List<MessageHis>> loadUnConversation(String senderId, String receiveId) {
        return mDbHelper.loadUnConversation(senderId, receiveId);
    }

    /**
     * Asynchronous form of the existence check. checkMessageExistSync below takes the same two
     * arguments and returns the boolean directly.
     */
    @Override
    public Observable<String> checkMessageExist(String hzkey, String ownerId) {
        return mDbHelper.checkMessageExist(hzkey, ownerId);
    }

    @Override
    public boolean checkMessageExistSync(String hzkey, String ownerId) {
        return mDbHelper.checkMessageExistSync(hzkey, ownerId);
    }

    /**
     * Looks up by a long time and an owner id rather than by hzkey. The result is whatever
     * MessageHis the database helper returns, with no extra checks.
     */
    @Override
    public MessageHis checkMessageExistTime(long time, String ownerId) {
        return mDbHelper.checkMessageExistTime(time, ownerId);
    }

    /**
     * Writes the list in one call. getTab below reads it back as an Observable, so the read
     * happens when subscribed, not when it is called.
     */
    @Override
    public void saveTab(List<Tab> tabs) {
        mDbHelper.saveTab(tabs);
    }

    @Override
    public Observable<List<Tab>> getTab() {
        return mDbHelper.getTab();
    }

    @Override
    public void saveSegment(List<Segment> segments) {
        mDbHelper.saveSegment(segments);
    }

    /**
     * The Observable read filtered by tabId. getSegments below returns every stored segment
     * synchronously, with no filter.
     */
    @Override
    public Observable<List<Segment>> getSegment(String tabId) {
        return mDbHelper.getSegment(tabId);
    }

    @Override
    public List<Segment> getSegments() {
        return mDbHelper.getSegments();
    }

    /**
     * Synchronous list by segmentId. getFunction further down takes the same id but returns an
     * Observable.
     */
    @Override
    public List<Function> getFunctions(String segmentId) {
        return mDbHelper.getFunctions(segmentId);
    }

    @Override
    public void saveFunction(List<Function> functions) {
        mDbHelper.saveFunction(functions);
    }

    /**
     * Quick entries are saved and read synchronously, as whole lists.
     */
    @Override
    public void saveQuickEntries(List<QuickEntry> entries) {
        mDbHelper.saveQuickEntries(entries);
    }

    @Override
    public List<QuickEntry> getQuickEntries() {
        return mDbHelper.getQuickEntries();
    }

    @Override
    public Observable<List<Function>> getFunction(String segmentId) {
        return mDbHelper.getFunction(segmentId);
    }

    /**
     * Takes no arguments, so any stored credentials or cookies it needs are read inside the API
     * helper.
     */
    @Override
    public Observable<AutoLoginResponse> autoLogin() {
        return mApiHelper.autoLogin();
    }

    /**
     * Returns a raw OkHttp Response synchronously instead of an Observable, so the caller's thread
     * waits for it. Under OkHttp's rules the caller then owns the response body and must close it.
     */
    @Override
    public Response refreshToken() {
        return mApiHelper.refreshToken();
    }

    /**
     * The add, modify and complete schedule calls each return StringResponse. Delete has its own
     * response type.
     */
    @Override
    public Observable<StringResponse> addScheduleApiCall(AddScheduleRequest request) {
        return mApiHelper.addScheduleApiCall(request);
    }

    @Override
    public Observable<StringResponse> modifyScheduleApiCall(ModifyScheduleRequest request) {
        return mApiHelper.modifyScheduleApiCall(request);
    }

    @Override
    public Observable<StringResponse> completeScheduleApiCall(CompleteScheduleRequest request) {
        return mApiHelper.completeScheduleApiCall(request);
    }

    @Override
    public Observable<DeleteScheduleResponse> deleteScheduleApiCall(DeleteScheduleRequest request) {
        return mApiHelper.deleteScheduleApiCall(request);
    }

    /**
     * Work list with an explicit request. getClaimedWorkList and getUnClaimedWorkList further down
     * take no arguments and return the same response type.
     */
    @Override
    public Observable<WorkListResponse> getWorkList(WorkListRequest request) {
        return mApiHelper.getWorkList(request);
    }

    @Override
    public Observable<GetBaseUrlResponse> getBaseUrlApiCall(GetBaseUrlRequest request) {
        return mApiHelper.getBaseUrlApiCall(request);
    }

    /**
     * The request and response types are forwarded as declared. Nothing ties the ticket to later
     * calls in this class.
     */
    @Override
    public Observable<GetTicketResponse> getTicketApiCall(GetTickerRequest request) {
        return mApiHelper.getTicketApiCall(request);
    }

    @Override
    public Observable<GetOpenWorkflowUrlResponse> getWholeUrlApiCall(GetWholeUrlRequest request) {
        return mApiHelper.getWholeUrlApiCall(request);
    }

    @Override
    public Observable<GetUpdateResponse> getUpdateApiCall(GetUpdateRequest request) {
        return mApiHelper.getUpdateApiCall(request);
    }

    /**
     * Contact queries, with and without requests, all go straight to the API helper. The three
     * no-argument variants that follow each have their own response type.
     */
    @Override
    public Observable<ContactResponse> getAllContactApiCall(AllContactRequest request) {
        return mApiHelper.getAllContactApiCall(request);
    }

    @Override
    public Observable<ContactTdwResponse> getTdwContactApiCall() {
        return mApiHelper.getTdwContactApiCall();
    }

    @Override
    public Observable<ContactWdxsResponse> getWdxsContactApiCall() {
        return mApiHelper.getWdxsContactApiCall();
    }

    @Override
    public Observable<ContactCollectResponse> getWdscContactApiCall() {
        return mApiHelper.getWdscContactApiCall();
    }

    @Override
    public Observable<ContactResponse> getSearchContactApiCall(SearchContactRequest request) {
        return mApiHelper.getSearchContactApiCall(request);
    }

    @Override
    public Observable<DepartmentContactResponse> getLowerDepartmentContactApiCall(DepartmentContactRequest request) {
        return mApiHelper.getLowerDepartmentContactApiCall(request);
    }

    /**
     * Looks up a folder by id. getFilesChildWSC below takes no id and returns the same folder
     * response type.
     */
    @Override
    public Observable<DocumentFolderResponse> getDocumentFolderCall(String folderId) {
        return mApiHelper.getDocumentFolderCall(folderId);
    }

    @Override
    public Observable<DocumentFolderResponse> getFilesChildWSC() {
        return mApiHelper.getFilesChildWSC();
    }

    @Override
    public Observable<DocumentFileResponse> getDocumentFileCall(DocumentRequest request) {
        return mApiHelper.getDocumentFileCall(request);
    }

    @Override
    public Observable<StringResponse> getTaskQRCodeSendCall(QRCodeRequest request) {
        return mApiHelper.getTaskQRCodeSendCall(request);
    }

    @Override
    public Observable<DepartmentContactListResponse> getOrgDepartmentContactListApiCall(DepartmentContactListRequest request) {
        return mApiHelper.getOrgDepartmentContactListApiCall(request);
    }

    @Override
    public Observable<ContactDetailResponse> getContactDetailApiCall(ContactDetailRequest request) {
        return mApiHelper.getContactDetailApiCall(request);
    }

    /**
     * isUnStore is forwarded with the request. The API helper alone decides how that flag changes
     * the call.
     */
    @Override
    public Observable<BaseResponse> setContactStoreApiCall(ContactStoreRequest request, boolean isUnStore) {
        return mApiHelper.setContactStoreApiCall(request, isUnStore);
    }

    /**
     * Group and room member calls each take their own request type and return the helper's
     * Observable unchanged.
     */
    @Override
    public Observable<GetRoomMemberResponse> getRoomMembers(GetRoomMemberRequest request) {
        return mApiHelper.getRoomMembers(request);
    }

    @Override
    public Observable<GetAllContactResponse> getAllContact(GetAllContactRequest request) {
        return mApiHelper.getAllContact(request);
    }

    @Override
    public Observable<JnGetAllContactResponse> getAllContactWithNoPage(GetAllContactRequest request) {
        return mApiHelper.getAllContactWithNoPage(request);
    }

    @Override
    public Observable<AddMemberResponse> addMembers(AddMemberRequest request) {
        return mApiHelper.addMembers(request);
    }

    @Override
    public Observable<AddMeToRoomResponse> addMeToRoom(AddMeToRoomRequest request) {
        return mApiHelper.addMeToRoom(request);
    }

    @Override
    public Observable<GetGroupByUserNoResponse> getGroupByUserNo(GetGroupByUserNoRequest request) {
        return mApiHelper.getGroupByUserNo(request);
    }

    @Override
    public Observable<RemoveMemberResponse> removeMember(RemoveMemberRequest request) {
        return mApiHelper.removeMember(request);
    }

    @Override
    public Observable<GetGroupInfoResponse> getGroupInfo(GetGroupInfoRequest request) {
        return mApiHelper.getGroupInfo(request);
    }


    /**
     * The claimed and unclaimed lists take no arguments and share WorkListResponse with
     * getWorkList.
     */
    @Override
    public Observable<WorkListResponse> getClaimedWorkList() {
        return mApiHelper.getClaimedWorkList();
    }

    @Override
    public Observable<WorkListResponse> getUnClaimedWorkList() {
        return mApiHelper.getUnClaimedWorkList();
    }

    @Override
    public Observable<TodoWorkResponse> getTodoWorkUrl(TodoWorkRequest request) {
        return mApiHelper.getTodoWorkUrl(request);
    }

    /**
     * The token request and its response pass through. Keeping the token for later is left to the
     * subscriber.
     */
    @Override
    public Observable<TodoWorkTokenResponse> getWebToken(TodoWorkTokenRequest request) {
        return mApiHelper.getWebToken(request);
    }

    @Override
    public Observable<ClockConfigResponse> getClockConfig() {
        return mApiHelper.getClockConfig();
    }

    /**
     * Uses the same request type for both directions. Sign-in and sign-out are not told apart
     * here.
     */
    @Override
    public Observable<BaseResponse> signIn(SignInAndOutRequest request) {
        return mApiHelper.signIn(request);
    }

    @Override
    public Observable<GetTaskResponse> getTaskList(GetTaskRequest request) {
        return mApiHelper.getTaskList(request);
    }

    @Override
    public Observable<GetTaskDetailResponse> getTaskDetail(GetTaskDetailRequest request) {
        return mApiHelper.getTaskDetail(request);
    }

    @Override
    public Observable<GetTaskMeetingResponse> getTaskMeeting(GetTaskDetailRequest request) {
        return mApiHelper.getTaskMeeting(request);
    }

    /**
     * Returns a POST request builder rather than a started request. Nothing is sent until the
     * caller completes the builder and subscribes to the result. The body and headers are typed as
     * Object and forwarded as they are.
     */
    @Override
    public Rx2ANRequest.PostRequestBuilder build(String url, Object body, Object headers) {
        return mApiHelper.build(url, body, headers);
    }

    @Override
    public Observable<GetNoticeColumnResponse> getNoticeColumn() {
        return mApiHelper.getNoticeColumn();
    }

    /**
     * Takes a request type from a UI module package, while the neighbouring notice calls use
     * network model types.
     */
    @Override
    public Observable<RisksRes> getDangerColumn(GetRisksReq req) {
        return mApiHelper.getDangerColumn(req);
    }
    
    @Override
    public Observable<GetNoticeListResponse> getNoticeList(GetNoticeListRequest request) {
        return mApiHelper.getNoticeList(request);
    }

    @Override
    public Observable<GetNoticeContentResponse> getNoticeContent(GetNoticeContentRequest request) {
        return mApiHelper.getNoticeContent(request);
    }

    @Override
    public Observable<TodoList> getTodoList(TodoListRequest request) {
        return mApiHelper.getTodoList(request);
    }

    /**
     * Uploads by path string with a progress listener. uploadChatFile takes a File with a
     * listener, and uploadChatVoice takes a File with no listener, so voice uploads give no
     * progress callbacks.
     */
    @Override
    public Observable<UploadResponse> uploadChatPicture(String path, UploadProgressListener listener) {
        return mApiHelper.uploadChatPicture(path, listener);
    }

    @Override
    public Observable<UploadResponse> uploadChatFile(File file, UploadProgressListener listener) {
        return mApiHelper.uploadChatFile(file, listener);
    }

    @Override
    public Observable<UploadResponse> uploadChatVoice(File file) {
        return mApiHelper.uploadChatVoice(file);
    }

    /**
     * Network download through the API helper, with the outcome delivered as an
     * Observable<String>. downloadFileHttp below is a separate route through the download helper
     * that reports only to registered watchers.
     */
    @Override
    public Observable<String> downloadFile(String url, String dirPath, String fileName) {
        return mApiHelper.downloadFile(url, dirPath, fileName);
    }

    @Override
    public Observable<StringResponse> logout(LogoutRequest request) {
        return mApiHelper.logout(request);
    }

    /**
     * The params and files maps are forwarded without copying or checks. An empty files map
     * reaches the helper as it is.
     */
    @Override
    public Observable<StringResponse> uploadMultiFile(String url, Map<String, String> params, Map<String, File> files) {
        return mApiHelper.uploadMultiFile(url, params, files);
    }

    /**
     * Returns nothing. A caller that needs progress or completion has to register a DataWatcher
     * through addDownloadObserver first, or the early events reach no observer of its own.
     */
    @Override
    public void downloadFileHttp(String fileUrl, double fileSize, String desPath, String fileName) {
        mDownloadHelper.downloadFileHttp(fileUrl, fileSize, desPath, fileName);
    }

    @Override
    public void addDownloadObserver(DataWatcher watcher) {
        mDownloadHelper.addDownloadObserver(watcher);
    }

    /**
     * Removes one watcher. removeAllObservers below clears every registration, and stopDownload is
     * the separate call that halts the transfer itself.
     */
    @Override
    public void removeDownloadObserver(DataWatcher watcher) {
        mDownloadHelper.removeDownloadObserver(watcher);
    }

    @Override
    public void removeAllObservers() {
        mDownloadHelper.removeAllObservers();
    }

    /**
     * Uses the caller's context and location type, not the stored application context. The given
     * observer receives the location data through the returned client.
     */
    @Override
    public ClientInterf getLocationClient(Context context, LocationHelper.LocationType type, DataObserver observer) {
        return mLocationHelper.getLocationClient(context, type, observer);
    }

    @Override
    public void stopDownload() {
        mDownloadHelper.stopDownload();
    }

    @Override
    public Observable<StringResponse> storeImageOrFile(String fileUrl) {
        return mApiHelper.storeImageOrFile(fileUrl);
    }

    @Override
    public Observable<GroupFileResponse> getGroupFile(String groupId) {
        return mApiHelper.getGroupFile(groupId);
    }

    @Override
    public Observable<StringResponse> delGroupFile(String fileNo) {
        return mApiHelper.delGroupFile(fileNo);
    }

    /**
     * All three arguments are Strings, so swapping wjscr and dxbh still compiles. The order
     * written here is the order the API helper receives.
     */
    @Override
    public Observable<StringResponse> transformImImgUrl(String wjscr, String dxbh, String imgUrl) {
        return mApiHelper.transformImImgUrl(wjscr, dxbh, imgUrl);
    }

    @Override
    public Observable<StringResponse> identityMineRank(String groupId) {
        return mApiHelper.identityMineRank(groupId);
    }

    /**
     * Leaving a group takes a groupId, while dismissGroup below takes a roomid. The caller must
     * supply the matching identifier for each.
     */
    @Override
    public Observable<StringResponse> quitGroup(String groupId) {
        return mApiHelper.quitGroup(groupId);
    }

    @Override
    public Observable<StringResponse> dismissGroup(String roomid) {
        return mApiHelper.dismissGroup(roomid);
    }

    @Override
    public Observable<TravelResponse> getTravels(TravelRequest request) {
        return mApiHelper.getTravels(request);
    }

    @Override
    public Observable<GetScheduleResponse> loadScheduleDetail(String rcbh) {
        return mApiHelper.loadScheduleDetail(rcbh);
    }

    /**
     * Database deletion keyed by the login id and user id pair, forwarded in that order.
     */
    @Override
    public void deleteHistoryMessage(String loginId, String userId) {
        mDbHelper.deleteHistoryMessage(loginId, userId);
    }

    @Override
    public Observable<BaseInfoResponse> getBaseInfo() {
        return mApiHelper.getBaseInfo();
    }

    /**
     * Saving sends a request, and getBaseInfo above reads the data back from the server. Nothing
     * is cached here between the two.
     */
    @Override
    public Observable<StringResponse> saveBaseInfo(SaveBaseInfoRequest request) {
        return mApiHelper.saveBaseInfo(request);
    }

    @Override
    public Observable<TabResponse> getMeetingTabs() {
        return mApiHelper.getMeetingTabs();
    }

    /**
     * The meeting and project list calls share DataPageRequest, so paging is set the same way for
     * both.
     */
    @Override
    public Observable<MeetingResponse> getMeetingData(DataPageRequest request) {
        return mApiHelper.getMeetingData(request);
    }

    @Override
    public Observable<ProjectResponse> getProductData(DataPageRequest request) {
        return mApiHelper.getProductData(request);
    }

    /**
     * Year, page and num are Strings, for example "2024", "1", "20". Nothing is parsed here, so a
     * non-numeric value reaches the API helper unchanged. The five history calls that follow take
     * the same three strings.
     */
    @Override
    public Observable<AnnualLeaveResponse> getAnnualLeaveData(String year, String page, String num) {
        return mApiHelper.getAnnualLeaveData(year, page, num);
    }

    @Override
    public Observable<NormalLeaveResponse> getNormalLeaveData(String year, String page, String num) {
        return mApiHelper.getNormalLeaveData(year, page, num);
    }

    @Override
    public Observable<TravelsResponse> getTravelsData(String year, String page, String num) {
        return mApiHelper.getTravelsData(year, page, num);
    }

    @Override
    public Observable<UseCarResponse> getUseCarData(String year, String page, String num) {
        return mApiHelper.getUseCarData(year, page, num);
    }

    @Override
    public Observable<StampResponse> getStampData(String year, String page, String num) {
        return mApiHelper.getStampData(year, page, num);
    }

    @Override
    public Observable<ExpensesResponse> getExpensesData(String year, String page, String num) {
        return mApiHelper.getExpensesData(year, page, num);
    }

    @Override
    public Observable<OfficialApplyResponse> getOfficialApplyData(String year, String page, String num) {
        return mApiHelper.getOfficialApplyData(year, page, num);
    }

    /**
     * Takes a type in place of the year, but otherwise forwards the same page and num strings as
     * the leave and travel queries.
     */
    @Override
    public Observable<WFQueryResponse> getWFQueryData(String type, String page, String num) {
        return mApiHelper.getWFQueryData(type, page, num);
    }

    @Override
    public Observable<StringResponse> getZLXGFileUrl(String zlid) {
        return mApiHelper.getZLXGFileUrl(zlid);
    }

    /**
     * The three meeting detail queries share one MeetingDetailRequest type, so a single request
     * object can be passed to all of them.
     */
    @Override
    public Observable<MeetingDetailXxResponse> getMeetingDetailXx(MeetingDetailRequest request) {
        return mApiHelper.getMeetingDetailXx(request);
    }

    @Override
    public Observable<MeetingDetailRyResponse> getMeetingDetailRy(MeetingDetailRequest request) {
        return mApiHelper.getMeetingDetailRy(request);
    }

    @Override
    public Observable<MeetingDetailClResponse> getMeetingDetailCl(MeetingDetailRequest request) {
        return mApiHelper.getMeetingDetailCl(request);
    }

    @Override
    public Observable<StringResponse> setMeetingFankui(MeetingDetailInfoFankuiRequest request) {
        return mApiHelper.setMeetingFankui(request);
    }

    /**
     * All eight project detail calls, from getProjectDetailTab to getProjectDetailZdxmjd, take the
     * same ProjectDetailRequest and differ only in the helper method they reach.
     */
    @Override
    public Observable<ProjectDetailTabResponse> getProjectDetailTab(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailTab(request);
    }

    @Override
    public Observable<ProjectDetailInfoResponse> getProjectDetailInfo(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailInfo(request);
    }

    @Override
    public Observable<ProjectDetailJzResponse> getProjectDetailJz(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailJz(request);
    }

    @Override
    public Observable<ProjectDetailJzFjResponse> getProjectDetailJzFj(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailJzFj(request);
    }

    @Override
    public Observable<ProjectDetailClResponse> getProjectDetailCl(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailCl(request);
    }

    @Override
    public Observable<ProjectDetailSdhResponse> getProjectDetailSdh(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailSdh(request);
    }

    @Override
    public Observable<ProjectDetailXmResponse> getProjectDetailXm(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailXm(request);
    }

    @Override
    public Observable<ProjectDetailZdxmjdResponse> getProjectDetailZdxmjd(ProjectDetailRequest request) {
        return mApiHelper.getProjectDetailZdxmjd(request);
    }

    /**
     * The typed password change. changePwd at the top of the class is a separate route that
     * accepts an untyped body and returns PwdResponse.
     */
    @Override
    public Observable<StringResponse> modifyPassword(ModifyPasswordRequest request) {
        return mApiHelper.modifyPassword(request);
    }

    @Override
    public Observable<TabResponse> qOfficialDocTabs() {
        return mApiHelper.qOfficialDocTabs();
    }

    /**
     * Paging comes as ints here, unlike the String-based leave queries. The title filter is passed
     * through as given.
     */
    @Override
    public Observable<OfficialDocResponse> qOfficialDocList(String searchScope, int page, int pageSize, String title) {
        return mApiHelper.qOfficialDocList(searchScope, page, pageSize, title);
    }

    @Override
    public Observable<OfficialDocInfoResponse> qOfficialDocInfo(String documentId) {
        return mApiHelper.qOfficialDocInfo(documentId);
    }

    @Override
    public Observable<GetOfficialDocFileResponse> qOfficialDocFile(String documentId) {
        return mApiHelper.qOfficialDocFile(documentId);
    }

    @Override
    public Observable<GetOfficialDocOrgnResponse> qOfficialDocOrgn(String docId) {
        return mApiHelper.qOfficialDocOrgn(docId);
    }

    @Override
    public Observable<CodeResponse> qCode(String code) {
        return mApiHelper.qCode(code);
    }

    @Override
    public Observable<GetMeetingRoomResponse> qMeetingRoom() {
        return mApiHelper.qMeetingRoom();
    }

    @Override
    public Observable<StringResponse> checkGroupName(String roomName) {
        return mApiHelper.checkGroupName(roomName);
    }

    /**
     * Cancels by application id alone. The room list from qMeetingRoom plays no part in this call.
     */
    @Override
    public Observable<StringResponse> cancelMeetingRoomApply(String applyId) {
        return mApiHelper.cancelMeetingRoomApply(applyId);
    }

    /**
     * Paging arguments are forwarded unchanged. The like, unlike, comment and delete calls that
     * follow each take a single id, except commitComment, which takes a request.
     */
    @Override
    public Observable<MomentResponse> qMoment(int pageNo, int pageSize) {
        return mApiHelper.qMoment(pageNo, pageSize);
    }

    @Override
    public Observable<StringResponse> likeMoment(String momentId) {
        return mApiHelper.likeMoment(momentId);
    }

    @Override
    public Observable<StringResponse> unlikeMoment(String momentId) {
        return mApiHelper.unlikeMoment(momentId);
    }

    @Override
    public Observable<CommentResponse> commitComment(CommitCommentRequest request) {
        return mApiHelper.commitComment(request);
    }

    @Override
    public Observable<StringResponse> deleteComment(String commentId) {
        return mApiHelper.deleteComment(commentId);
    }

    @Override
    public Observable<StringResponse> deleteTaskLog(String logId) {
        return mApiHelper.deleteTaskLog(logId);
    }

    @Override
    public Observable<StringResponse> deleteMoment(String momentId) {
        return mApiHelper.deleteMoment(momentId);
    }

    @Override
    public Observable<StringResponse> deleteProjectProgress(String id) {
        return mApiHelper.deleteProjectProgress(id);
    }

    /**
     * Converts a file path into an Observable of the compression result. Nothing runs until
     * subscription, and it then runs on the subscribing thread unless the caller adds a scheduler.
     */
    @Override
    public Observable<String> compressImage(final Context context, final String filePath) {
        // The path is fixed when the Observable is built. Later changes to the caller's variable
        // would not matter, because the parameter is final.
        return Observable.just(filePath)
                .map(new io.reactivex.functions.Function<String, String>() {
                    @Override
                    public String apply(@NonNull String s) throws Exception {
                        // The file name is the last path segment, for example
                        // "/storage/pics/a.jpg" gives "a.jpg". The context, path, name and the
                        // number 60 go to BitmapUtils. An exception thrown here reaches
                        // subscribers as onError.
                        return BitmapUtils.compressImage(context, filePath, new File(filePath).getName(), 60);
                    }
                });
    }

    /**
     * The member list is a single String, and any joining format is whatever the caller builds.
     */
    @Override
    public Observable<StringResponse> broadcastNewMembers(String empList, String roomId) {
        return mApiHelper.broadcastNewMembers(empList, roomId);
    }

    @Override
    public Observable<StringResponse> copyTo(CopyToRequest request) {
        return mApiHelper.copyTo(request);
    }

    @Override
    public Observable<StringResponse> modifySomeInfo(ModifyInfoRequest request) {
        return mApiHelper.modifySomeInfo(request);
    }

    /**
     * Returns a StringResponse. Opening the result is left to the caller.
     */
    @Override
    public Observable<StringResponse> getJspUrl(GetJSPRequest request) {
        return mApiHelper.getJspUrl(request);
    }

    /**
     * Returns its response object directly, so the call completes before this method returns and
     * ties up the caller's thread. The user id, password and workflow URL are forwarded without
     * checks.
     */
    @Override
    public WorkFlowLoginResponse workFlowLogon(String userId, String password, String workFlowUrl) {
        return mApiHelper.workFlowLogon(userId, password, workFlowUrl);
    }

    /**
     * Also synchronous; the cookie and sessionId are passed as given, with no checks at this
     * level.
     */
    @Override
    public CheckSessionResponse workFlowCheckSession(String cookie, String sessionId, String workFlowUrl) {
        return mApiHelper.workFlowCheckSession(cookie, sessionId, workFlowUrl);
    }

    @Override
    public Observable<MonitorResponse> loadMonitorConfig() {
        return mApiHelper.loadMonitorConfig();
    }

    @Override
    public Observable<MaintainInfoResponse> maintainInfo(MaintainInfoRequest request) {
        return mApiHelper.maintainInfo(request);
    }

    @Override
    public Observable<GetMaintainInfoResponse> getMaintainInfo(GetMaintainInfoRequest request) {
        return mApiHelper.getMaintainInfo(request);
    }

    @Override
    public Observable<GetOpenWorkflowUrlResponse> getOpenWorkflowUrl(GetOpenWorkflowUrlRequest request) {
        return mApiHelper.getOpenWorkflowUrl(request);
    }

    /**
     * Takes an app id and returns the URL as a StringResponse. Saving it for later, for example
     * through saveCookieUrl, is left to the caller.
     */
    @Override
    public Observable<StringResponse> getCookieUrl(String appId) {
        return mApiHelper.getCookieUrl(appId);
    }

    /**
     * Clears only the preference store. Database rows, downloads and watchers are not touched by
     * this method.
     */
    @Override
    public void clearData() {
        mPreferencesHelper.clearData();
    }

    @Override
    public Observable<GetJournalTypeResponse> loadJournalType() {
        return mApiHelper.loadJournalType();
    }

    /**
     * Journal type and list calls are independent here. Passing a type from loadJournalType into
     * the list request is up to the caller.
     */
    @Override
    public Observable<GetJournalListResponse> loadJournalList(GetJournalListRequest request) {
        return mApiHelper.loadJournalList(request);
    }

    @Override
    public Observable<GetAttendanceResponse> loadSingleAttendance(GetAttendanceRequest request) {
        return mApiHelper.loadSingleAttendance(request);
    }

    @Override
    public Observable<GetAccountInfoResponse> qAccountInfo(String loginName) {
        return mApiHelper.qAccountInfo(loginName);
    }

    @Override
    public Observable<StringResponse> sendVerificationCode(SendVerificationCodeRequest request) {
        return mApiHelper.sendVerificationCode(request);
    }

    @Override
    public Observable<StringResponse> submitSchedule(SubmitScheduleRequest request) {
        return mApiHelper.submitSchedule(request);
    }

    @Override
    public Observable<StringResponse> checkFileExists(String fileNo) {
        return mApiHelper.checkFileExists(fileNo);
    }

    /**
     * The unread total comes from the local database as an Observable<Integer>, not from the
     * server.
     */
    @Override
    public Observable<Integer> getTotalUnread(String userId) {
        return mDbHelper.getTotalUnread(userId);
    }

    @Override
    public Observable<StringResponse> qScheduleStatus(String date) {
        return mApiHelper.qScheduleStatus(date);
    }

    @Override
    public Observable<StringResponse> qThirdAccount(String systemName) {
        return mApiHelper.qThirdAccount(systemName);
    }

    /**
     * Takes a long time bound. getMaxMessageTime below reads a long from the database, and this
     * class does not chain the two, so any order between them is set by the caller.
     */
    @Override
    public Observable<MessageResponse> syncMessage(long maxtime) {
        return mApiHelper.syncMessage(maxtime);
    }

    @Override
    public Observable<Long> getMaxMessageTime() {
        return mDbHelper.getMaxMessageTime();
    }

    /**
     * Overload that updates by hzkey, with time as an int. The MessageHis overload further down
     * takes a whole object instead.
     */
    @Override
    public void updateMessageHis(String hzkey, int status, String id, int time) {
        mDbHelper.updateMessageHis(hzkey, status, id, time);
    }

    /**
     * The JSONArray is forwarded as the same object reference. Changes the caller makes to it
     * before the request is sent would be visible to the API helper.
     */
    @Override
    public Observable<StringResponse> checkRemove(String roomId, JSONArray emps) {
        return mApiHelper.checkRemove(roomId,emps);
    }

    @Override
    public Observable<StringResponse> doFuncByIm(String funcId, String para) {
        return mApiHelper.doFuncByIm(funcId, para);
    }

    @Override
    public Observable<StringResponse> queryRzpzr() {
        return mApiHelper.queryRzpzr();
    }

    /**
     * page and num are forwarded unchanged; no bounds are applied here.
     */
    @Override
    public Observable<SearchGroupResponse> qGroupList(String condition, int page, int num) {
        return mApiHelper.qGroupList(condition, page, num);
    }

    /**
     * Joins by group name, not by id, unlike quitGroup and dismissGroup.
     */
    @Override
    public Observable<StringResponse> joinGroup(String groupName) {
        return mApiHelper.joinGroup(groupName);
    }

    @Override
    public Observable<StringResponse> qRzCount() {
        return mApiHelper.qRzCount();
    }

    /**
     * Sends the token to the server only. updateDeviceToken below stores it in preferences, so
     * keeping both in step takes two separate calls.
     */
    @Override
    public Observable<StringResponse> saveDeviceToken(String deviceToken) {
        return mApiHelper.saveDeviceToken(deviceToken);
    }

    @Override
    public void updateDeviceToken(String token) {
        mPreferencesHelper.updateDeviceToken(token);
    }

    @Override
    public String getDeviceToken() {
        return mPreferencesHelper.getDeviceToken();
    }

    /**
     * Generic POST to any url. The params map is forwarded unchanged and the result arrives as an
     * ObjectResponse.
     */
    @Override
    public Observable<ObjectResponse> post(String url, Map<String, String> params) {
        return mApiHelper.post(url,params);
    }

    @Override
    public void updateMessageHis(MessageHis message) {
        mDbHelper.updateMessageHis(message);
    }

    /**
     * Stores a time in milliseconds through the database helper. It is a long here, unlike the int
     * time in the hzkey updateMessageHis overload.
     */
    @Override
    public void updateLatestMessageTime(long milliSecond) {
        mDbHelper.updateLatestMessageTime(milliSecond);
    }

    /**
     * Common functions are saved and read synchronously, as whole lists, like quick entries.
     */
    @Override
    public void saveCommonFunctions(List<CommonFunction> functions) {
        mDbHelper.saveCommonFunctions(functions);
    }

    @Override
    public List<CommonFunction> getCommonFunctions() {
        return mDbHelper.getCommonFunctions();
    }

    /**
     * Three Strings forwarded in the order name, groupId, ownerId. Swapping them would still
     * compile, so the order matters to callers.
     */
    @Override
    public void updateMessageInfo(String name, String groupId, String ownerId) {
        mDbHelper.updateMessageInfo(name, groupId, ownerId);
    }

    @Override
    public Observable<AllPayHisResponse> getAllPayHisApiCall(AllPayHisRequest request) {
        return mApiHelper.getAllPayHisApiCall(request);
    }

    /**
     * Uses a typed request. The two calls below accept any Object as the request and share
     * CjrkResponseBean as their response.
     */
    @Override
    public Observable<CheckCllqResponse> getcheckCllqRes(CheckCllqRequest request) {
        return mApiHelper.getcheckCllqRes(request);
    }

    @Override
    public Observable<CjrkResponseBean> getcheckCjrkRes(Object request) {
        return mApiHelper.getcheckCjrkRes(request);
    }

    @Override
    public Observable<CjrkResponseBean> getcheckClrkRes(Object request) {
        return mApiHelper.getcheckClrkRes(request);
    }

    /**
     * The committee, unit and department contact calls each take their own request type and return
     * the API helper's Observable unchanged.
     */
    @Override
    public Observable<CommitteeLeadershipResponse> getCommitteeLeadershipApiCall(CommitteeLeadershipRequest request) {
        return mApiHelper.getCommitteeLeadershipApiCall(request);
    }

    @Override
    public Observable<UnitAllContactResponse> getUnitContactApiCall(UnitAllContactRequest request) {
        return mApiHelper.getUnitContactApiCall(request);
    }

    @Override
    public Observable<DepartmentAllContactResponse> getOrgEmpApiCall(DepartmentAllContactRequest request) {
        return mApiHelper.getOrgEmpApiCall(request);
    }
}
