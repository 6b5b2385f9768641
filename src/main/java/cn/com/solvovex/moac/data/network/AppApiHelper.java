/*
 * Wraps the app's server calls as request builders: most methods post form fields to a fixed
 * ApiEndPoint address through Rx2AndroidNetworking and return an RxJava Observable that parses the
 * reply into a response class. Most of them attach a cookie header holding the short token of
 * MvpApp.instance.getUser_2() and run on tokenOkHttpClient, whose TokenInterceptor gets the
 * injected PreferencesHelper; login, uploads and a few account calls use the long-timeout
 * timeOkHttpClient or the library's global client instead. Four static helpers drive OkHttp
 * directly: they parse a JSON envelope and report onStart, onSucess or onError, with results
 * posted to the given Activity's UI thread. Two workflow calls run synchronously and return null
 * on failure. The cookie header text is fixed when a method runs, not when its Observable is
 * subscribed.
 */
package cn.com.solvovex.moac.data.network;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.db.model.TodoList;
import cn.com.solvovex.moac.data.network.api.GetScheduleResponse;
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
import cn.com.solvovex.moac.ui.home.modules.danger.GetRisksReq;
import cn.com.solvovex.moac.ui.home.modules.danger.RisksRes;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqRequest;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqResponse;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkResponseBean;
import cn.com.solvovex.moac.ui.medic.activity.payhis.AllPayHisRequest;
import cn.com.solvovex.moac.ui.medic.activity.payhis.AllPayHisResponse;
import cn.com.solvovex.moac.ui.pwdchange.PwdResponse;
import cn.com.solvovex.moac.utils.FileUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.androidnetworking.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

@Singleton
public class AppApiHelper implements ApiHelper {

    /**
     * Log tag passed to LogUtils.D by the static helpers when they print each request address, its
     * parameters and the raw reply.
     */
    private static final String TAG = "---AppApiHelper";
    /**
     * Returned unchanged by getApiHeader and read by refreshToken, which takes its long-token
     * header map from it; set once in the constructor.
     */
    private ApiHeader mApiHeader;
    /**
     * Kept so that both the per-instance tokenOkHttpClient and the throwaway client in syncMessage
     * can build a TokenInterceptor around the same stored preferences.
     */
    private PreferencesHelper mPreferencesHelper;
    /**
     * Default client for the authenticated calls: 10 second connect, 30 second read and write, and
     * a TokenInterceptor built from mPreferencesHelper. It is created once per instance in the
     * constructor and reused by every call that selects it.
     */
    private OkHttpClient tokenOkHttpClient;
    /**
     * Long-timeout client with no interceptor: 10 second connect but three minutes to read and
     * write. It serves login, file and voice upload, the workflow query, modifySomeInfo,
     * qAccountInfo and sendVerificationCode, so requests on it carry only the headers they add
     * themselves.
     */
    private OkHttpClient timeOkHttpClient;
    /**
     * Static client used only by the four static helpers below, so they work without an injected
     * instance. It is built when the class loads and its TokenInterceptor uses the no-argument
     * constructor, unlike the per-instance client that is given the preferences.
     */
    public static OkHttpClient mTokenOkHttpClient = new OkHttpClient().newBuilder()
            .addInterceptor(new TokenInterceptor())
            .connectTimeout(10L, TimeUnit.SECONDS)     //设置超时
            .readTimeout(30L, TimeUnit.SECONDS)        //设置读超时
            .writeTimeout(30L, TimeUnit.SECONDS)       //设置写超时
            .build();

