/*
 * Declares the contract the app uses to reach its remote server. Each method stands for one server
 * operation: it takes a typed request model, a few plain Strings or ints, or nothing, and names
 * the model the reply is parsed into. Most methods return an RxJava 2 Observable, so callers chain
 * the result and get success or failure through their subscription. Five members break that
 * pattern: getApiHeader, workFlowLogon, workFlowCheckSession, refreshToken and build. The
 * interface declares no fields or constants, so any shared header or session state belongs to the
 * implementing class.
 */
package cn.com.solvovex.moac.data.network;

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
import cn.com.solvovex.moac.ui.home.modules.danger.GetRisksReq;
import cn.com.solvovex.moac.ui.home.modules.danger.RisksRes;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqRequest;
import cn.com.solvovex.moac.ui.materialflow.bean.CheckCllqResponse;
import cn.com.solvovex.moac.ui.materialflow.bean.CjrkResponseBean;
import cn.com.solvovex.moac.ui.medic.activity.payhis.AllPayHisRequest;
import cn.com.solvovex.moac.ui.medic.activity.payhis.AllPayHisResponse;
import cn.com.solvovex.moac.ui.pwdchange.PwdResponse;

import com.androidnetworking.interfaces.UploadProgressListener;
import com.rx2androidnetworking.Rx2ANRequest;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;

/**
 * 定义对外的api 接口的方法， 提供远端数据的访问功能
 */
public interface ApiHelper {
    /**
     * Takes no arguments and returns an ApiHeader object rather than a parsed server reply. It is
     * the only member that hands back a helper object instead of a response model, a raw OkHttp
     * Response or an Rx2ANRequest post builder. Because the return is not wrapped in an
     * Observable, callers get the value straight away and need no subscription to read it.
     */
    ApiHeader getApiHeader();

    //登录
    Observable<LoginResponse> doLoginApiCall(LoginRequest request);

    //注销
    Observable<StringResponse> logout(LogoutRequest request);

    //获取版本更新
    Observable<GetUpdateResponse> getUpdateApiCall(GetUpdateRequest request);

    //获取基础服务地址
    Observable<GetBaseUrlResponse> getBaseUrlApiCall(GetBaseUrlRequest request);

    //自动登录
    Observable<AutoLoginResponse> autoLogin();

    //保存设备token
    Observable<StringResponse> saveDeviceToken(String deviceToken);

    //获取流程打开地址
    Observable<GetOpenWorkflowUrlResponse> getOpenWorkflowUrl(GetOpenWorkflowUrlRequest request);

    //获取完整地址
    Observable<GetOpenWorkflowUrlResponse> getWholeUrlApiCall(GetWholeUrlRequest request);

    //获取签章地址
    Observable<StampResponse> getStampData(String year, String page, String num);

    //获取出差申请url
    Observable<TravelResponse> getTravels(TravelRequest request);

    //获取出差申请地址
    Observable<TravelsResponse> getTravelsData(String year, String page, String num);

    //获取车辆申请地址
    Observable<UseCarResponse> getUseCarData(String year, String page, String num);

    //获取费用报销地址
    Observable<ExpensesResponse> getExpensesData(String year, String page, String num);

    //获取年假申请地址
    Observable<AnnualLeaveResponse> getAnnualLeaveData(String year, String page, String num);

    //获取事假申请地址
    Observable<NormalLeaveResponse> getNormalLeaveData(String year, String page, String num);

    //获取公务申请地址
    Observable<OfficialApplyResponse> getOfficialApplyData(String year, String page, String num);

    //获取流程查询地址
    Observable<WFQueryResponse> getWFQueryData(String type, String page, String num);

    //获取考勤信息
    Observable<GetAttendanceResponse> loadSingleAttendance(GetAttendanceRequest request);

    //获取新闻栏目列表
    Observable<GetNoticeColumnResponse> getNoticeColumn();

    //获取新闻列表
    Observable<GetNoticeListResponse> getNoticeList(GetNoticeListRequest request);

    //获取新闻详情
    Observable<GetNoticeContentResponse> getNoticeContent(GetNoticeContentRequest request);

    //获取待办地址
    Observable<TodoWorkResponse> getTodoWorkUrl(TodoWorkRequest request);

    //获取流程认证token
    Observable<TodoWorkTokenResponse> getWebToken(TodoWorkTokenRequest request);

