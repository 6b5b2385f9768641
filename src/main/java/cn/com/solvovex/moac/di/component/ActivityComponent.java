/*
 * Declares the Dagger component that fills the @Inject fields and methods of the app's activities
 * and fragments, with one members-injection overload per screen type. Dagger generates the
 * implementation at compile time. Building it needs an ApplicationComponent instance, whose
 * provision methods are the only application-level bindings visible here, and it also uses the
 * bindings of ActivityModule. A caller builds a component and then passes a screen to the matching
 * inject overload. The screen's injected fields stay null until that call has run, and scoped
 * objects are shared only among screens injected from the same component instance.
 */
package cn.com.solvovex.moac.di.component;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.di.module.ActivityModule;

import dagger.Component;

/**
 * Bindings in ActivityModule that carry this scope are created once per ActivityComponent instance
 * and reused for every inject call made on that instance. A newly built component gets new copies.
 * Unscoped bindings produce a fresh object for each field that asks for one.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(cn.com.solvovex.moac.im.ui.activity.IMGroupActivity IMGroupActivity);
    void inject(cn.com.solvovex.moac.im.ui.activity.IMSingleActivity IMSingleActivity);
    void inject(cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity IMBaseActivity);
    void inject(cn.com.solvovex.moac.im.ui.activity.groupfile.GroupFileActivity GroupFileActivity);
    void inject(cn.com.solvovex.moac.im.ui.activity.groupinfo.GroupInfoActivity GroupInfoActivity);
    /**
     * Types are named by fully qualified name rather than imported. Moving or renaming a screen's
     * class means updating its entry here, or the component no longer compiles.
     */
    void inject(cn.com.solvovex.moac.im.ui.externalsharing.ExternalSharingActivity ExternalSharingActivity);
    void inject(cn.com.solvovex.moac.im.ui.fragment.ChatFunctionFragment ChatFunctionFragment);
    void inject(cn.com.solvovex.moac.im.ui.location.BaiduActivity BaiduActivity);
    void inject(cn.com.solvovex.moac.im.ui.moment.MomentFragment MomentFragment);
    void inject(cn.com.solvovex.moac.im.ui.moment.sharemoment.ShareMomentActivity ShareMomentActivity);
    void inject(cn.com.solvovex.moac.ui.about.AboutFragment AboutFragment);
    void inject(cn.com.solvovex.moac.ui.allfunction.AllFuncActivity AllFuncActivity);
    void inject(cn.com.solvovex.moac.ui.assist.AddAssistHisActivity AddAssistHisActivity);
    void inject(cn.com.solvovex.moac.ui.attendance.appeal.AttendanceAppealActivity AttendanceAppealActivity);
    void inject(cn.com.solvovex.moac.ui.attendance.summary.AttendanceSummaryActivity AttendanceSummaryActivity);
    void inject(cn.com.solvovex.moac.ui.availablecars.AvailableCarsActivity AvailableCarsActivity);
    void inject(cn.com.solvovex.moac.ui.contact.ContactFragment ContactFragment);
    void inject(cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity AddMemberActivity);
    /**
     * Removing an overload while the screen still calls inject is not always a compile error. If
     * an overload for one of its supertypes remains, the call resolves to that one and the
     * screen's own fields are silently left unset.
     */
    void inject(cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity JnAddMemberActivity);
    void inject(cn.com.solvovex.moac.ui.contact.addmember.TswAddMemberActivity TswAddMemberActivity);
    void inject(cn.com.solvovex.moac.ui.contact.addmember.WeexAddMemberActivity WeexAddMemberActivity);
    void inject(cn.com.solvovex.moac.ui.contact.allcontact.AllContactFragment AllContactFragment);
    void inject(cn.com.solvovex.moac.ui.contact.collect.CollectFragment CollectFragment);
    void inject(cn.com.solvovex.moac.ui.contact.createroom.CreateRoomActivity CreateRoomActivity);
    /**
     * Calling inject twice on the same object reassigns every injected field. Scoped bindings come
     * back as the same object, while unscoped ones are replaced with new instances.
     */
    void inject(cn.com.solvovex.moac.ui.contact.dapartment.DepartmentFragment DepartmentFragment);
    void inject(cn.com.solvovex.moac.ui.contact.dapartment.activity.DepartmentContactListActivity DepartmentContactListActivity);
    void inject(cn.com.solvovex.moac.ui.contact.export.activity.ExportContactActivity ExportContactActivity);
    void inject(cn.com.solvovex.moac.ui.contact.export.activity.MergeContactActivity MergeContactActivity);
    void inject(cn.com.solvovex.moac.ui.contact.export.activity.MergeContactConfirmActivity MergeContactConfirmActivity);
    void inject(cn.com.solvovex.moac.ui.contact.manageroom.ManageRoomActivity ManageRoomActivity);
    void inject(cn.com.solvovex.moac.ui.contact.personal.DetailActivity DetailActivity);
    void inject(cn.com.solvovex.moac.ui.contact.removemember.RemoveMemberActivity RemoveMemberActivity);
    void inject(cn.com.solvovex.moac.ui.copyto.CopyToActivity CopyToActivity);
    void inject(cn.com.solvovex.moac.ui.deptask.childtasks.DepChildTasksActivity DepChildTasksActivity);
    void inject(cn.com.solvovex.moac.ui.deptask.detail.DepTaskDetailActivity DepTaskDetailActivity);
    void inject(cn.com.solvovex.moac.ui.deptask.list.TaskListFragment TaskListFragment);
    void inject(cn.com.solvovex.moac.ui.dialog.DialogActivity DialogActivity);
    void inject(cn.com.solvovex.moac.ui.dinnerallowancelist.DinnerAllowanceListActivity DinnerAllowanceListActivity);
    void inject(cn.com.solvovex.moac.ui.document.DocumentActivity DocumentActivity);
    void inject(cn.com.solvovex.moac.ui.document.DocumentFileActivity DocumentFileActivity);
    void inject(cn.com.solvovex.moac.ui.document.DocumentFolderFragment DocumentFolderFragment);
    void inject(cn.com.solvovex.moac.ui.document.MyDocumentActivity MyDocumentActivity);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.choseway.ChoseWayFragment ChoseWayFragment);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.enteraccount.EnterAccountFragment EnterAccountFragment);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.resetpassword.ResetPasswordFragment ResetPasswordFragment);
    void inject(cn.com.solvovex.moac.ui.forgotpassword.verifycode.VerifyCodeFragment VerifyCodeFragment);
    void inject(cn.com.solvovex.moac.ui.group.GroupActivity GroupActivity);
    void inject(cn.com.solvovex.moac.ui.group.GroupFragment GroupFragment);
    void inject(cn.com.solvovex.moac.ui.group.manage.ManageGroupActivity ManageGroupActivity);
    void inject(cn.com.solvovex.moac.ui.group.operation.search.SearchGroupActivity SearchGroupActivity);
    void inject(cn.com.solvovex.moac.ui.jntask.view.InstructionsActivity InstructionsActivity);
    void inject(cn.com.solvovex.moac.ui.jntask.view.JnMeetingActivity JnMeetingActivity);
    void inject(cn.com.solvovex.moac.ui.jntask.view.JnTaskDetailActivity JnTaskDetailActivity);
    void inject(cn.com.solvovex.moac.ui.journal.look.LookJournalFragment LookJournalFragment);
    void inject(cn.com.solvovex.moac.ui.journal.look.myjournallist.MyJournalListFragment MyJournalListFragment);
    void inject(cn.com.solvovex.moac.ui.journal.look.sendmejournallist.SendMeJournalListFragment SendMeJournalListFragment);
    void inject(cn.com.solvovex.moac.ui.journal.write.WriteJournalFragment WriteJournalFragment);
    /**
     * The overloads return void, so callers cannot chain off them. The argument is modified in
     * place and no new object is created for it.
     */
    void inject(cn.com.solvovex.moac.ui.leave.details.LeaveDetailsBaseActivity LeaveDetailsBaseActivity);
    void inject(cn.com.solvovex.moac.ui.leave.prolong.ProlongVacationActivity ProlongVacationActivity);
    void inject(cn.com.solvovex.moac.ui.leave.revoke.RevokeVacationActivity RevokeVacationActivity);
    void inject(cn.com.solvovex.moac.ui.leave.summary.LeaveSummaryActivity LeaveSummaryActivity);
    void inject(cn.com.solvovex.moac.ui.login.LoginActivity LoginActivity);
    /**
     * A screen that needs a fresh object on each use, or wants to defer creation, can declare
     * Provider<T> or Lazy<T> fields. The same overload serves those without any change to this
     * interface.
     */
    void inject(cn.com.solvovex.moac.ui.main.MainActivity MainActivity);
    void inject(cn.com.solvovex.moac.ui.materialflow.activity.MaterialFlowScanActivity MaterialFlowScanActivity);
    void inject(cn.com.solvovex.moac.ui.medic.activity.payhis.PayHisActivity PayHisActivity);
    void inject(cn.com.solvovex.moac.ui.meeting.MeetingActivity MeetingActivity);
    void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.MeetingDetailActivity MeetingDetailActivity);
    void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailFileFragment MeetingDetailFileFragment);
    void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailInfoFragment MeetingDetailInfoFragment);
    void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailPersonFragment MeetingDetailPersonFragment);
    void inject(cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.fankui.MeetingDetailInfoFankuiActivity MeetingDetailInfoFankuiActivity);
    void inject(cn.com.solvovex.moac.ui.meeting.meetingroom.MeetingRoomActivity MeetingRoomActivity);
    void inject(cn.com.solvovex.moac.ui.message.MessageFragment MessageFragment);
    void inject(cn.com.solvovex.moac.ui.message.msgactivity.ChatActivity ChatActivity);
    void inject(cn.com.solvovex.moac.ui.message.msgactivity.GroupChatActivity GroupChatActivity);
    void inject(cn.com.solvovex.moac.ui.mine.MineFragment MineFragment);
    void inject(cn.com.solvovex.moac.ui.mine.SetIpActivity SetIpActivity);
    void inject(cn.com.solvovex.moac.ui.mine.annualleave.AnnualLeaveActivity AnnualLeaveActivity);
    void inject(cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoActivity BaseInfoActivity);
    void inject(cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoPreActivity BaseInfoPreActivity);
    void inject(cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoWithEditActivity BaseInfoWithEditActivity);
    void inject(cn.com.solvovex.moac.ui.mine.changxing.MineCXFragment MineCXFragment);
    void inject(cn.com.solvovex.moac.ui.mine.debug_model.SwitchUserActivity SwitchUserActivity);
    void inject(cn.com.solvovex.moac.ui.mine.edit.ModifyPasswordActivity ModifyPasswordActivity);
    void inject(cn.com.solvovex.moac.ui.mine.edit.modifyinfo.MaintainInfoActivity MaintainInfoActivity);
    void inject(cn.com.solvovex.moac.ui.mine.expenses.ExpensesActivity ExpensesActivity);
    void inject(cn.com.solvovex.moac.ui.mine.normalleave.NormalLeaveActivity NormalLeaveActivity);
    void inject(cn.com.solvovex.moac.ui.mine.officialapply.OfficialApplyActivity OfficialApplyActivity);
    void inject(cn.com.solvovex.moac.ui.mine.setting.SettingActivity SettingActivity);
    void inject(cn.com.solvovex.moac.ui.mine.stamp.StampActivity StampActivity);
    void inject(cn.com.solvovex.moac.ui.mine.travels.TravelsActivity TravelsActivity);
    void inject(cn.com.solvovex.moac.ui.mine.usecar.UseCarActivity UseCarActivity);
    /**
     * The parameter names repeat the class names, but Dagger ignores them. Only the parameter type
     * decides which members are injected and which overload a call resolves to.
     */
    void inject(cn.com.solvovex.moac.ui.mine.web.WebViewActivity WebViewActivity);
    void inject(cn.com.solvovex.moac.ui.mine.wfquery.FinishedWorkFragment FinishedWorkFragment);
    void inject(cn.com.solvovex.moac.ui.mine.wfquery.WFQueryActivity WFQueryActivity);
    void inject(cn.com.solvovex.moac.ui.monitor.MonitorActivity MonitorActivity);
    void inject(cn.com.solvovex.moac.ui.monitor.fragment.MonitorOtherFragment MonitorOtherFragment);
    void inject(cn.com.solvovex.moac.ui.monitor.fragment.MonitorRatioFragment MonitorRatioFragment);
    void inject(cn.com.solvovex.moac.ui.news.NewsFragment NewsFragment);
    void inject(cn.com.solvovex.moac.ui.notebook.NoteBookActivity NoteBookActivity);
    void inject(cn.com.solvovex.moac.ui.notebook.NoteDetailActivity NoteDetailActivity);
    void inject(cn.com.solvovex.moac.ui.notice.NoticeActivity NoticeActivity);
    /**
     * As with the other overloads, a subclass of this type gets its own fields injected only if it
     * has its own overload here and is passed with that static type.
     */
    void inject(cn.com.solvovex.moac.ui.notice.noticecontent.BaseNoticeContentActivity BaseNoticeContentActivity);
    void inject(cn.com.solvovex.moac.ui.office.OfficeFragment OfficeFragment);
    void inject(cn.com.solvovex.moac.ui.officialdoc.OfficialDocActivity OfficialDocActivity);
    void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocDetailActivity OfficialDocDetailActivity);
    void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocFileFragment OfficialDocFileFragment);
    void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocInfoFragment OfficialDocInfoFragment);
    void inject(cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocOrgnFragment OfficialDocOrgnFragment);
    void inject(cn.com.solvovex.moac.ui.officialdoc.weifang.WfOfficialDocDetailActivity WfOfficialDocDetailActivity);
    void inject(cn.com.solvovex.moac.ui.project.ProjectActivity ProjectActivity);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.ProjectDetailActivity ProjectDetailActivity);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailClFragment ProjectDetailClFragment);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailInfoFragment ProjectDetailInfoFragment);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailJzFragment ProjectDetailJzFragment);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailSdhFragment ProjectDetailSdhFragment);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailXmFragment ProjectDetailXmFragment);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.ProjectDetailZdxmjdFragment ProjectDetailZdxmjdFragment);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fragment.projectdetailrz.ProjectDetailJzLogActivity ProjectDetailJzLogActivity);
    void inject(cn.com.solvovex.moac.ui.project.projectdetail.fujian.ProjectDetailJzFjActivity ProjectDetailJzFjActivity);
    void inject(cn.com.solvovex.moac.ui.pwdchange.PwdChangeActivity PwdChangeActivity);
    void inject(cn.com.solvovex.moac.ui.salaryreview.SalaryReviewActivity SalaryReviewActivity);
    void inject(cn.com.solvovex.moac.ui.schedule.ScheduleTemporaryActivity ScheduleTemporaryActivity);
    void inject(cn.com.solvovex.moac.ui.schedule.add.AddScheduleActivity AddScheduleActivity);
    void inject(cn.com.solvovex.moac.ui.schedule.add.AddScheduleActivityBackUpd AddScheduleActivityBackUpd);
    void inject(cn.com.solvovex.moac.ui.schedule.check.ScheduleFragment ScheduleFragment);
    void inject(cn.com.solvovex.moac.ui.schedule.modify.ModifyScheduleActivity ModifyScheduleActivity);
    void inject(cn.com.solvovex.moac.ui.signinandout.SignInAndOutActivity SignInAndOutActivity);
    void inject(cn.com.solvovex.moac.ui.splash.SplashActivity SplashActivity);
    void inject(cn.com.solvovex.moac.ui.statistics.attendance.single.SingleAttendanceActivity SingleAttendanceActivity);
    void inject(cn.com.solvovex.moac.ui.task.TaskFragment TaskFragment);
    void inject(cn.com.solvovex.moac.ui.task.changxing.choosepeople.ChoosePeopleActivity ChoosePeopleActivity);
    void inject(cn.com.solvovex.moac.ui.task.changxing.create.CreateTaskActivity CreateTaskActivity);
    void inject(cn.com.solvovex.moac.ui.task.changxing.list.TaskListActivity TaskListActivity);
    void inject(cn.com.solvovex.moac.ui.task.changxing.viewreply.ViewTaskReplyActivity ViewTaskReplyActivity);
    void inject(cn.com.solvovex.moac.ui.task.taskdetail.TaskDetailActivity TaskDetailActivity);
    void inject(cn.com.solvovex.moac.ui.task.tasklog.TaskLogActivity TaskLogActivity);
    void inject(cn.com.solvovex.moac.ui.todo.ToDoActivity ToDoActivity);
    void inject(cn.com.solvovex.moac.ui.todo.detaillist.BaseTodoFragment BaseTodoFragment);
    void inject(cn.com.solvovex.moac.ui.todo.detaillist.ToDoListActivity ToDoListActivity);
    void inject(cn.com.solvovex.moac.ui.travel.TravelActivity TravelActivity);
    void inject(cn.com.solvovex.moac.ui.weeklyplan.employee.EmployeeWeeklyPlanActivity EmployeeWeeklyPlanActivity);
    void inject(cn.com.solvovex.moac.ui.weeklyplan.personal.PersonalWeeklyPlanActivity PersonalWeeklyPlanActivity);
    void inject(cn.com.solvovex.moac.ui.work.WorkActivity WorkActivity);
    void inject(cn.com.solvovex.moac.ui.work.WorkFragment WorkFragment);
    /**
     * Injection completes synchronously inside the call. A screen can rely on its fields right
     * after inject returns, but not in its constructor or field initializers, which run earlier.
     */
    void inject(cn.com.solvovex.moac.ui.work.scan.ScanActivity ScanActivity);
    void inject(cn.com.solvovex.moac.ui.workflow.WorkFlowActivity WorkFlowActivity);
    void inject(cn.com.solvovex.moac.ui.workflow.workdetail.WorkDetailActivity WorkDetailActivity);
    void inject(cn.com.solvovex.moac.ui.workflow.worksheet.WorkSheetActivity WorkSheetActivity);
    void inject(cn.com.solvovex.moac.ui.workflow.worktodo.TodoWorkActivity TodoWorkActivity);
    void inject(cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity WorkFlowUnitiveActivity);
    /**
     * New screens are added as another overload in this list. Dagger validates the whole component
     * at build time, so one unresolved dependency in any listed class stops code generation for
     * all of them.
     */
    void inject(cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveFragment WorkFlowUnitiveFragment);



}
