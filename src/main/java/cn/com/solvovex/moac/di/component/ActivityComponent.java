package cn.com.solvovex.moac.di.component;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.di.module.ActivityModule;

import dagger.Component;

/**
 * Scoped bindings in ActivityModule are created once per instance of this component, so each
 * screen builds its own component to get fresh per-activity objects. Dagger requires this scope to
 * differ from any scope on ApplicationComponent, and a scoped binding from ActivityModule only
 * compiles here if it carries this same scope.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

//PENDING     void inject(cn.com.solvovex.moac.im.ui.activity.IMGroupActivity IMGroupActivity);
//PENDING     void inject(cn.com.solvovex.moac.im.ui.activity.IMSingleActivity IMSingleActivity);
    /**
     * Dagger injects by the parameter's declared type, not the runtime class. A subclass that has
     * no overload of its own, passed here as IMBaseActivity, only gets the fields declared in
     * IMBaseActivity and its supertypes. Fields declared in the subclass stay null.
     */
//PENDING     void inject(cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity IMBaseActivity);
//PENDING     void inject(cn.com.solvovex.moac.im.ui.activity.groupfile.GroupFileActivity GroupFileActivity);
//PENDING     void inject(cn.com.solvovex.moac.im.ui.activity.groupinfo.GroupInfoActivity GroupInfoActivity);
//PENDING     void inject(cn.com.solvovex.moac.im.ui.externalsharing.ExternalSharingActivity ExternalSharingActivity);
    /**
     * Fragments are injected through the same component as activities, so they share the host's
     * per-activity scoped objects only when the host's component instance is passed to them. A
     * fragment that builds its own component gets its own copies.
     */
//PENDING     void inject(cn.com.solvovex.moac.im.ui.fragment.ChatFunctionFragment ChatFunctionFragment);
    void inject(cn.com.solvovex.moac.im.ui.location.BaiduActivity BaiduActivity);
//PENDING     void inject(cn.com.solvovex.moac.im.ui.moment.MomentFragment MomentFragment);
//PENDING     void inject(cn.com.solvovex.moac.im.ui.moment.sharemoment.ShareMomentActivity ShareMomentActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.about.AboutFragment AboutFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.allfunction.AllFuncActivity AllFuncActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.assist.AddAssistHisActivity AddAssistHisActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.attendance.appeal.AttendanceAppealActivity AttendanceAppealActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.attendance.summary.AttendanceSummaryActivity AttendanceSummaryActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.availablecars.AvailableCarsActivity AvailableCarsActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.ContactFragment ContactFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity AddMemberActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity JnAddMemberActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.addmember.TswAddMemberActivity TswAddMemberActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.addmember.WeexAddMemberActivity WeexAddMemberActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.allcontact.AllContactFragment AllContactFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.collect.CollectFragment CollectFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.createroom.CreateRoomActivity CreateRoomActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.dapartment.DepartmentFragment DepartmentFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.dapartment.activity.DepartmentContactListActivity DepartmentContactListActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.export.activity.ExportContactActivity ExportContactActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.export.activity.MergeContactActivity MergeContactActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.export.activity.MergeContactConfirmActivity MergeContactConfirmActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.manageroom.ManageRoomActivity ManageRoomActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.personal.DetailActivity DetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.contact.removemember.RemoveMemberActivity RemoveMemberActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.copyto.CopyToActivity CopyToActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.deptask.childtasks.DepChildTasksActivity DepChildTasksActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.deptask.detail.DepTaskDetailActivity DepTaskDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.deptask.list.TaskListFragment TaskListFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.dialog.DialogActivity DialogActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.dinnerallowancelist.DinnerAllowanceListActivity DinnerAllowanceListActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.document.DocumentActivity DocumentActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.document.DocumentFileActivity DocumentFileActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.document.DocumentFolderFragment DocumentFolderFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.document.MyDocumentActivity MyDocumentActivity);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.choseway.ChoseWayFragment ChoseWayFragment);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.enteraccount.EnterAccountFragment EnterAccountFragment);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.resetpassword.ResetPasswordFragment ResetPasswordFragment);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.verifycode.VerifyCodeFragment VerifyCodeFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.group.GroupActivity GroupActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.group.GroupFragment GroupFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.group.manage.ManageGroupActivity ManageGroupActivity);
    void inject(cn.com.solvovex.moac.ui.group.operation.search.SearchGroupActivity SearchGroupActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.jntask.view.InstructionsActivity InstructionsActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.jntask.view.JnMeetingActivity JnMeetingActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.jntask.view.JnTaskDetailActivity JnTaskDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.journal.look.LookJournalFragment LookJournalFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.journal.look.myjournallist.MyJournalListFragment MyJournalListFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.journal.look.sendmejournallist.SendMeJournalListFragment SendMeJournalListFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.journal.write.WriteJournalFragment WriteJournalFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.leave.details.LeaveDetailsBaseActivity LeaveDetailsBaseActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.leave.prolong.ProlongVacationActivity ProlongVacationActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.leave.revoke.RevokeVacationActivity RevokeVacationActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.leave.summary.LeaveSummaryActivity LeaveSummaryActivity);
    /**
     * Java picks the overload at compile time by the most specific static type of the argument.
     * Calling inject with a variable typed as a general Activity does not compile, because this
     * interface has no overload for that type.
     */