    //获取待办列表
    Observable<TodoList> getTodoList(TodoListRequest request);

    //获取群组信息
    Observable<GetGroupInfoResponse> getGroupInfo(GetGroupInfoRequest request);

    //获取票据
    Observable<GetTicketResponse> getTicketApiCall(GetTickerRequest request);

    //获取维护信息
    Observable<GetMaintainInfoResponse> getMaintainInfo(GetMaintainInfoRequest request);

    //流程登录
    WorkFlowLoginResponse workFlowLogon(String userId, String password, String workFlowUrl);

    //检验流程登录
    CheckSessionResponse workFlowCheckSession(String cookie, String sessionId, String workFlowUrl);

    //待办列表
    Observable<WorkListResponse> getWorkList(WorkListRequest request);

    //获取所有未认领待办列表
    Observable<WorkListResponse> getUnClaimedWorkList();

    //获取所有认领待办列表
    Observable<WorkListResponse> getClaimedWorkList();

    //签到或签退
    Observable<BaseResponse> signIn(SignInAndOutRequest request);

    //获取打卡配置
    Observable<ClockConfigResponse> getClockConfig();

    //修改基本信息
    Observable<StringResponse> saveBaseInfo(SaveBaseInfoRequest request);

    //修改部分信息
    Observable<StringResponse> modifySomeInfo(ModifyInfoRequest request);

    //获取基本信息
    Observable<BaseInfoResponse> getBaseInfo();

    //获取文档文件
    Observable<DocumentFileResponse> getDocumentFileCall(DocumentRequest request);

    //获取我的文档
    Observable<DocumentFolderResponse> getDocumentFolderCall(String pid);

    /**
     * Returns the same DocumentFolderResponse type as getDocumentFolderCall, but takes no pid. The
     * caller therefore cannot choose which folder is listed; the target is fixed inside the
     * implementing class. Sharing the response type means one piece of parsing and display code
     * can serve both calls. To list a folder by its id, use getDocumentFolderCall instead.
     */
    Observable<DocumentFolderResponse> getFilesChildWSC();

    /**
     * Takes no request, so the caller cannot filter, page or search this contact list. The whole
     * result arrives in one ContactTdwResponse. This response type is separate from the
     * ContactResponse used by getSearchContactApiCall and getAllContactApiCall. Code written for
     * those contact models cannot be reused on this result without converting it first.
     */
    Observable<ContactTdwResponse> getTdwContactApiCall();

    //获取单位人员联系方式
    Observable<UnitAllContactResponse> getUnitContactApiCall(UnitAllContactRequest request);

    /**
     * Like getTdwContactApiCall, it takes no arguments and has its own response type,
     * ContactWdxsResponse, rather than the shared ContactResponse. A change to one of these
     * contact models does not carry over to the others. Any screen that merges several contact
     * lists must map each response type on its own.
     */
    Observable<ContactWdxsResponse> getWdxsContactApiCall();

    //查询联系人
    Observable<ContactResponse> getSearchContactApiCall(SearchContactRequest request);

    //人员通讯录
    Observable<ContactResponse> getAllContactApiCall(AllContactRequest request);

    //新逻辑组织通讯录
    Observable<DepartmentAllContactResponse> getOrgEmpApiCall(DepartmentAllContactRequest request);

    //新逻辑组织通讯录
    Observable<DepartmentContactListResponse> getOrgDepartmentContactListApiCall(DepartmentContactListRequest request);

    //新逻辑子部门通讯录
    Observable<DepartmentContactResponse> getLowerDepartmentContactApiCall(DepartmentContactRequest request);

    //收藏的联系人
    Observable<ContactCollectResponse> getWdscContactApiCall();

    //通讯录收藏
    Observable<BaseResponse> setContactStoreApiCall(ContactStoreRequest request, boolean isUnStore);

    //通讯录详情
    Observable<ContactDetailResponse> getContactDetailApiCall(ContactDetailRequest request);

    //查询所有联系人
    Observable<GetAllContactResponse> getAllContact(GetAllContactRequest request);

    //查询所有联系人，不分页
    Observable<JnGetAllContactResponse> getAllContactWithNoPage(GetAllContactRequest request);

    //根据用户编号查询群组
    Observable<GetGroupByUserNoResponse> getGroupByUserNo(GetGroupByUserNoRequest request);