    /**
     * Sends params as a url-encoded form with the current user's short token cookie and reports
     * through callbacks. onStart runs on the caller's thread before the request is queued; every
     * later callback is posted to context's UI thread. A reply counts as success only when it
     * parses and its error code is 0, and onSucess then receives the raw JSON text, so the caller
     * parses the payload again itself.
     */
    public static void post(final Activity context, final String url, Map<String, String> params, final HttpCallbacks callbacks) {
        // A null map becomes an empty one, so the loop below runs zero times, an empty form is
        // still posted and the log shows the parameters as {}.
        if (params == null) params = new HashMap<>();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Each value is sent as its toString() text; a null value throws NullPointerException
            // here, before onStart, so the callbacks hear nothing at all in that case.
            formBuilder.add(key, params.get(key).toString());
        }
        FormBody body = formBuilder.build();
        // The short token is read from the app's current user at this moment and put into a
        // lower-case cookie header as TOKEN=<token>; the request is built once and not rebuilt on
        // a retry.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .post(body)
                .build();
        // params was reassigned above, so it is not effectively final and cannot be captured by
        // the anonymous classes; this final copy is what the log line inside onResponse reads.
        final Map finalParams = params;
        // Called synchronously, before the network call is queued, so a caller can rely on onStart
        // preceding either onError or onSucess.
        callbacks.onStart();
        // enqueue returns at once and OkHttp runs the callback on its own dispatcher thread, which
        // is why each result below is handed to runOnUiThread before any callback that may touch
        // views.
        mTokenOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures such as a timeout or refused connection land here, off the
                // main thread; the stack trace is printed and only the exception's message reaches
                // the caller.
                e.printStackTrace();
                // Hands the error to the Activity's main thread so callbacks may update views
                // directly.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onError(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json;
                try {
                    // The body is read to a String on the network thread, before switching
                    // threads: an OkHttp body can be consumed only once, and reading it inside the
                    // Runnable would do network I/O on the main thread.
                    json = response.body().string();
                } catch (final IOException e) {
                    // A read failure is routed into this same callback's onFailure, so the caller
                    // sees one error path with the IOException's message instead of a second one.
                    onFailure(call, e);
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Logs the address, the parameters as JSON and the raw reply in one
                            // line; for url U and params {page=1} it prints U?{"page":"1"}-res:
                            // followed by the body.
                            LogUtils.D(TAG, url + "?" + (new Gson().toJson(finalParams)) + "-res:" + json);
                            // Parses only to read the envelope's error fields; the data part is
                            // ignored and the raw string is passed on. The anonymous TypeToken
                            // subclass keeps the generic type LyjResponse<Object> available to
                            // Gson at run time.
                            LyjResponse data = new Gson().fromJson(json, new TypeToken<LyjResponse<Object>>() {
                            }.getType());
                            // Error code 0 means success; any other code sends the server's error
                            // text to onError. An empty body makes Gson return null, so this line
                            // throws and control ends in the catch below.
                            if (data.getErrorCode() == 0) {
                                callbacks.onSucess(json);
                            } else {
                                // The server-supplied error text is passed through as is; if the
                                // reply has no such field the caller may receive null.
                                callbacks.onError(data.getErrorText());
                            }

                        } catch (Exception e) {
                            // Catches malformed JSON and the null envelope, but also any exception
                            // thrown by callbacks.onSucess itself, since that call sits inside the
                            // try; such a callback then also receives onError with the exception's
                            // message, which may be null.
                            e.printStackTrace();
                            callbacks.onError(e.getMessage());
                        }
                    }
                });
            }
        });
    }


    //上传文件
    public static void postFile(final Activity context, final String url, Map<String, String> params, Map<String,
            File> files, final HttpCallbacks callbacks) {
        // Same contract as post, but builds a multipart body carrying both text fields and files.
        // params may be null and becomes empty; files must not be null, because its key set is
        // walked below without a check.
        if (params == null) params = new HashMap<>();
        // No setType call is made, so the whole body goes out with OkHttp's default
        // multipart/mixed type rather than a form type.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (String key : params.keySet()) {
            // Each parameter becomes a plain text part; as in post, a null value throws
            // NullPointerException before onStart is called.
            builder.addFormDataPart(key, params.get(key).toString());
        }
        for (String key : files.keySet()) {
            FileUtils.getMIMEType(files.get(key));
            // Every file becomes a part named image carrying its own file name, whatever key it
            // has in the map; each file body is declared with the media type multipart/form-data
            // and streamed from disk when the request is written.
            builder.addFormDataPart("image", files.get(key).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files.get(key)));
        }
        // The cookie holds the current user's short token, read once while building this request.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .post(builder.build())
                .build();
        // onStart fires on the caller's thread before the upload is queued, so it always precedes
        // the result callbacks.
        callbacks.onStart();
        // Uploads run on the shared static client with its 30 second write timeout, which bounds
        // how long a slow large file may take to send.
        mTokenOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures reach the caller only as the exception message, posted to the
                // UI thread.
                e.printStackTrace();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onError(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json;
                try {
                    // The reply body is consumed here on the background thread, because it can be
                    // read once and the Runnable below runs on the main thread.
                    json = response.body().string();
                } catch (final IOException e) {
                    // Reading failures are reported through the same failure path as transport
                    // errors.
                    onFailure(call, e);
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Unlike post, the parameters are left out of the log line; only the
                            // address and the reply are printed.
                            LogUtils.D(TAG, url +  "-res:" + json);
                            // Only the envelope's error code and text are read; the success path
                            // hands over the unparsed JSON string.
                            LyjResponse data = new Gson().fromJson(json, new TypeToken<LyjResponse<Object>>() {
                            }.getType());
                            // Zero is success; any other code reports the server's error text.
                            if (data.getErrorCode() == 0) {
                                callbacks.onSucess(json);
                            } else {
                                callbacks.onError(data.getErrorText());
                            }

                        } catch (Exception e) {
                            // Parse errors, a null envelope from an empty body, and exceptions
                            // thrown inside onSucess all end here and are reported through
                            // onError.
                            e.printStackTrace();
                            callbacks.onError(e.getMessage());
                        }
                    }
                });
            }
        });
    }


    public static void postRemot(final Activity context, final String url, String token, HashMap<String, String> params, final HttpCallbacks callbacks) {
        // Same as post except the token comes from the caller instead of the app's current user,
        // so a request can carry a token obtained elsewhere; a null map is replaced by an empty
        // one.
        if (params == null) params = new HashMap<>();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Values must be non-null; each is sent as its toString() text, and a null throws
            // before onStart.
            formBuilder.add(key, params.get(key).toString());
        }
        FormBody body = formBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("cookie", "TOKEN=" + token)
                .post(body)
                .build();
        // Final copy needed because params was reassigned above, so the anonymous classes cannot
        // capture it directly.
        final HashMap finalParams = params;
        // onStart runs synchronously before the request is queued.
        callbacks.onStart();
        mTokenOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Failures are printed and their message forwarded to onError on the UI thread.
                e.printStackTrace();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onError(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json;
                try {
                    // The body is read once, on the network thread, before switching to the main
                    // thread.
                    json = response.body().string();
                } catch (final IOException e) {
                    // Read errors reuse the failure path, so callers get a single onError.
                    onFailure(call, e);
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Logs the address, parameters and reply together, the same format as
                            // post.
                            LogUtils.D(TAG, url + "?" + (new Gson().toJson(finalParams)) + "-res:" + json);
                            LyjResponse data = new Gson().fromJson(json, new TypeToken<LyjResponse<Object>>() {
                            }.getType());
                            // Same success rule as post: error code 0 passes the raw JSON to
                            // onSucess, anything else passes the error text to onError.
                            if (data.getErrorCode() == 0) {
                                callbacks.onSucess(json);
                            } else {
                                callbacks.onError(data.getErrorText());
                            }

                        } catch (Exception e) {
                            // Covers malformed JSON, an empty body and exceptions thrown by
                            // onSucess.
                            e.printStackTrace();
                            callbacks.onError(e.getMessage());
                        }
                    }
                });
            }
        });
    }


    //访问讯飞接口
    public static void xfPost(final Activity context, final String url, HashMap<String, String> params, final HttpCallbacks callbacks) {
        // Same flow as post, with the current user's short token cookie, but the reply is read as
        // an XfResponse envelope whose errcode and errmsg fields decide success or failure.
        if (params == null) params = new HashMap<>();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Values are sent as their toString() text; null values throw before any callback
            // fires.
            formBuilder.add(key, params.get(key).toString());
        }
        FormBody body = formBuilder.build();
        // Header name and token source are the same as in post, read at build time.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .post(body)
                .build();
        // Captured for the log line inside the anonymous callback, since params itself was
        // reassigned and is not effectively final.
        final HashMap finalParams = params;
        // Fires on the calling thread before the network call starts.
        callbacks.onStart();
        mTokenOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failure: stack trace printed, message forwarded to onError on the UI
                // thread.
                e.printStackTrace();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onError(e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String json;
                try {
                    // Consumed on the background thread; the body cannot be read a second time.
                    json = response.body().string();
                } catch (final IOException e) {
                    // Body read failures share the onFailure path.
                    onFailure(call, e);
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Logs address, parameters and raw reply.
                            LogUtils.D(TAG, url + "?" + (new Gson().toJson(finalParams)) + "-res:" + json);
                            // Uses XfResponse rather than LyjResponse, so this helper suits
                            // replies whose envelope names its fields errcode and errmsg; the
                            // TypeToken keeps the generic type for Gson.
                            XfResponse data = new Gson().fromJson(json, new TypeToken<XfResponse<Object>>() {
                            }.getType());
                            // errcode 0 is success and passes the raw JSON on; any other value
                            // sends errmsg to onError.
                            if (data.getErrcode() == 0) {
                                callbacks.onSucess(json);
                            } else {
                                callbacks.onError(data.getErrmsg());
                            }

                        } catch (Exception e) {
                            // Parsing errors, a null envelope and exceptions from onSucess all
                            // turn into onError here.
                            e.printStackTrace();
                            callbacks.onError(e.getMessage());
                        }
                    }
                });
            }
        });
    }


    /**
     * Invoked by the injector with the shared ApiHeader and PreferencesHelper, and builds this
     * instance's two HTTP clients.
     */
    @Inject
    public AppApiHelper(ApiHeader apiHeader, PreferencesHelper preferencesHelper) {
        mApiHeader = apiHeader;
        // Must be assigned before the next statement, because the TokenInterceptor built there
        // receives mPreferencesHelper; reversing the order would hand it null.
        mPreferencesHelper = preferencesHelper;
        // Per-instance authenticated client; unlike the static one it gives TokenInterceptor the
        // preferences helper.
        tokenOkHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new TokenInterceptor(mPreferencesHelper))
                .connectTimeout(10L, TimeUnit.SECONDS)     //设置超时
                .readTimeout(30L, TimeUnit.SECONDS)        //设置读超时
                .writeTimeout(30L, TimeUnit.SECONDS)       //设置写超时
                .build();
        // Built with no interceptor, so calls on it send only the headers each method adds; the
        // three-minute read and write limits suit slow uploads and long queries.
        timeOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(10L, TimeUnit.SECONDS)     //设置超时
                .readTimeout(3L, TimeUnit.MINUTES)        //设置读超时
                .writeTimeout(3L, TimeUnit.MINUTES)       //设置写超时
                .build();
    }


    /**
     * Exposes the injected header provider to callers of the ApiHelper interface.
     */
    @Override
    public ApiHeader getApiHeader() {
        return mApiHeader;
    }


    /**
     * Sends the request object as form fields with the short token cookie on tokenOkHttpClient and
     * parses the reply as PwdResponse. The parameter is typed Object, so any object whose fields
     * the library can flatten into form fields is accepted.
     */
    @Override
    public Observable<PwdResponse> changePwd(Object request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.CHANGE_PASSWORD)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(PwdResponse.class);
    }

    /**
     * No cookie header is added, since no session exists before login, and the long-timeout client
     * is used so a slow login reply does not time out after 30 seconds.
     */
    @Override
    public Observable<LoginResponse> doLoginApiCall(LoginRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.ENDPOINT_SERVER_LOGIN)
                .addBodyParameter(request)
                .setOkHttpClient(timeOkHttpClient)
                .build()
                .getObjectObservable(LoginResponse.class);
    }

    /**
     * Runs synchronously and blocks the calling thread, so it must not be called on the Android
     * main thread. It sends the long-token header from mApiHeader, goes through the client
     * AndroidNetworking holds globally rather than tokenOkHttpClient, and returns the raw OkHttp
     * Response, whose body the caller must read and close.
     */
    @Override
    public Response refreshToken() {
        return Rx2AndroidNetworking.post(ApiEndPoint.AUTO_LOGIN)
                .addHeaders(mApiHeader.getLongTokenHeader())
                .build()
                .executeForOkHttpResponse()
                .getOkHttpResponse();
    }

    /**
     * Like most calls below: short token cookie, request object flattened into form fields,
     * tokenOkHttpClient, reply parsed into the named class when the Observable runs.
     */
    @Override
    public Observable<StringResponse> addScheduleApiCall(AddScheduleRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.ADD_SCHEDULE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Same pattern as adding a schedule, posted to the modify address with a
     * ModifyScheduleRequest.
     */
    @Override
    public Observable<StringResponse> modifyScheduleApiCall(ModifyScheduleRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.MODIFY_SCHEDULE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Marks a schedule entry complete; the reply is a plain StringResponse.
     */
    @Override
    public Observable<StringResponse> completeScheduleApiCall(CompleteScheduleRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.COMPLETE_SCHEDULE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * The only schedule call here with its own response class, DeleteScheduleResponse.
     */
    @Override
    public Observable<DeleteScheduleResponse> deleteScheduleApiCall(DeleteScheduleRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.DELETE_SCHEDULE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(DeleteScheduleResponse.class);
    }

    /**
     * Fetches the work schedule list; the WorkListResponse class is shared with the claimed and
     * unclaimed list calls.
     */
    @Override
    public Observable<WorkListResponse> getWorkList(WorkListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_WORK_SCHEDULE_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(WorkListResponse.class);
    }

    /**
     * Asks the server for a base address; like the others it needs a valid short token, so it
     * works only after login.
     */
    @Override
    public Observable<GetBaseUrlResponse> getBaseUrlApiCall(GetBaseUrlRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_APP_REQUEST_URL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetBaseUrlResponse.class);
    }

    /**
     * Posts the ticket request with the session cookie and parses a GetTicketResponse.
     */
    @Override
    public Observable<GetTicketResponse> getTicketApiCall(GetTickerRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_APP_TICKET)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetTicketResponse.class);
    }

    /**
     * Posts to the same GET_WHOLE_URL address and parses the same response class as
     * getOpenWorkflowUrl; the two differ only in the request object they flatten.
     */
    @Override
    public Observable<GetOpenWorkflowUrlResponse> getWholeUrlApiCall(GetWholeUrlRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_WHOLE_URL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetOpenWorkflowUrlResponse.class);
    }

    @Override
    public Observable<GetUpdateResponse> getUpdateApiCall(GetUpdateRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.CHECK_UPDATE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetUpdateResponse.class);
    }

    /**
     * Shares the GET_ALL_CONTACT address with getAllContact, but sends an AllContactRequest and
     * parses a ContactResponse, so the two parse the same reply into different classes.
     */
    @Override
    public Observable<ContactResponse> getAllContactApiCall(AllContactRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_ALL_CONTACT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(ContactResponse.class);
    }

    /**
     * Sends no body fields; the server decides the result from the session cookie alone.
     */
    @Override
    public Observable<ContactTdwResponse> getTdwContactApiCall() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TDW_CONTACT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(ContactTdwResponse.class);
    }

    /**
     * Body-less call like the one above; the reply is parsed as ContactWdxsResponse.
     */
    @Override
    public Observable<ContactWdxsResponse> getWdxsContactApiCall() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_WDXS_CONTACT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(ContactWdxsResponse.class);
    }

    /**
     * Body-less call returning the collected contacts as ContactCollectResponse.
     */
    @Override
    public Observable<ContactCollectResponse> getWdscContactApiCall() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_WDSC_CONTACT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(ContactCollectResponse.class);
    }

    /**
     * Reuses ContactResponse, the class of getAllContactApiCall, for search results.
     */
    @Override
    public Observable<ContactResponse> getSearchContactApiCall(SearchContactRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.SEARCH_CONTACT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(ContactResponse.class);
    }

    /**
     * Fetches contacts one department level down for the department described in the request.
     */
    @Override
    public Observable<DepartmentContactResponse> getLowerDepartmentContactApiCall(DepartmentContactRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_LOWER_DEPARTMENT_CONTACT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(DepartmentContactResponse.class);
    }

    /**
     * Sends a single form field, nodeno, set to nodeNo; a null value is passed to the library as
     * is.
     */
    @Override
    public Observable<DocumentFolderResponse> getDocumentFolderCall(String nodeNo) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_DOCU_FOLDER)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("nodeno", nodeNo)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(DocumentFolderResponse.class);
    }

    /**
     * No request fields; the session cookie alone identifies the caller.
     */
    @Override
    public Observable<DocumentFolderResponse> getFilesChildWSC() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_FILES_CHILD_WSC)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(DocumentFolderResponse.class);
    }


    /**
     * Parses the reply into DocumentFileResponse, a class separate from the folder listing above.
     */
    @Override
    public Observable<DocumentFileResponse> getDocumentFileCall(DocumentRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_DOCU_FILE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(DocumentFileResponse.class);
    }


    /**
     * Sends the scanned code request and expects a StringResponse.
     */
    @Override
    public Observable<StringResponse> getTaskQRCodeSendCall(QRCodeRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TASK_QR_SCAN)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }


    /**
     * Shares GET_CONTACT_LIST with getOrgEmpApiCall, which parses into a different response class.
     */
    @Override
    public Observable<DepartmentContactListResponse> getOrgDepartmentContactListApiCall(DepartmentContactListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_CONTACT_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(DepartmentContactListResponse.class);
    }

    /**
     * Looks up one contact; the request object carries the identifying fields.
     */
    @Override
    public Observable<ContactDetailResponse> getContactDetailApiCall(ContactDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_CONTACT_DETAIL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(ContactDetailResponse.class);
    }

    /**
     * One method covers both directions: isUnStore true posts to GET_CONTACT_STORE_UN, false to
     * GET_CONTACT_STORE_IN; both use the same request and BaseResponse.
     */
    @Override
    public Observable<BaseResponse> setContactStoreApiCall(ContactStoreRequest request, boolean isUnStore) {
        return Rx2AndroidNetworking.post(isUnStore ? ApiEndPoint.GET_CONTACT_STORE_UN : ApiEndPoint.GET_CONTACT_STORE_IN)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(BaseResponse.class);
    }


    @Override
    public Observable<GetRoomMemberResponse> getRoomMembers(GetRoomMemberRequest request) {
        // Logs the room id under the tag ---roomId before building the request, so it is printed
        // even if the Observable is never subscribed.
        Log.d("---roomId", request.getRoomId());
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_ROOM_MEMBERS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetRoomMemberResponse.class);
    }


    /**
     * Same address as getAllContactApiCall, parsed into GetAllContactResponse.
     */
    @Override
    public Observable<GetAllContactResponse> getAllContact(GetAllContactRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_ALL_CONTACT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetAllContactResponse.class);
    }

    /**
     * Variant of the contact list at a separate address, parsed into JnGetAllContactResponse.
     */
    @Override
    public Observable<JnGetAllContactResponse> getAllContactWithNoPage(GetAllContactRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_ALL_CONTACT_NO_PAGE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(JnGetAllContactResponse.class);
    }

    /**
     * Adds members to a room using the members listed in AddMemberRequest.
     */
    @Override
    public Observable<AddMemberResponse> addMembers(AddMemberRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.ADD_MEMBER)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(AddMemberResponse.class);
    }

    /**
     * Posts to UPDATE_MEMBER, not ADD_MEMBER, with an AddMeToRoomRequest.
     */
    @Override
    public Observable<AddMeToRoomResponse> addMeToRoom(AddMeToRoomRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.UPDATE_MEMBER)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(AddMeToRoomResponse.class);
    }

    /**
     * Lists groups for the user number carried in the request.
     */
    @Override
    public Observable<GetGroupByUserNoResponse> getGroupByUserNo(GetGroupByUserNoRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_GROUP)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetGroupByUserNoResponse.class);
    }

    /**
     * Sends no cookie header and sets no client, so it runs on AndroidNetworking's global client
     * with only the LogoutRequest fields identifying the user.
     */
    @Override
    public Observable<StringResponse> logout(LogoutRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.LOGOUT)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Posts to the same AUTO_LOGIN address as refreshToken, but asynchronously, with the short
     * token cookie instead of the long-token header.
     */
    @Override
    public Observable<AutoLoginResponse> autoLogin() {
        return Rx2AndroidNetworking.post(ApiEndPoint.AUTO_LOGIN)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(AutoLoginResponse.class);
    }

    /**
     * setOkHttpClient comes before addBodyParameter here; the builder only records settings, so
     * the order of these calls has no effect on the request.
     */
    @Override
    public Observable<RemoveMemberResponse> removeMember(RemoveMemberRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.REMOVE_MEMBER)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(RemoveMemberResponse.class);
    }

    /**
     * Fetches group details for the request's group fields.
     */
    @Override
    public Observable<GetGroupInfoResponse> getGroupInfo(GetGroupInfoRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_GROUP_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(GetGroupInfoResponse.class);
    }

    /**
     * Body-less call; the claimed list and the unclaimed list below share WorkListResponse.
     */
    @Override
    public Observable<WorkListResponse> getClaimedWorkList() {
        return Rx2AndroidNetworking.post(ApiEndPoint.QCLAIMEDWORKLIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(WorkListResponse.class);
    }

    /**
     * Same shape as the claimed list, posted to the unclaimed address.
     */
    @Override
    public Observable<WorkListResponse> getUnClaimedWorkList() {
        return Rx2AndroidNetworking.post(ApiEndPoint.QUNCLAIMEDWORKLIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(WorkListResponse.class);
    }

    /**
     * Asks for the address of a to-do item described by the request.
     */
    @Override
    public Observable<TodoWorkResponse> getTodoWorkUrl(TodoWorkRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TODO_URL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(TodoWorkResponse.class);
    }

    @Override
    public Observable<TodoWorkTokenResponse> getWebToken(TodoWorkTokenRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TODO_TOKEN)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(TodoWorkTokenResponse.class);
    }

    /**
     * Loads clock-in settings; no body fields are sent.
     */
    @Override
    public Observable<ClockConfigResponse> getClockConfig() {
        return Rx2AndroidNetworking.post(ApiEndPoint.CLOCK_CONFIG)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(ClockConfigResponse.class);
    }

    /**
     * Posts a sign-in; the request type SignInAndOutRequest is shared with sign-out, but this
     * method always targets CLOCK_IN.
     */
    @Override
    public Observable<BaseResponse> signIn(SignInAndOutRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.CLOCK_IN)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(BaseResponse.class);
    }

    /**
     * Fetches a task list page using the fields of GetTaskRequest.
     */
    @Override
    public Observable<GetTaskResponse> getTaskList(GetTaskRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TASK_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(GetTaskResponse.class);
    }

    /**
     * Returns an unfinished builder: url, body object and headers object are set on
     * tokenOkHttpClient, but no cookie is added unless headers supplies one. The caller must call
     * build() and pick a result type, and nothing is sent before that.
     */
    @Override
    public Rx2ANRequest.PostRequestBuilder build(String url, Object body, Object headers) {
        return Rx2AndroidNetworking.post(url)
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(body)
                .addHeaders(headers);
    }

    /**
     * Loads the notice columns; no body fields are sent.
     */
    @Override
    public Observable<GetNoticeColumnResponse> getNoticeColumn() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_NOTICE_COLUMN)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetNoticeColumnResponse.class);
    }

    /**
     * Posts the risk list request; the request and response classes come from the UI module's
     * danger package.
     */
    @Override
    public Observable<RisksRes> getDangerColumn(GetRisksReq req) {
        return Rx2AndroidNetworking.post(ApiEndPoint.RISKSLIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(req)
                .build()
                .getObjectObservable(RisksRes.class);
    }

    /**
     * Fetches one page of notices within the column given in the request.
     */
    @Override
    public Observable<GetNoticeListResponse> getNoticeList(GetNoticeListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_NOTICE_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(GetNoticeListResponse.class);
    }

    /**
     * Loads a notice's content for the id carried in the request.
     */
    @Override
    public Observable<GetNoticeContentResponse> getNoticeContent(GetNoticeContentRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_NOTICE_CONTENT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(GetNoticeContentResponse.class);
    }

    @Override
    public Observable<TodoList> getTodoList(TodoListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TODO_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(TodoList.class);
    }

    /**
     * Shares GET_TASK_DETAIL and the request class with getTaskMeeting; each parses the same kind
     * of reply into a different class.
     */
    @Override
    public Observable<GetTaskDetailResponse> getTaskDetail(GetTaskDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TASK_DETAIL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(GetTaskDetailResponse.class);
    }


    /**
     * Same address and request as getTaskDetail, parsed into GetTaskMeetingResponse instead.
     */
    @Override
    public Observable<GetTaskMeetingResponse> getTaskMeeting(GetTaskDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TASK_DETAIL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(GetTaskMeetingResponse.class);
    }


    /**
     * Uploads one image file as the multipart part image, with wjlx=img in the query string. A new
     * OkHttpClient with OkHttp's default 10 second timeouts is created on each call, and no cookie
     * or interceptor is involved; progressListener receives the upload progress.
     */
    @Override
    public Observable<UploadResponse> uploadChatPicture(String filePath, UploadProgressListener progressListener) {
        return Rx2AndroidNetworking.upload(ApiEndPoint.UPLOAD_URL + "/fileUpload?wjlx=img")
                .setOkHttpClient(new OkHttpClient())
                .addMultipartFile("image", new File(filePath))
                .build()
                .setUploadProgressListener(progressListener)
                .getObjectObservable(UploadResponse.class);
    }

    /**
     * The file's name is appended to the query as mfname, and the file itself is sent in the part
     * named file. The long-timeout client allows up to three minutes of writing, and progress goes
     * to the given listener.
     */
    @Override
    public Observable<UploadResponse> uploadChatFile(File file, UploadProgressListener progressListener) {
        return Rx2AndroidNetworking.upload(ApiEndPoint.UPLOAD_URL + "/fileUpload?wjlx=file&mfname=" + file.getName())
                .addMultipartFile("file", file)
                .setOkHttpClient(timeOkHttpClient)
                .build()
                .setUploadProgressListener(progressListener)
                .getObjectObservable(UploadResponse.class);
    }

    /**
     * Sends the voice file in the part named voice with wjlx=voice in the query; no progress
     * listener is attached and no cookie is sent.
     */
    @Override
    public Observable<UploadResponse> uploadChatVoice(File file) {
        return Rx2AndroidNetworking.upload(ApiEndPoint.UPLOAD_URL + "/fileUpload?wjlx=voice")
                .addMultipartFile("voice", file)
                .setOkHttpClient(timeOkHttpClient)
                .build()
                .getObjectObservable(UploadResponse.class);
    }

    /**
     * Saves the download into dirPath under fileName, using the global client with no cookie;
     * doNotCacheResponse keeps the library from serving or storing a cached copy, and the
     * Observable emits a String when the transfer completes.
     */
    @Override
    public Observable<String> downloadFile(String url, String dirPath, String fileName) {
        return Rx2AndroidNetworking.download(url, dirPath, fileName)
                .doNotCacheResponse()
                .build()
                .getDownloadObservable();
    }

    /**
     * Sends params as multipart text parts and each map entry of files as a file part named by its
     * key, carrying the short token cookie on tokenOkHttpClient.
     */
    @Override
    public Observable<StringResponse> uploadMultiFile(String url, Map<String, String> params, Map<String, File> files) {
        return Rx2AndroidNetworking.upload(url)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addMultipartParameter(params)
                .addMultipartFile(files)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * The address is BASE_URL_SECURE with the path /collectFile appended, and the single field
     * fileUrl carries the file's address.
     */
    @Override
    public Observable<StringResponse> storeImageOrFile(String fileUrl) {
        return Rx2AndroidNetworking.post(ApiEndPoint.BASE_URL_SECURE + "/collectFile")
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("fileUrl", fileUrl)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Lists the files of one group, sent as the field groupId.
     */
    @Override
    public Observable<GroupFileResponse> getGroupFile(String groupId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GROUP_FILE_GET)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("groupId", groupId)
                .build()
                .getObjectObservable(GroupFileResponse.class);
    }

    /**
     * The file number travels as the form field wjbh, the same field name checkFileExists uses.
     */
    @Override
    public Observable<StringResponse> delGroupFile(String fileNo) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GROUP_FILE_DEL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("wjbh", fileNo)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Sends three fields, wjscr, dxbh and url, with url taken from imgUrl.
     */
    @Override
    public Observable<StringResponse> transformImImgUrl(String wjscr, String dxbh, String imgUrl) {
        return Rx2AndroidNetworking.post(ApiEndPoint.TRANSFORM_IM_IMG_URL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("wjscr", wjscr)
                .addBodyParameter("dxbh", dxbh)
                .addBodyParameter("url", imgUrl)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Room-scoped call: the only body field is roomId.
     */
    @Override
    public Observable<StringResponse> identityMineRank(String roomId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GROUP_IDENTITY_MINE_RANK)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("roomId", roomId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Same single roomId field as the rank query, posted to the quit address.
     */
    @Override
    public Observable<StringResponse> quitGroup(String roomId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GROUP_QUIT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("roomId", roomId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Same shape as quitGroup, posted to the dismiss address.
     */
    @Override
    public Observable<StringResponse> dismissGroup(String roomId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GROUP_DISMISS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("roomId", roomId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Fetches travel records matching the request fields into TravelResponse.
     */
    @Override
    public Observable<TravelResponse> getTravels(TravelRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.TRAVEL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(TravelResponse.class);
    }

    /**
     * Loads one schedule entry by its number, sent as the field rcbh.
     */
    @Override
    public Observable<GetScheduleResponse> loadScheduleDetail(String rcbh) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_SINGLE_SCHEDULE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("rcbh", rcbh)
                .build()
                .getObjectObservable(GetScheduleResponse.class);
    }

    /**
     * Loads the user's base information; no body fields are sent.
     */
    @Override
    public Observable<BaseInfoResponse> getBaseInfo() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_BASE_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(BaseInfoResponse.class);
    }

    /**
     * Saves edited base information from the request's fields and returns a StringResponse.
     */
    @Override
    public Observable<StringResponse> saveBaseInfo(SaveBaseInfoRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.SAVE_BASE_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Loads meeting tab definitions; TabResponse is shared with the official document tabs.
     */
    @Override
    public Observable<TabResponse> getMeetingTabs() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_MEETINGS_TABS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(TabResponse.class);
    }

    /**
     * Paged meeting list; the DataPageRequest class is shared with getProductData.
     */
    @Override
    public Observable<MeetingResponse> getMeetingData(DataPageRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_MEETINGS_DATA)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(MeetingResponse.class);
    }

    /**
     * Paged project list using the same request class as the meeting list.
     */
    @Override
    public Observable<ProjectResponse> getProductData(DataPageRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PRODUCT_DATA)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectResponse.class);
    }

    /**
     * This method and the five after it send the same three fields, nd, page and num, as strings
     * passed through unchanged; for page "2" and num "20" the server gets page=2 and num=20. Only
     * the address and the response class differ.
     */
    @Override
    public Observable<AnnualLeaveResponse> getAnnualLeaveData(String year, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_ANNUAL_LEAVE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("nd", year)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(AnnualLeaveResponse.class);
    }

    /**
     * Same nd, page and num fields as the annual leave query, posted to GET_NORMAL_LEAVE.
     */
    @Override
    public Observable<NormalLeaveResponse> getNormalLeaveData(String year, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_NORMAL_LEAVE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("nd", year)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(NormalLeaveResponse.class);
    }

    /**
     * Same paging fields, posted to GET_TRAVELS and parsed as TravelsResponse.
     */
    @Override
    public Observable<TravelsResponse> getTravelsData(String year, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_TRAVELS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("nd", year)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(TravelsResponse.class);
    }

    /**
     * Same paging fields, posted to GET_USE_CAR.
     */
    @Override
    public Observable<UseCarResponse> getUseCarData(String year, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_USE_CAR)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("nd", year)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(UseCarResponse.class);
    }

    /**
     * Same paging fields, posted to GET_STAMP.
     */
    @Override
    public Observable<StampResponse> getStampData(String year, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_STAMP)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("nd", year)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(StampResponse.class);
    }

    /**
     * Same paging fields, posted to GET_EXPENSES.
     */
    @Override
    public Observable<ExpensesResponse> getExpensesData(String year, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_EXPENSES)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("nd", year)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(ExpensesResponse.class);
    }

    /**
     * Same paging fields, posted to GET_STUFF and parsed as OfficialApplyResponse.
     */
    @Override
    public Observable<OfficialApplyResponse> getOfficialApplyData(String year, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_STUFF)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("nd", year)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(OfficialApplyResponse.class);
    }

    /**
     * Sends type, page and num. It keeps the cookie header but runs on timeOkHttpClient, so it has
     * a three-minute read limit and no TokenInterceptor.
     */
    @Override
    public Observable<WFQueryResponse> getWFQueryData(String type, String page, String num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_Q_WORKFLOW)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(timeOkHttpClient)
                .addBodyParameter("type", type)
                .addBodyParameter("page", page)
                .addBodyParameter("num", num)
                .build()
                .getObjectObservable(WFQueryResponse.class);
    }

    /**
     * Looks up a file address by the id sent as field zlid.
     */
    @Override
    public Observable<StringResponse> getZLXGFileUrl(String zlid) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_FILE_URL_ZLXG)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("zlid", zlid)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * First of three meeting detail calls sharing MeetingDetailRequest; each posts to its own
     * address and parses its own class.
     */
    @Override
    public Observable<MeetingDetailXxResponse> getMeetingDetailXx(MeetingDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_MEET_DETAIL_XX)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(MeetingDetailXxResponse.class);
    }


    /**
     * Second meeting detail view, posted to GET_MEET_DETAIL_Ry.
     */
    @Override
    public Observable<MeetingDetailRyResponse> getMeetingDetailRy(MeetingDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_MEET_DETAIL_Ry)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(MeetingDetailRyResponse.class);
    }


    /**
     * Third meeting detail view, posted to GET_MEET_DETAIL_Cl.
     */
    @Override
    public Observable<MeetingDetailClResponse> getMeetingDetailCl(MeetingDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_MEET_DETAIL_Cl)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(MeetingDetailClResponse.class);
    }

    /**
     * Instead of flattening the whole request object, exactly four fields are sent: meetid, fkxx,
     * tkhempnolist (from the string form getTkhempnolistStr returns) and bz.
     */
    @Override
    public Observable<StringResponse> setMeetingFankui(MeetingDetailInfoFankuiRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.SET_MEETING_FB)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("meetid", request.getMeetid())
                .addBodyParameter("fkxx", request.getFkxx())
                .addBodyParameter("tkhempnolist", request.getTkhempnolistStr())
                .addBodyParameter("bz", request.getBz())
                .build()
                .getObjectObservable(StringResponse.class);
    }


    /**
     * Only xmbh is taken from the request; other fields of ProjectDetailRequest are not sent.
     */
    @Override
    public Observable<ProjectDetailTabResponse> getProjectDetailTab(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_TAB)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("xmbh", request.getXmbh())
                .build()
                .getObjectObservable(ProjectDetailTabResponse.class);
    }

    /**
     * GET_PROJECT_INFO is shared by this and five other project detail calls; they send the same
     * request type, so the request's fields choose which data comes back and each method parses it
     * into its own class.
     */
    @Override
    public Observable<ProjectDetailInfoResponse> getProjectDetailInfo(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectDetailInfoResponse.class);
    }

    /**
     * Same address and request as getProjectDetailInfo, parsed as ProjectDetailJzResponse.
     */
    @Override
    public Observable<ProjectDetailJzResponse> getProjectDetailJz(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectDetailJzResponse.class);
    }

    /**
     * The one project detail call with its own address, GET_PROJECT_JZ_FJ.
     */
    @Override
    public Observable<ProjectDetailJzFjResponse> getProjectDetailJzFj(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_JZ_FJ)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectDetailJzFjResponse.class);
    }

    /**
     * Same shared project address, parsed as ProjectDetailClResponse.
     */
    @Override
    public Observable<ProjectDetailClResponse> getProjectDetailCl(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectDetailClResponse.class);
    }

    /**
     * Same shared project address, parsed as ProjectDetailSdhResponse.
     */
    @Override
    public Observable<ProjectDetailSdhResponse> getProjectDetailSdh(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectDetailSdhResponse.class);
    }

    /**
     * Same shared project address, parsed as ProjectDetailXmResponse.
     */
    @Override
    public Observable<ProjectDetailXmResponse> getProjectDetailXm(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectDetailXmResponse.class);
    }

    /**
     * Same shared project address, parsed as ProjectDetailZdxmjdResponse.
     */
    @Override
    public Observable<ProjectDetailZdxmjdResponse> getProjectDetailZdxmjd(ProjectDetailRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_PROJECT_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(ProjectDetailZdxmjdResponse.class);
    }

    /**
     * Sends no cookie and sets no client, so it runs on AndroidNetworking's global client; the
     * request object alone identifies the account.
     */
    @Override
    public Observable<StringResponse> modifyPassword(ModifyPasswordRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.MODIFY_PASSWORD)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Loads official document tabs into the TabResponse class also used for meeting tabs.
     */
    @Override
    public Observable<TabResponse> qOfficialDocTabs() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_OFFICIAL_TABS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(TabResponse.class);
    }

    /**
     * Integers become strings by concatenation, so page 1 and pageSize 20 are sent as "1" and
     * "20"; the same concatenation turns a null title into the text "null" for the field bt.
     */
    @Override
    public Observable<OfficialDocResponse> qOfficialDocList(String searchScope, int page, int pageSize, String title) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_OFFICIAL_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("cxfw", searchScope)
                .addBodyParameter("page", "" + page)
                .addBodyParameter("num", "" + pageSize)
                .addBodyParameter("bt", "" + title)
                .build()
                .getObjectObservable(OfficialDocResponse.class);
    }

    /**
     * Three methods share GET_OFFICIAL_DETAIL and the field gwid; the literal tabid value chooses
     * which part of the document is returned, and each method parses its own response class.
     */
    @Override
    public Observable<OfficialDocInfoResponse> qOfficialDocInfo(String docId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_OFFICIAL_DETAIL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("gwid", docId)
                .addBodyParameter("tabid", "gwxq")
                .build()
                .getObjectObservable(OfficialDocInfoResponse.class);
    }

    /**
     * Same address and document id with the tabid literal for this part, parsed as
     * GetOfficialDocFileResponse.
     */
    @Override
    public Observable<GetOfficialDocFileResponse> qOfficialDocFile(String docId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_OFFICIAL_DETAIL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("gwid", docId)
                .addBodyParameter("tabid", "gwfj")
                .build()
                .getObjectObservable(GetOfficialDocFileResponse.class);
    }

    /**
     * Same address and id again, with the third tabid literal and GetOfficialDocOrgnResponse.
     */
    @Override
    public Observable<GetOfficialDocOrgnResponse> qOfficialDocOrgn(String docId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_OFFICIAL_DETAIL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("gwid", docId)
                .addBodyParameter("tabid", "swdw")
                .build()
                .getObjectObservable(GetOfficialDocOrgnResponse.class);
    }

    /**
     * No cookie and no explicit client; the code is sent as field dmbh on the global client.
     */
    @Override
    public Observable<CodeResponse> qCode(String code) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_CODE)
                .addBodyParameter("dmbh", code)
                .build()
                .getObjectObservable(CodeResponse.class);
    }

    /**
     * Lists meeting rooms; no body fields are sent.
     */
    @Override
    public Observable<GetMeetingRoomResponse> qMeetingRoom() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_MEETING_ROOM)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetMeetingRoomResponse.class);
    }

    /**
     * Sends the proposed room name as roomName and returns the server's string reply.
     */
    @Override
    public Observable<StringResponse> checkGroupName(String roomName) {
        return Rx2AndroidNetworking.post(ApiEndPoint.CHECK_GROUP_NAME)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("roomName", roomName)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Cancels a room application identified by the field sqid.
     */
    @Override
    public Observable<StringResponse> cancelMeetingRoomApply(String applyId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.CANCEL_MEETING_ROOM_APPLY)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("sqid", applyId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Paged moment list; page and num are ints turned into text, so 3 and 10 become "3" and "10".
     */
    @Override
    public Observable<MomentResponse> qMoment(int page, int num) {
        return Rx2AndroidNetworking.post(ApiEndPoint.QUERY_MOMENT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("page", "" + page)
                .addBodyParameter("num", "" + num)
                .build()
                .getObjectObservable(MomentResponse.class);
    }

    /**
     * Like and unlike below both send momentId and differ only in the address.
     */
    @Override
    public Observable<StringResponse> likeMoment(String momentId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.LIKE_MOMENT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("momentId", momentId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Mirror of likeMoment, posted to UNLIKE_MOMENT.
     */
    @Override
    public Observable<StringResponse> unlikeMoment(String momentId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.UNLIKE_MOMENT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("momentId", momentId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Posts a new comment from the request fields and parses CommentResponse.
     */
    @Override
    public Observable<CommentResponse> commitComment(CommitCommentRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.COMMENT_MOMENT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(CommentResponse.class);
    }

    /**
     * The comment id goes in the lower-case field commentid.
     */
    @Override
    public Observable<StringResponse> deleteComment(String commentId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.DELETE_MOMENT_COMMENT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("commentid", commentId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * The log id travels as field rzlsh.
     */
    @Override
    public Observable<StringResponse> deleteTaskLog(String logId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.DELETE_TASK_LOG)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("rzlsh", logId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Field momentid is lower case here, while the like and unlike calls use momentId.
     */
    @Override
    public Observable<StringResponse> deleteMoment(String momentId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.DELETE_MOMENT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("momentid", momentId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Sends the progress entry's id as field rzbh.
     */
    @Override
    public Observable<StringResponse> deleteProjectProgress(String progressId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.DELETE_PROJECT_PROGRESS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("rzbh", progressId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * empList is sent as one string field, so any list must be serialised by the caller before
     * this call.
     */
    @Override
    public Observable<StringResponse> broadcastNewMembers(String empList, String roomId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.BROADCAST_NEW_MEMBERS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("empList", empList)
                .addBodyParameter("roomId", roomId)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Flattens CopyToRequest into form fields with the session cookie.
     */
    @Override
    public Observable<StringResponse> copyTo(CopyToRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.COPY_TO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Sends no cookie and uses timeOkHttpClient, so no TokenInterceptor runs; the request fields
     * alone identify the user.
     */
    @Override
    public Observable<StringResponse> modifySomeInfo(ModifyInfoRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.MODIFY_SOME_INFO)
                .setOkHttpClient(timeOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Asks for a page address from the GetJSPRequest fields and returns it inside a
     * StringResponse.
     */
    @Override
    public Observable<StringResponse> getJspUrl(GetJSPRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_JSP_URL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Runs synchronously through plain AndroidNetworking, blocking the caller, so it must run off
     * the main thread. It posts user id, password and passWordLogSign "0" to workFlowUrl plus the
     * logon path, parses a WorkFlowLoginResponse, and returns null on any failure.
     */
    @Override
    public WorkFlowLoginResponse workFlowLogon(String userId, String password, String workFlowUrl) {
        ANResponse<WorkFlowLoginResponse> response = AndroidNetworking.post(workFlowUrl + "/logon.do?method=doLogonMobile")
                .addBodyParameter("userid", userId)
                .addBodyParameter("passwd", password)
                .addBodyParameter("passWordLogSign", "0")
                .build()
                .executeForObject(WorkFlowLoginResponse.class);
        // isSuccess covers both a working request and a parsed result; on failure the error
        // details in response are dropped and the caller only sees null.
        if (response.isSuccess()) {
            WorkFlowLoginResponse login = response.getResult();
            // headers returns every Set-Cookie value in order, or an empty list when there are
            // none, in which case the loop does nothing and the parsed cookie field stays
            // untouched.
            List<String> cookies = response.getOkHttpResponse().headers("Set-Cookie");
            for (String cookie : cookies) {
                // The first header containing JSESSIONID is stored whole, attributes included; for
                // headers a=1 and JSESSIONID=x; Path=/ the second string is stored as given.
                if (cookie.contains("JSESSIONID")) {
                    login.setCookie(cookie);
                    break;
                }
            }
            return login;
        } else {
            return null;
        }
    }

    /**
     * Synchronous like workFlowLogon: it sends sessionId as the __usersession_uuid query parameter
     * and the caller's cookie under the header name Cookie, and returns the parsed reply or null.
     */
    @Override
    public CheckSessionResponse workFlowCheckSession(String cookie, String sessionId, String workFlowUrl) {
        ANResponse<CheckSessionResponse> response = AndroidNetworking.post(workFlowUrl + "/checkSession?__usersession_uuid=" + sessionId)
                .addHeaders("Cookie", cookie)
                .build()
                .executeForObject(CheckSessionResponse.class);
        // Any failure, network or parse, yields null without an exception, so callers must check
        // for null.
        if (response.isSuccess()) {
            return response.getResult();
        } else {
            return null;
        }
    }


    /**
     * Loads monitor settings; no body fields are sent.
     */
    @Override
    public Observable<MonitorResponse> loadMonitorConfig() {
        return Rx2AndroidNetworking.post(ApiEndPoint.LOAD_MONITOR_CONFIG)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(MonitorResponse.class);
    }

    /**
     * Posts maintenance information from the request and parses MaintainInfoResponse.
     */
    @Override
    public Observable<MaintainInfoResponse> maintainInfo(MaintainInfoRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.MAITAIN_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(MaintainInfoResponse.class);
    }


    /**
     * Reads maintenance information back; the request and response classes differ from the write
     * call above.
     */
    @Override
    public Observable<GetMaintainInfoResponse> getMaintainInfo(GetMaintainInfoRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_MAITAIN_INFO)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter(request)
                .build()
                .getObjectObservable(GetMaintainInfoResponse.class);
    }

    /**
     * Identical address and response class to getWholeUrlApiCall; only the request type differs.
     */
    @Override
    public Observable<GetOpenWorkflowUrlResponse> getOpenWorkflowUrl(GetOpenWorkflowUrlRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_WHOLE_URL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetOpenWorkflowUrlResponse.class);

    }

    /**
     * Sends one field, appid, and expects the address inside a StringResponse.
     */
    @Override
    public Observable<StringResponse> getCookieUrl(String appId) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_COOKIE_URL)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("appid", appId)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Loads journal types; no body fields are sent.
     */
    @Override
    public Observable<GetJournalTypeResponse> loadJournalType() {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_JOURNAL_TYPE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetJournalTypeResponse.class);
    }

    /**
     * Fetches journal entries filtered by the request fields.
     */
    @Override
    public Observable<GetJournalListResponse> loadJournalList(GetJournalListRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_JOURNAL_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetJournalListResponse.class);
    }

    /**
     * Loads attendance for the request's fields into GetAttendanceResponse.
     */
    @Override
    public Observable<GetAttendanceResponse> loadSingleAttendance(GetAttendanceRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_SINGLE_ATTENDANCE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(GetAttendanceResponse.class);
    }

    /**
     * Works without a session: no cookie is sent and the long-timeout client is used, with the
     * login name as field loginname.
     */
    @Override
    public Observable<GetAccountInfoResponse> qAccountInfo(String loginName) {
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_ACCOUNT_INFO)
                .addBodyParameter("loginname", loginName)
                .setOkHttpClient(timeOkHttpClient)
                .build()
                .getObjectObservable(GetAccountInfoResponse.class);
    }

    /**
     * Also works without a session, on timeOkHttpClient, with only the request's fields.
     */
    @Override
    public Observable<StringResponse> sendVerificationCode(SendVerificationCodeRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.SEND_VERIFICATION_CODE)
                .addBodyParameter(request)
                .setOkHttpClient(timeOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Submits a schedule via the session cookie; the reply is a StringResponse.
     */
    @Override
    public Observable<StringResponse> submitSchedule(SubmitScheduleRequest request) {
        return Rx2AndroidNetworking.post(ApiEndPoint.SUBMIT_SCHEDULE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * The date is sent as field rq exactly as given; no format is checked here.
     */
    @Override
    public Observable<StringResponse> qScheduleStatus(String date) {
        return Rx2AndroidNetworking.post(ApiEndPoint.QUERY_SCHEDULE_STATUS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("rq", date)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    /**
     * Sends the system name as field systemName.
     */
    @Override
    public Observable<StringResponse> qThirdAccount(String systemName) {
        return Rx2AndroidNetworking.post(ApiEndPoint.Q_THIRD_ACCOUNT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("systemName", systemName)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }


    /**
     * Field wjbh again carries the file number, matching delGroupFile.
     */
    @Override
    public Observable<StringResponse> checkFileExists(String fileNo) {
        return Rx2AndroidNetworking.post(ApiEndPoint.CHECK_FILE_EXISTS)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("wjbh", fileNo)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    @Override
    public Observable<MessageResponse> syncMessage(long time) {
        // A new client is built on every call, since this request alone needs three-minute limits
        // for connect, read and write together with TokenInterceptor; each such OkHttpClient has
        // its own connection pool and threads.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(new TokenInterceptor(mPreferencesHelper))
                .connectTimeout(3L, TimeUnit.MINUTES)     //设置超时
                .readTimeout(3L, TimeUnit.MINUTES)        //设置读超时
                .writeTimeout(3L, TimeUnit.MINUTES)       //设置写超时
                .build();
        // time is sent as decimal text, so 0 becomes "0" and a millisecond count is sent as its
        // full digits.
        return Rx2AndroidNetworking.post(ApiEndPoint.SYNC_MESSAGE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("time", "" + time)
                .setOkHttpClient(client)
                .build()
                .getObjectObservable(MessageResponse.class);
    }

    @Override
    public Observable<StringResponse> checkRemove(String roomId, JSONArray emps) {
        // emps is serialised with JSONArray.toString, so an array of two ids is sent as one field
        // of the form ["id1","id2"]; a null emps throws NullPointerException before the request
        // exists.
        return Rx2AndroidNetworking.post(ApiEndPoint.CHECK_REMOVE)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("roomId", roomId)
                .addBodyParameter("emps", emps.toString())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    @Override
    public Observable<StringResponse> doFuncByIm(String funcId, String para) {
        // Passes funcId and para straight through as two form fields.
        return Rx2AndroidNetworking.post(ApiEndPoint.DO_FUNC_BY_IM)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("funcId", funcId)
                .addBodyParameter("para", para)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    @Override
    public Observable<StringResponse> queryRzpzr() {
        // No body fields; the session cookie alone identifies the caller.
        return Rx2AndroidNetworking.post(ApiEndPoint.QUERY_RZPZR)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    @Override
    public Observable<SearchGroupResponse> qGroupList(String condition, int page, int num) {
        // Search term plus paging; page and num are ints turned into text, so 1 and 20 become "1"
        // and "20".
        return Rx2AndroidNetworking.post(ApiEndPoint.QGROUP_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("condition", condition)
                .addBodyParameter("page", "" + page)
                .addBodyParameter("num", "" + num)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(SearchGroupResponse.class);
    }

    @Override
    public Observable<StringResponse> joinGroup(String groupName) {
        // Joins by group name, sent as groupName.
        return Rx2AndroidNetworking.post(ApiEndPoint.JOIN_GROUP)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter("groupName", groupName)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    @Override
    public Observable<StringResponse> qRzCount() {
        // No body fields; returns a count inside a StringResponse.
        return Rx2AndroidNetworking.post(ApiEndPoint.Q_RZ_COUNT)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(StringResponse.class);
    }

    @Override
    public Observable<StringResponse> saveDeviceToken(String deviceToken) {
        // Sends the device token as field deviceToken with the session cookie.
        return Rx2AndroidNetworking.post(ApiEndPoint.SAVE_DEVICE_TOKEN)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .setOkHttpClient(tokenOkHttpClient)
                .addBodyParameter("deviceToken", deviceToken)
                .build()
                .getObjectObservable(StringResponse.class);
    }

   /**
    * General form post to any address: map entries become form fields, the session cookie is
    * added, and the reply is parsed as ObjectResponse for callers to interpret.
    */
   @Override
    public Observable<ObjectResponse> post(String url, Map<String,String> params) {
       return Rx2AndroidNetworking.post(url)
               .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
               .setOkHttpClient(tokenOkHttpClient)
               .addBodyParameter(params)
               .build()
               .getObjectObservable(ObjectResponse.class);
   }

    @Override
    public Observable<AllPayHisResponse> getAllPayHisApiCall(AllPayHisRequest request) {
        // Logs the full address before building it, so the log shows the value even if the request
        // is never sent.
        Log.d("AllPayHisRequest","postUrl======="+ApiEndPoint.BASE_URL_SECURE+request.getUrl());

      // The address is BASE_URL_SECURE with the request's own getUrl() path appended, so one
      // method serves several paths; the request object is also flattened into form fields.
      return Rx2AndroidNetworking.post(ApiEndPoint.BASE_URL_SECURE+request.getUrl())
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(AllPayHisResponse.class);
    }


    @Override
    public Observable<CheckCllqResponse> getcheckCllqRes(CheckCllqRequest request) {

        // Posts the check request to CHECK_CLLQ with the session cookie.
        return Rx2AndroidNetworking.post(ApiEndPoint.CHECK_CLLQ)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(CheckCllqResponse.class);
    }

    @Override
    public Observable<CjrkResponseBean> getcheckCjrkRes(Object request) {
        // Accepts any object as the request; this and getcheckClrkRes parse into the same
        // CjrkResponseBean.
        return Rx2AndroidNetworking.post(ApiEndPoint.CHECK_CJRK)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(CjrkResponseBean.class);
    }


    @Override
    public Observable<CjrkResponseBean> getcheckClrkRes(Object request) {
        // Same as getcheckCjrkRes but posted to CHECK_CLRK.
        return Rx2AndroidNetworking.post(ApiEndPoint.CHECK_CLRK)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(CjrkResponseBean.class);
    }

    @Override
    public Observable<CommitteeLeadershipResponse> getCommitteeLeadershipApiCall(CommitteeLeadershipRequest request) {
        // Posts the committee leadership request to GET_DWGLG.
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_DWGLG)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(CommitteeLeadershipResponse.class);
    }

    @Override
    public Observable<UnitAllContactResponse> getUnitContactApiCall(UnitAllContactRequest request) {
        // Fetches a unit's employee list from GET_EMP_LIST.
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_EMP_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(UnitAllContactResponse.class);
    }

    @Override
    public Observable<DepartmentAllContactResponse> getOrgEmpApiCall(DepartmentAllContactRequest request) {
        // Same GET_CONTACT_LIST address as getOrgDepartmentContactListApiCall, parsed into
        // DepartmentAllContactResponse instead.
        return Rx2AndroidNetworking.post(ApiEndPoint.GET_CONTACT_LIST)
                .addHeaders("cookie", "TOKEN=" + MvpApp.instance.getUser_2().getShortToken())
                .addBodyParameter(request)
                .setOkHttpClient(tokenOkHttpClient)
                .build()
                .getObjectObservable(DepartmentAllContactResponse.class);
    }
}