//PENDING     void inject(cn.com.solvovex.moac.ui.login.LoginActivity LoginActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.main.MainActivity MainActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.materialflow.activity.MaterialFlowScanActivity MaterialFlowScanActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.medic.activity.payhis.PayHisActivity PayHisActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.meeting.MeetingActivity MeetingActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailActivity MeetingDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailFileFragment MeetingDetailFileFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailInfoFragment MeetingDetailInfoFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailPersonFragment MeetingDetailPersonFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui.MeetingDetailInfoFankuiActivity MeetingDetailInfoFankuiActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.meeting.meetingroom.MeetingRoomActivity MeetingRoomActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.message.MessageFragment MessageFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.message.msgactivity.ChatActivity ChatActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.message.msgactivity.GroupChatActivity GroupChatActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.MineFragment MineFragment);
    void inject(cn.com.solvovex.moac.ui.mine.SetIpActivity SetIpActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.annualleave.AnnualLeaveActivity AnnualLeaveActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoActivity BaseInfoActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoPreActivity BaseInfoPreActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoWithEditActivity BaseInfoWithEditActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.changxing.MineCXFragment MineCXFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.debug_model.SwitchUserActivity SwitchUserActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.edit.ModifyPasswordActivity ModifyPasswordActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.edit.modifyinfo.MaintainInfoActivity MaintainInfoActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.expenses.ExpensesActivity ExpensesActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.normalleave.NormalLeaveActivity NormalLeaveActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.officialapply.OfficialApplyActivity OfficialApplyActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.setting.SettingActivity SettingActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.stamp.StampActivity StampActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.travels.TravelsActivity TravelsActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.usecar.UseCarActivity UseCarActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.web.WebViewActivity WebViewActivity);
    void inject(cn.com.solvovex.moac.ui.mine.wfquery.FinishedWorkFragment FinishedWorkFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.mine.wfquery.WFQueryActivity WFQueryActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.monitor.MonitorActivity MonitorActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.monitor.fragment.MonitorOtherFragment MonitorOtherFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.monitor.fragment.MonitorRatioFragment MonitorRatioFragment);
    void inject(cn.com.solvovex.moac.ui.news.NewsFragment NewsFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.notebook.NoteBookActivity NoteBookActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.notebook.NoteDetailActivity NoteDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.notice.NoticeActivity NoticeActivity);
    /**
     * Base type for notice content screens. Injection through this overload fills only fields
     * declared on BaseNoticeContentActivity and its supertypes.
     */
//PENDING     void inject(cn.com.solvovex.moac.ui.notice.noticecontent.BaseNoticeContentActivity BaseNoticeContentActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.office.OfficeFragment OfficeFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.officialdoc.OfficialDocActivity OfficialDocActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocDetailActivity OfficialDocDetailActivity);
    void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocFileFragment OfficialDocFileFragment);
    void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocInfoFragment OfficialDocInfoFragment);
    void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocOrgnFragment OfficialDocOrgnFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.officialdoc.weifang.WfOfficialDocDetailActivity WfOfficialDocDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.ProjectActivity ProjectActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailActivity ProjectDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailClFragment ProjectDetailClFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailInfoFragment ProjectDetailInfoFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailJzFragment ProjectDetailJzFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailSdhFragment ProjectDetailSdhFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailXmFragment ProjectDetailXmFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailZdxmjdFragment ProjectDetailZdxmjdFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.projectdetailrz.ProjectDetailJzLogActivity ProjectDetailJzLogActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.project.projectdetail.fujian.ProjectDetailJzFjActivity ProjectDetailJzFjActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.pwdchange.PwdChangeActivity PwdChangeActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.salaryreview.SalaryReviewActivity SalaryReviewActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.schedule.ScheduleTemporaryActivity ScheduleTemporaryActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.schedule.add.AddScheduleActivity AddScheduleActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.schedule.check.ScheduleFragment ScheduleFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.schedule.modify.ModifyScheduleActivity ModifyScheduleActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.signinandout.SignInAndOutActivity SignInAndOutActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.splash.SplashActivity SplashActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.statistics.attendance.single.SingleAttendanceActivity SingleAttendanceActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.task.TaskFragment TaskFragment);
    void inject(cn.com.solvovex.moac.ui.task.changxing.choosepeople.ChoosePeopleActivity ChoosePeopleActivity);
    void inject(cn.com.solvovex.moac.ui.task.changxing.create.CreateTaskActivity CreateTaskActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.task.changxing.list.TaskListActivity TaskListActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.task.changxing.viewreply.ViewTaskReplyActivity ViewTaskReplyActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity TaskDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.task.tasklog.TaskLogActivity TaskLogActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.todo.ToDoActivity ToDoActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.todo.detaillist.BaseTodoFragment BaseTodoFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.todo.detaillist.ToDoListActivity ToDoListActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.travel.TravelActivity TravelActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.weeklyplan.employee.EmployeeWeeklyPlanActivity EmployeeWeeklyPlanActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.weeklyplan.personal.PersonalWeeklyPlanActivity PersonalWeeklyPlanActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.work.WorkActivity WorkActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.work.WorkFragment WorkFragment);
//PENDING     void inject(cn.com.solvovex.moac.ui.work.scan.ScanActivity ScanActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.workflow.WorkFlowActivity WorkFlowActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.workflow.workdetail.WorkDetailActivity WorkDetailActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.workflow.worksheet.WorkSheetActivity WorkSheetActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.workflow.worktodo.TodoWorkActivity TodoWorkActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity WorkFlowUnitiveActivity);
//PENDING     void inject(cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveFragment WorkFlowUnitiveFragment);



}