    //根据群组编码获取群组成员
    Observable<GetRoomMemberResponse> getRoomMembers(GetRoomMemberRequest request);

    //添加群组成员
    Observable<AddMemberResponse> addMembers(AddMemberRequest addMemberRequest);

    //踢出群组成员
    Observable<RemoveMemberResponse> removeMember(RemoveMemberRequest removeMemberRequest);

    //添加自己到群组
    Observable<AddMeToRoomResponse> addMeToRoom(AddMeToRoomRequest addMeToRoomRequest);

    //广播群组成员添加
    Observable<StringResponse> broadcastNewMembers(String empList, String roomId);

    //保存文件
    Observable<StringResponse> storeImageOrFile(String fileUrl);

    //抄送
    Observable<StringResponse> copyTo(CopyToRequest request);

    //获取日志类型
    Observable<GetJournalTypeResponse> loadJournalType();

    //日志列表
    Observable<GetJournalListResponse> loadJournalList(GetJournalListRequest request);

    /**
     * Uses a dedicated request and response pair, CommitteeLeadershipRequest and
     * CommitteeLeadershipResponse. Nothing else in the interface uses either type. Changing the
     * fields of either model therefore affects only this call and its callers, not the paged
     * DataPageRequest calls next to it.
     */
    Observable<CommitteeLeadershipResponse> getCommitteeLeadershipApiCall(CommitteeLeadershipRequest request);

    //获取项目列表
    Observable<ProjectResponse> getProductData(DataPageRequest request);

    //会议列表
    Observable<MeetingResponse> getMeetingData(DataPageRequest request);

    //会议分类
    Observable<TabResponse> getMeetingTabs();

    //会议人员
    Observable<MeetingDetailRyResponse> getMeetingDetailRy(MeetingDetailRequest request);

    //会议信息
    Observable<MeetingDetailXxResponse> getMeetingDetailXx(MeetingDetailRequest request);

    //会议材料
    Observable<MeetingDetailClResponse> getMeetingDetailCl(MeetingDetailRequest request);

    //会议反馈
    Observable<StringResponse> setMeetingFankui(MeetingDetailInfoFankuiRequest request);

    //查询第三方账号
    Observable<StringResponse> qThirdAccount(String systemName);

    //查询日程状态
    Observable<StringResponse> qScheduleStatus(String date);

    /**
     * Takes no arguments and returns a StringResponse rather than a numeric or dedicated model
     * type. Whatever value the server reports must be read out of that wrapper and converted by
     * the caller. A reply that cannot be parsed reaches the caller as an emitted StringResponse,
     * not as an Observable error, unless the implementation checks it before emitting.
     */
    Observable<StringResponse> qRzCount();

    /**
     * Shares its shape with qRzCount: no parameters and a StringResponse result. Because the two
     * signatures are identical, the compiler cannot tell them apart at a call site. A caller that
     * swaps one for the other still compiles, and the mistake shows up only when the returned
     * string is read.
     */
    Observable<StringResponse> queryRzpzr();

    //查询会议室
    Observable<GetMeetingRoomResponse> qMeetingRoom();

    //取消会议室申请
    Observable<StringResponse> cancelMeetingRoomApply(String applyId);

    //删除任务日志
    Observable<StringResponse> deleteTaskLog(String logId);

    //任务列表
    Observable<GetTaskResponse> getTaskList(GetTaskRequest getTaskRequest);

    //查询任务关联的会议
    Observable<GetTaskMeetingResponse> getTaskMeeting(GetTaskDetailRequest getTaskDetailRequest);

    //查看单个任务
    Observable<GetTaskDetailResponse> getTaskDetail(GetTaskDetailRequest getTaskDetailRequest);

    //发送二维码
    Observable<StringResponse> getTaskQRCodeSendCall(QRCodeRequest qrCodeRequest);

    //加载监控配置
    Observable<MonitorResponse> loadMonitorConfig();

    //发表评论
    Observable<CommentResponse> commitComment(CommitCommentRequest commitCommentRequest);

    //删除评论
    Observable<StringResponse> deleteComment(String commentId);

    //删除动态
    Observable<StringResponse> deleteMoment(String momentId);

    //点赞
    Observable<StringResponse> likeMoment(String momentId);

    //取消点赞
    Observable<StringResponse> unlikeMoment(String momentId);

    //查询动态列表
    Observable<MomentResponse> qMoment(int page, int num);

    //风险专栏
    Observable<RisksRes> getDangerColumn(GetRisksReq getRisksReq);

    //查询账号信息
    Observable<GetAccountInfoResponse> qAccountInfo(String loginName);

    //查询编码
    Observable<CodeResponse> qCode(String code);

    //群组查询
    Observable<SearchGroupResponse> qGroupList(String condition, int page, int num);

    //查询公文附件
    Observable<GetOfficialDocFileResponse> qOfficialDocFile(String id);

    //查询公文列表
    Observable<OfficialDocResponse> qOfficialDocList(String type, int pageIndex, int pageSize, String keyword);

    //查询公文详情
    Observable<OfficialDocInfoResponse> qOfficialDocInfo(String id);

    //查询公文机构
    Observable<GetOfficialDocOrgnResponse> qOfficialDocOrgn(String id);

    //查询公文分类
    Observable<TabResponse> qOfficialDocTabs();

    //校验材料
    Observable<CheckCllqResponse> getcheckCllqRes(CheckCllqRequest cllqRequest);

    /**
     * The request parameter is typed as Object, so any value compiles here, including null or a
     * model meant for another endpoint. The shape of the body is checked only when the
     * implementation serialises it or the server parses it. The reply is parsed into
     * CjrkResponseBean, the same type getcheckClrkRes returns.
     */
    Observable<CjrkResponseBean> getcheckCjrkRes(Object cjrkRequest);

    /**
     * Has exactly the same signature shape as getcheckCjrkRes: an untyped Object request and a
     * CjrkResponseBean result. Both calls emit the same bean type, so one handler can process
     * either reply. The code that consumes the result cannot tell which of the two calls produced
     * it unless it keeps track itself.
     */
    Observable<CjrkResponseBean> getcheckClrkRes(Object clrkRequest);

    //同步消息
    Observable<MessageResponse> syncMessage(long timestamp);

    //获取cookie地址
    Observable<StringResponse> getCookieUrl(String appId);

    //获取项目详情信息
    Observable<ProjectDetailInfoResponse> getProjectDetailInfo(ProjectDetailRequest projectDetailRequest);

    /**
     * Takes the same ProjectDetailRequest as every other project-detail method in this interface.
     * One request object built for a project can be passed to this call and to its siblings in
     * turn. Only the response model, ProjectDetailClResponse, differs between them.
     */
    Observable<ProjectDetailClResponse> getProjectDetailCl(ProjectDetailRequest projectDetailRequest);

    //获取项目nav
    Observable<ProjectDetailTabResponse> getProjectDetailTab(ProjectDetailRequest projectDetailRequest);

    /**
     * Shares the ProjectDetailRequest input with the other project-detail calls. It returns
     * ProjectDetailJzResponse, a separate model from the ProjectDetailJzFjResponse returned by
     * getProjectDetailJzFj. A caller that needs both results issues two requests, typically with
     * the same request object.
     */
    Observable<ProjectDetailJzResponse> getProjectDetailJz(ProjectDetailRequest projectDetailRequest);

    /**
     * Paired by name with getProjectDetailJz and fed the same ProjectDetailRequest, but its reply
     * is parsed into ProjectDetailJzFjResponse. Because the two response types are separate, a
     * change to one model does not alter how the other call's data is read.
     */
    Observable<ProjectDetailJzFjResponse> getProjectDetailJzFj(ProjectDetailRequest projectDetailRequest);

    //获取项目信息概况
    Observable<ProjectDetailXmResponse> getProjectDetailXm(ProjectDetailRequest projectDetailRequest);

    /**
     * Another ProjectDetailRequest consumer, returning ProjectDetailSdhResponse. Adding a field to
     * ProjectDetailRequest changes the request this call builds as well as the other
     * project-detail requests, because they all share the one request model.
     */
    Observable<ProjectDetailSdhResponse> getProjectDetailSdh(ProjectDetailRequest projectDetailRequest);

    /**
     * The last of the project-detail calls driven by ProjectDetailRequest; its reply is parsed
     * into ProjectDetailZdxmjdResponse. Each project-detail method returns its own Observable.
     * When several are issued for one screen, the caller must combine or order the results itself,
     * since no method here returns them together.
     */
    Observable<ProjectDetailZdxmjdResponse> getProjectDetailZdxmjd(ProjectDetailRequest projectDetailRequest);


    //发送验证码
    Observable<StringResponse> sendVerificationCode(SendVerificationCodeRequest verificationCodeRequest);

    //修改密码
    Observable<StringResponse> modifyPassword(ModifyPasswordRequest modifyPasswordRequest);

    //修改密码
    Observable<PwdResponse> changePwd(Object pwdRequest);

    //维护信息
    Observable<MaintainInfoResponse> maintainInfo(MaintainInfoRequest maintainInfoRequest);

    //加入群
    Observable<StringResponse> joinGroup(String groupName);

    //退出群
    Observable<StringResponse> quitGroup(String roomId);

    //检测群名称
    Observable<StringResponse> checkGroupName(String roomName);

    //解散群
    Observable<StringResponse> dismissGroup(String groupid);

    //群组删除人之前调用
    Observable<StringResponse> checkRemove(String groupid, JSONArray users);

    //获取jsp地址
    Observable<StringResponse> getJspUrl(GetJSPRequest request);

    //构建post请求
    Rx2ANRequest.PostRequestBuilder build(String url, Object body, Object headers);

    //刷新token
    Response refreshToken();

    /**
     * The dxbh and imgUrl arrive as single Strings, not maps. Any encoding or joining of several
     * values must be done by the caller before the call. The result comes back as a
     * StringResponse, so the caller reads the converted value from it.
     */
    Observable<StringResponse> transformImImgUrl(String wjscr, String dxbh, String imgUrl);

    /**
     * Both arguments are plain Strings with no request type around them, so the compiler does not
     * check their order. Swapping funcId and para still compiles.
     */
    Observable<StringResponse> doFuncByIm(String funcId, String para);

    //上传聊天图片
    Observable<UploadResponse> uploadChatPicture(String filePath, UploadProgressListener progressListener);

    //上传聊天语音
    Observable<UploadResponse> uploadChatVoice(File file);

    //上传聊天文件
    Observable<UploadResponse> uploadChatFile(File file, UploadProgressListener uploadProgressListener);

    //上传多个文件
    Observable<StringResponse> uploadMultiFile(String url, Map<String, String> params, Map<String, File> files);

    //通用post请求
    Observable<ObjectResponse> post(String url, Map<String, String> params);

    //下载文件
    Observable<String> downloadFile(String url, String dirPath, String fileName);

    //查询群文件
    Observable<GroupFileResponse> getGroupFile(String groupCode);

    //删除群文件
    Observable<StringResponse> delGroupFile(String fileId);

    //检验文件
    Observable<StringResponse> checkFileExists(String fileId);

    /**
     * The single String roomId argument selects what is queried. The answer comes back as a
     * StringResponse, so the caller must interpret the string itself.
     */
    Observable<StringResponse> identityMineRank(String roomId);

    /**
     * Keyed by a plain fileId String, like delGroupFile and checkFileExists. The compiler
     * therefore cannot stop an id of the wrong kind from being passed. The result comes back
     * inside a StringResponse rather than a dedicated model, so the caller must pull the value out
     * of that wrapper before using it.
     */
    Observable<StringResponse> getZLXGFileUrl(String fileId);

    //添加日程
    Observable<StringResponse> addScheduleApiCall(AddScheduleRequest addScheduleRequest);

    //完成日程
    Observable<StringResponse> completeScheduleApiCall(CompleteScheduleRequest completeScheduleRequest);

    //修改日程
    Observable<StringResponse> modifyScheduleApiCall(ModifyScheduleRequest modifyScheduleRequest);

    //提交日程
    Observable<StringResponse> submitSchedule(SubmitScheduleRequest submitScheduleRequest);

    //删除日程
    Observable<DeleteScheduleResponse> deleteScheduleApiCall(DeleteScheduleRequest deleteScheduleRequest);

    //加载日程
    Observable<GetScheduleResponse> loadScheduleDetail(String rcbh);

    //删除项目进展
    Observable<StringResponse> deleteProjectProgress(String progressId);

    //查询缴费历史
    Observable<AllPayHisResponse> getAllPayHisApiCall(AllPayHisRequest request);

}
