/*
 * Builds one static table that maps function ids, as the server sends them, to click handlers, and
 * dispatches icon clicks through that table. When the class is first initialised, the static block
 * fills the map with the common set and then with at most one flavor set chosen by
 * Flavor.current(). Because registerFunction overwrites by key, a flavor entry replaces any common
 * entry with the same id. At click time handleClick looks up the server record's fnid and filters
 * it through checkLimit, then hands the record to the entry through read and calls its onClick.
 * Most handlers end in one of the private start helpers, which build an Intent or call a start
 * method and launch it from the clicked view's context.
 */
package cn.com.solvovex.moac.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.api.GetQndxxByEmpnoApi;
import cn.com.solvovex.moac.data.network.model.DeparmentRequest;
import cn.com.solvovex.moac.data.network.model.QndxxResponse;
import cn.com.solvovex.moac.di.FunAble;
import cn.com.solvovex.moac.ui.attendance.AttendanceActivity;
import cn.com.solvovex.moac.ui.attendance.appeal.AttendanceAppealActivity;
import cn.com.solvovex.moac.ui.attendance.summary.AttendanceSummaryActivity;
import cn.com.solvovex.moac.ui.availablecars.AvailableCarsActivity;
import cn.com.solvovex.moac.ui.contact.export.activity.ExportContactActivity;
import cn.com.solvovex.moac.ui.dialog.DialogActivity;
import cn.com.solvovex.moac.ui.dinnerallowancelist.DinnerAllowanceListActivity;
import cn.com.solvovex.moac.ui.document.DocumentActivity;
import cn.com.solvovex.moac.ui.document.DocumentGaoxinActivity;
import cn.com.solvovex.moac.ui.document.MyDocumentActivity;
import cn.com.solvovex.moac.ui.epidemic.view.EpidemicActivity;
import cn.com.solvovex.moac.ui.jntask.view.JnTaskListActivity;
import cn.com.solvovex.moac.ui.jntask.view.JnTaskListNew2Activity;
import cn.com.solvovex.moac.ui.jntask.view.JnTaskListNewActivity;
import cn.com.solvovex.moac.ui.leave.details.LeaveDetailsByPersonalActivity;
import cn.com.solvovex.moac.ui.leave.prolong.ProlongVacationActivity;
import cn.com.solvovex.moac.ui.leave.revoke.RevokeVacationActivity;
import cn.com.solvovex.moac.ui.leave.summary.LeaveSummaryActivity;
import cn.com.solvovex.moac.ui.medic.activity.DongYingThirdWebActivity;
import cn.com.solvovex.moac.ui.medic.activity.ThirdWebActivity;
import cn.com.solvovex.moac.ui.meeting.MeetingActivity;
import cn.com.solvovex.moac.ui.meeting.meetingroom.MeetingRoomActivity;
import cn.com.solvovex.moac.ui.mine.annualleave.AnnualLeaveActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoActivity;
import cn.com.solvovex.moac.ui.mine.expenses.ExpensesActivity;
import cn.com.solvovex.moac.ui.mine.normalleave.NormalLeaveActivity;
import cn.com.solvovex.moac.ui.mine.officialapply.OfficialApplyActivity;
import cn.com.solvovex.moac.ui.mine.stamp.StampActivity;
import cn.com.solvovex.moac.ui.mine.travels.TravelsActivity;
import cn.com.solvovex.moac.ui.mine.usecar.UseCarActivity;
import cn.com.solvovex.moac.ui.mine.wfquery.WFQueryActivity;
import cn.com.solvovex.moac.ui.monitor.MonitorActivity;
import cn.com.solvovex.moac.ui.notebook.NoteBookActivity;
import cn.com.solvovex.moac.ui.notice.NoticeActivity;
import cn.com.solvovex.moac.ui.office.officedocument.OfficeDocumentActivity;
import cn.com.solvovex.moac.ui.office.xztodo.XzTodoActivity;
import cn.com.solvovex.moac.ui.officialdoc.OfficialDocActivity;
import cn.com.solvovex.moac.ui.officialdoc.WfOfficialDocActivity;
import cn.com.solvovex.moac.ui.officialdoc.weifang.WfGwdbActivity;
import cn.com.solvovex.moac.ui.officialdoc.weifang.WfGwzbActivity;
import cn.com.solvovex.moac.ui.project.ProjectActivity;
import cn.com.solvovex.moac.ui.salaryreview.SalaryReviewActivity;
import cn.com.solvovex.moac.ui.schedule.ScheduleTemporaryActivity;
import cn.com.solvovex.moac.ui.signinandout.SignInAndOutActivity;
import cn.com.solvovex.moac.ui.task.TaskActivity;
import cn.com.solvovex.moac.ui.task.changxing.list.TaskListActivity;
import cn.com.solvovex.moac.ui.todo.ToDoActivity;
import cn.com.solvovex.moac.ui.todo.detaillist.ToDoListActivity;
import cn.com.solvovex.moac.ui.travel.TravelActivity;
import cn.com.solvovex.moac.ui.videomeeting.VideoMeeting;
import cn.com.solvovex.moac.ui.view.YantaiWebActivity;
import cn.com.solvovex.moac.ui.visit.activity.VisitHandleActivity;
import cn.com.solvovex.moac.ui.weeklyplan.employee.EmployeeWeeklyPlanActivity;
import cn.com.solvovex.moac.ui.weeklyplan.personal.PersonalWeeklyPlanActivity;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.ui.workflow.workdetail.WorkDetailActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.ui.yantaiqz.QzActivity;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.weex_support.WeexActivity;

import java.util.HashMap;

/**
 * Instances carry no state of their own. The only field is static, so every instance sees the same
 * table, and creating an instance does not rebuild it. The static block runs once, when the class
 * is first initialised, so the flavor choice and the set of entries stay fixed for the life of the
 * process. No code in this class adds or removes entries after that block has run.
 */
public class FunctionRegister {
    /**
     * Maps each funId to the handler registered last for it. HashMap keeps no insertion order, so
     * iterating it does not give registration order. One key holds one value, so the size of the
     * map counts distinct ids, not registerFunction calls. getAllFunction returns this same object
     * rather than a copy, so any change a caller makes through it is also seen by handleClick.
     */
    private static final HashMap<String, FunctionTemp> allFunction = new HashMap<>();

    /**
     * Called from the static block only for the yantaimedic flavor, after regisgerForCommon. Three
     * of its ids, F02003, F02012 and F03004, therefore overwrite the common entries with the same
     * ids. Its other entries do one of four things: open a web page activity with a fixed address
     * and caption, start a Weex page from an ApiEndPoint constant, open QzActivity with a name
     * extra, or show a short info toast.
     */
    private static void registerForYantai(){
        registerFunction(
                new FunctionTemp("单位查询","F07011",R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        // YantaiWebActivity takes the page address under the url key and the
                        // caption under the title key. Both values are compile-time literals, so
                        // every user gets the same address. The entries elsewhere that append
                        // getEmpno() behave differently, because their address depends on who is
                        // logged in at click time.
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        intent.putExtra("url","https://medical-insurance.example/shw/siquery.w?method=getShowCbDw");
                        intent.putExtra("title","单位查询");
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("任务", "F07001", R.mipmap.icon_changxing_task) {
                    @Override
                    public void onClick(View view) {
                        // startWorkFlowPreActivity sends getName() as the title and
                        // getParcelable() under the function key, so TaskActivity receives the
                        // entry itself, not only a caption. F07001 has no prefix, like the common
                        // ids. The common set registers no F07001, so this call adds an entry
                        // rather than replacing one.
                        startWorkFlowPreActivity(view, this, TaskActivity.class);
                    }
                });

        registerFunction(
                new FunctionTemp("医疗待遇结算稽核","F08001",R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        // WeexActivity.start takes the context, a page address constant from
                        // ApiEndPoint, a caption and a fourth argument that every caller in this
                        // file passes as null. Within this method, F08001 and F09001 to F09003
                        // differ only in the constant and the caption.
                        WeexActivity.start(view.getContext(), ApiEndPoint.SELECT_HOSPITAL,"选择医院",null);
                    }
                });

        // F08002, F08003 and F08004 show a short info toast and open nothing. They are still in
        // the map, so handleClick returns true for them. The caller therefore treats the click as
        // handled, exactly as it does for an entry that opens a screen.
        registerFunction(
                new FunctionTemp("定点评估", "F08002", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.shortInfoToast(view.getContext(), "功能开发中");
                    }
                });
        registerFunction(
                new FunctionTemp("参保缴费稽核", "F08003", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.shortInfoToast(view.getContext(), "功能开发中");
                    }
                });
        registerFunction(
                new FunctionTemp("门诊慢病审批", "F08004", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.shortInfoToast(view.getContext(), "功能开发中");
                    }
                });

        registerFunction(
                new FunctionTemp("药品目录查询", "F09004", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        // ThirdWebActivity takes the same title and url keys as YantaiWebActivity.
                        // The order of the putExtra calls does not matter, because extras are read
                        // back by key. The caption literal here happens to match the display name
                        // given to the constructor, so renaming one does not rename the other.
                        Intent intent = new Intent(view.getContext(), ThirdWebActivity.class);
                        intent.putExtra("title", "药品目录查询");
                        intent.putExtra("url","https://medical-insurance.example/shw/siquery.w?method=fwdPageSiMedi");
                        view.getContext().startActivity(intent);
                    }
                });

        // This method runs after regisgerForCommon, so this F02003 replaces the common F02003 in
        // the map. In the common entry the click went through startWorkflow and carried the
        // entry's parcelable. Here it opens WorkFlowUnitiveActivity directly with four fixed
        // string extras, and the intent carries none of the entry's own data.
        registerFunction(
                new FunctionTemp("请假申请", "F02003", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), WorkFlowUnitiveActivity.class);
                        // On this path the appid, pdid, extraParam and openType keys are the whole
                        // input to WorkFlowUnitiveActivity. F02012 below uses the same keys and
                        // values except for pdid, so the two entries start different flows through
                        // the same screen.
                        intent.putExtra("appid", "GAU");
                        intent.putExtra("pdid", "GaQjsq");     //启动的流程pdid
                        intent.putExtra("extraParam", "");     //启动的流程用于传入什么参数
                        intent.putExtra("openType", "workflow"); //启动的流程类型，workflow流程
                        view.getContext().startActivity(intent);
                    }
                });
        // Like F02003, this F02012 overwrites the common F02012, which also went through
        // startWorkflow. In this flavor only this version can be reached through handleClick.
        registerFunction(
                new FunctionTemp("销假申请", "F02012", R.mipmap.icon_xjsq) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), WorkFlowUnitiveActivity.class);
                        intent.putExtra("appid", "GAU");
                        intent.putExtra("pdid", "GaXjsq");     //启动的流程pdid
                        intent.putExtra("extraParam", "");     //启动的流程用于传入什么参数
                        intent.putExtra("openType", "workflow"); //启动的流程类型，workflow流程
                        view.getContext().startActivity(intent);
                    }
                });

        // This F03004 also overwrites the common F03004. Both versions open MeetingRoomActivity
        // with no extras, so in this flavor only the name and icon carried by the entry change,
        // not the screen that opens.
        registerFunction(
                new FunctionTemp("会议室预约","F03004",R.mipmap.icon_meeting_room) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MeetingRoomActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });



        registerFunction(
                new FunctionTemp("个人信息查询", "F09001", R.mipmap.ic_jk) {
                    @Override
                    public void onClick(View view) {
                        // Same Weex launch pattern as F08001. Only the ApiEndPoint constant
                        // decides which page loads, so pointing this id at another page means
                        // changing the constant, not the caption.
                        WeexActivity.start(view.getContext(), ApiEndPoint.PERSONAL_INFO,"个人信息查询",null);
                    }
                });

        registerFunction(
                new FunctionTemp("单位信息查询", "F09002", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        WeexActivity.start(view.getContext(), ApiEndPoint.SELECT_UNIT,"单位信息查询",null);
                    }
                });
        registerFunction(
                new FunctionTemp("定点信息查询", "F09003", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        WeexActivity.start(view.getContext(), ApiEndPoint.FIX_POINT,"定点信息查询",null);
                    }
                });


        registerFunction(
                new FunctionTemp("定点评估现场取证","F07088",R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        // F07088, F07089 and F07090 all open QzActivity. The only difference in
                        // their intents is the name extra, a literal equal to the entry's display
                        // name. That extra is therefore the only thing that tells the three
                        // variants apart once the screen is running.
                        Intent intent=new Intent(view.getContext(), QzActivity.class);
                        intent.putExtra("name","定点评估现场取证");
                        view.getContext().startActivity(intent);
                    }
                });


        registerFunction(
                new FunctionTemp("异地费用稽核取证","F07089",R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), QzActivity.class);
                        intent.putExtra("name","异地费用稽核取证");
                        view.getContext().startActivity(intent);
                    }
                });


        registerFunction(
                new FunctionTemp("慢病认定查体取证","F07090",R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), QzActivity.class);
                        intent.putExtra("name","慢病认定查体取证");
                        view.getContext().startActivity(intent);
                    }
                });


        registerFunction(

                new FunctionTemp("药品目录","F07006",R.mipmap.ic_zaiban){
                    @Override
                    public void onClick(View view) {
                        // Same shape as F07011. This is another YantaiWebActivity page with a
                        // literal address and caption, so it does not depend on the server record
                        // or the logged-in user.
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        intent.putExtra("url","https://medical-insurance.example/shw/siquery.w?method=fwdPageSiMediYtyb");
                        intent.putExtra("title","药品目录");
                        view.getContext().startActivity(intent);
                    }
                }
                );

        registerFunction(
                new FunctionTemp("缴费信息","F07007",R.mipmap.icon_ptbx){
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        // F07007 and F07008 share one address up to the func query parameter, and
                        // the rest of the two handlers is identical. Changing the shared part of
                        // the address means editing both entries.
                        intent.putExtra("url","https://medical-insurance.example/shw/siquery.w?method=jumpFunctionBySfzhm&func=jfxx");
                        intent.putExtra("title","缴费信息");
                        view.getContext().startActivity(intent);
                    }
                }
        );




        registerFunction(
                new FunctionTemp("医疗报销","F07008",R.mipmap.icon_reimburse){
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        intent.putExtra("url","https://medical-insurance.example/shw/siquery.w?method=jumpFunctionBySfzhm&func=ylbx");
                        intent.putExtra("title","医疗报销");
                        view.getContext().startActivity(intent);
                    }
                }
        );

        registerFunction(
                new FunctionTemp("开通异地联网定点医药机构查询","F07005",R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        // F07005, and F07004 below, point at a different host from the other web
                        // entries in this method. The activity and the extra keys are the same,
                        // and only the url string differs.
                        intent.putExtra("url","https://service.vendor.example/page/369/1.0.1/templates/7908/index/dw001_ydsbksk_index.html");
                        intent.putExtra("title","开通异地联网定点医药机构查询");
                        view.getContext().startActivity(intent);
                    }
                });


        registerFunction(
                new FunctionTemp("门诊慢性病病种目录","F07004",R.mipmap.icon_document) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        intent.putExtra("url","http://staging.vendor.example/page/446/1.0.1/templates/2004/index/dw001_chronicdisease_index.html");
                        intent.putExtra("title","门诊慢性病病种目录");
                        view.getContext().startActivity(intent);
                    }
                });

        registerFunction(
                new FunctionTemp("服务设施目录","F07003",R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        intent.putExtra("url","https://medical-insurance.example/shw/siquery.w?method=fwdPageServiceXmYtyb");
                        intent.putExtra("title","服务设施目录");
                        view.getContext().startActivity(intent);
                    }
                });

        registerFunction(
                new FunctionTemp("诊疗目录","F07002",R.mipmap.icon_gbdacysq) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        intent.putExtra("url","https://medical-insurance.example/shw/siquery.w?method=fwdPageSiMediXmYtyb");
                        intent.putExtra("title","诊疗目录");
                        view.getContext().startActivity(intent);
                    }
                });

        // The whole string F07007777777 is the map key, and lookup compares whole strings. This
        // entry is therefore unrelated to F07007 above: a server record with fnid F07007 reaches
        // the payment-information page, not this one.
        registerFunction(
                new FunctionTemp("医保定点医疗机构","F07007777777",R.mipmap.icon_dbsx) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(),YantaiWebActivity.class);
                        intent.putExtra("url","https://medical-insurance.example/shw/sipayment.w?method=fwdHospital");
                        intent.putExtra("title","医保定点医疗机构");
                        view.getContext().startActivity(intent);
                    }
                });
    }
    static {
        // 注册公共功能
        regisgerForCommon();

        // Flavor.current() is read once, inside the static initialiser, and exactly one branch
        // runs. Every flavor method is called after regisgerForCommon, so on a shared id the
        // flavor entry wins. A flavor with no case here, such as sdhs, reaches default and keeps
        // only the common set.
        switch (Flavor.current()) {
            case gaoxin:
                registerForGaoxin();
                break;
            case donga:
                registerForDongA();
                break;
            case weifang:
                // The weifang flavor gets registerForWeifang2. That method adds its 3707 ids and
                // replaces the common F02004 with its own named entry.
                registerForWeifang2();
                break;
            case changxing:
                registerForChangxing();
                break;
            case dongying:
                registerForDongying();
                break;
            case jinansi:
                registerForJinanSi();
                break;
            case xinzhou:
                registerForXinzhou();
                break;
            case yantaimedic:
                // For yantaimedic the three overlapping ids F02003, F02012 and F03004 end up with
                // the handlers from registerForYantai, while every other common entry stays as it
                // was.
                registerForYantai();
                break;
            case dazhou:
                registerForDazhou();
                break;

            // No flavor method runs here, so the map holds only the common entries. F05008 is the
            // youth-learning entry in this case, because within the common set it is registered
            // after the monitor entry.
            default:
                break;
        }
    }

    /**
     * Used for the gaoxin flavor. Most ids carry the 3701 prefix, so they sit beside the
     * F-prefixed common entries rather than replacing them. 3701F01005 is the one id checkLimit
     * may refuse for the current user.
     */
    private static void registerForGaoxin() {
        registerFunction(
                new FunctionTemp("信访办理", "F09999", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        // F09999 is the only id in this method without the 3701 prefix. The common
                        // set has no F09999, so this call adds an entry. VisitHandleActivity is
                        // opened with no extras.
                        Intent intent=new Intent(view.getContext(), VisitHandleActivity.class);
                        view.getContext().startActivity(intent);

                    }
                });

        registerFunction(
                new FunctionTemp("一企一策", "3701F07008", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        // startForJSP takes a context, the appid GAU, the entry name gaMPubEntry
                        // and a JSON string. Inside that string the json value is itself an
                        // escaped empty-object string, and only page changes between callers.
                        // 3701F07008, 3701F07006 and the common 3701F06007, F01019, F01020 and
                        // 3701RZ9001 to 3701RZ9004 all use this same form.
                        WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                                "GAU",
                                "gaMPubEntry",
                                "{\"json\":\"{}\",\"page\":\"yqyc\"}"
                        );
                    }
                });
        registerFunction(
                new FunctionTemp("摸底评估", "3701F07006", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                                "GAU",
                                "gaMPubEntry",
                                "{\"json\":\"{}\",\"page\":\"jzfp_mdpg\"}"
                        );
                    }
                });
        registerFunction(
                new FunctionTemp("待办", "3701F01001", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        startTodoListActivity(view.getContext());
                    }
                }
        );
        registerFunction(
                new FunctionTemp("日志", "3701F01002", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ScheduleTemporaryActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("资料库", "3701F01003", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        // The flavor test runs when the icon is tapped, not when the entry is
                        // registered. The common F01003 chooses between the same two activities
                        // with a conditional expression.
                        if (Flavor.gaoxin.match()) {
                            Intent intent = new Intent(view.getContext(), DocumentGaoxinActivity.class);
                            view.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), DocumentActivity.class);
                            view.getContext().startActivity(intent);
                        }
                    }
                });
        registerFunction(
                new FunctionTemp("监控", "3701F01004", R.mipmap.ic_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        // 3701F01005 is always registered, but FunctionHub only lists it and handleClick only runs
        // it when the current user's dwbh passes checkLimit. For other users handleClick returns
        // false for it.
        registerFunction(
                new FunctionTemp("市场监管", "3701F01005", R.mipmap.ic_scjg) {
                    @Override
                    public void onClick(View view) {
                        DialogActivity.start(view.getContext());
                    }
                });
        registerFunction(
                new FunctionTemp("项目", "3701F01006", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ProjectActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });

        registerFunction(
                new FunctionTemp("公文", "3701F01007", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), OfficialDocActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("考勤打卡", "3701F02001", R.mipmap.icon_finger_print) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), AttendanceActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("请假", "3701F02003", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        // startWorkflow forwards only getParcelable() of this entry. The long run
                        // of workflow entries in each flavor therefore shares one helper and
                        // differs only in the entry object passed. The display name is not sent as
                        // a separate extra.
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F02004", R.mipmap.icon_business_trip) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("请示", "3701F02005", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("外出申请", "3701F02006", R.mipmap.icon_egress) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用审批", "3701F02007", R.mipmap.icon_approval) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("工作汇报", "3701F02008", R.mipmap.icon_gzhb) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用协作", "3701F02009", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请", "3701F02100", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请代录", "3701F02101", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
            new FunctionTemp("夜餐补贴拨付", "3701F02102", R.mipmap.icon_tyxz) {
                @Override
                public void onClick(View view) {
                    startWorkflow(view.getContext(), this);
                }
            });
        registerFunction(
                new FunctionTemp("加班申请", "3701F02015", R.mipmap.icon_jiaban) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("交办工作", "3701F02010", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("普通报销", "3701F02011", R.mipmap.icon_ptbx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("销假申请", "3701F02012", R.mipmap.icon_xjsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("调整年休假计划申请", "3701F02013", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F02014", R.mipmap.ic_bfsc) {
                    @Override
                    public void onClick(View view) {
                        // startWxActivity puts ApiEndPoint.ASSIST_FAMILY on the intent as its data
                        // Uri and getName() under pageName. The F02014 entries in donga, dongying,
                        // jinansi and the common set pass the same constant.
                        startWxActivity(view, this, ApiEndPoint.ASSIST_FAMILY);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F03001", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F03002", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F03003", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F03004", R.mipmap.icon_meeting_room) {
                    @Override
                    public void onClick(View view) {
                        // Unlike its neighbours, 3701F03004 does not go through startWorkflow. It
                        // opens MeetingRoomActivity with no extras, so the entry's parcelable is
                        // not forwarded. Every other flavor's F03004 entry follows this same
                        // pattern.
                        Intent intent=new Intent(view.getContext(), MeetingRoomActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F03005", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F03006", R.mipmap.icon_xmdj) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("疫情防控政策", "3701F07001", R.mipmap.icon_overview) {
                    @Override
                    public void onClick(View view) {
                        // 3701F07001 reuses DocumentGaoxinActivity, but adds a nodeNo extra and a
                        // title extra. It therefore opens on one fixed node with a fixed caption,
                        // whereas 3701F01003 opens the same activity with no extras.
                        Intent intent = new Intent(view.getContext(), DocumentGaoxinActivity.class);
                        intent.putExtra("nodeNo", "jd2021072136344947");
                        intent.putExtra("title", "疫情防控政策");
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("问题上报", "3701F04000", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ThirdWebActivity.class);
                        intent.putExtra("title",getFunName());
                        // The address is assembled at click time from the user that getUser_2()
                        // returns, so it carries the empno of whoever is logged in when the icon
                        // is tapped. The caption comes from getFunName(), unlike the literal
                        // captions in the yantai entries.
                        intent.putExtra("url","http://203.0.113.10:8880/SmartGA_oa/jngxyqfk.do?method=fwdQywttb&empno=" + MvpApp.getContext().getUser_2().getEmpno());
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F04001", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        // 3701F04001 to 3701F04007 and 3701F05001 to 3701F05007 all go through
                        // startWorkFlowPreActivity, so each target screen gets both a title and
                        // the entry itself. Only the target class varies: for example, 3701F05002
                        // opens OfficialDocActivity, which 3701F01007 opens with no extras at all.
                        startWorkFlowPreActivity(view, this, NormalLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F04002", R.mipmap.icon_year_leave) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, AnnualLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F04003", R.mipmap.icon_btrip) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TravelsActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F04004", R.mipmap.icon_reimburse) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ExpensesActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F04005", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, UseCarActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F04006", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, StampActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F04007", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialApplyActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05001", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, BaseInfoActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05002", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialDocActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05003", R.mipmap.ic_hyssq) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, MeetingActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05004", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TaskActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05005", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ProjectActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05006", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        if (Flavor.gaoxin.match()) {
                            // This is the same click-time flavor test as in 3701F01003, but here
                            // it chooses the class handed to startWorkFlowPreActivity. Either
                            // branch therefore sends a title and the function parcelable.
                            startWorkFlowPreActivity(view, this, DocumentGaoxinActivity.class);
                        } else {
                            startWorkFlowPreActivity(view, this, DocumentActivity.class);
                        }
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05007", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, WFQueryActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3701F05008", R.mipmap.icon_jk) {
                    @Override
                    public void onClick(View view) {
                        // 3701F05008 opens MonitorActivity directly, as 3701F01004 does, so both
                        // ids lead to the same screen with an intent that has no extras. It has
                        // nothing to do with the common F05008, because keys are matched as whole
                        // strings.
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });


    }

    /**
     * Called only for the donga flavor. Every id here begins with 371524, so none of them collides
     * with a common id, and all common entries stay in force beside these ones. The handlers
     * mirror the gaoxin set: direct activity launches for the F01 ids, startWorkflow for most F02
     * and F03 ids, and startWorkFlowPreActivity for the F04 and F05 ids.
     */
    private static void registerForDongA() {

        registerFunction(
                new FunctionTemp("待办", "371524F01001", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        startTodoListActivity(view.getContext());
                    }
                }
        );
        registerFunction(
                new FunctionTemp("日志", "371524F01002", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), ScheduleTemporaryActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("资料库", "371524F01003", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), DocumentActivity.class);
                        view.getContext().startActivity(intent);

                    }
                });
        registerFunction(
                new FunctionTemp("监控", "371524F01004", R.mipmap.ic_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("市场监管", "371524F01005", R.mipmap.ic_scjg) {
                    @Override
                    public void onClick(View view) {
                        // checkLimit compares the whole id with 3701F01005, so 371524F01005 is
                        // never refused by it. In this flavor the market entry runs for any user,
                        // as long as the server sends this id.
                        DialogActivity.start(view.getContext());
                    }
                });
        registerFunction(
                new FunctionTemp("项目", "371524F01006", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ProjectActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("公文", "371524F01007", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), OfficialDocActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });

        registerFunction(
                new FunctionTemp("考勤打卡", "371524F02001", R.mipmap.icon_finger_print) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), AttendanceActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("请假", "371524F02003", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F02004", R.mipmap.icon_business_trip) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("请示", "371524F02005", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("外出申请", "371524F02006", R.mipmap.icon_egress) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用审批", "371524F02007", R.mipmap.icon_approval) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("工作汇报", "371524F02008", R.mipmap.icon_gzhb) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用协作", "371524F02009", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请", "371524F02100", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请代录", "371524F02101", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
            new FunctionTemp("夜餐补贴拨付", "371524F02102", R.mipmap.icon_tyxz) {
                @Override
                public void onClick(View view) {
                    startWorkflow(view.getContext(), this);
                }
            });
        registerFunction(
                new FunctionTemp("材料流转", "371524F02103", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        // 371524F02103 is the only entry in this file that opens
                        // ApiEndPoint.materialsFlowHome. Like the other Weex launches, it passes a
                        // literal caption and null as the last argument.
                        WeexActivity.start(view.getContext(), ApiEndPoint.materialsFlowHome, "材料流转", null);
                    }
                });
        registerFunction(
                new FunctionTemp("加班申请", "371524F02015", R.mipmap.icon_jiaban) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("交办工作", "371524F02010", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("普通报销", "371524F02011", R.mipmap.icon_ptbx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("销假申请", "371524F02012", R.mipmap.icon_xjsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("调整年休假计划申请", "371524F02013", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F02014", R.mipmap.ic_bfsc) {
                    @Override
                    public void onClick(View view) {
                        startWxActivity(view, this, ApiEndPoint.ASSIST_FAMILY);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F03001", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F03002", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F03003", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F03004", R.mipmap.icon_meeting_room) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MeetingRoomActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F03005", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F03006", R.mipmap.icon_xmdj) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F04001", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, NormalLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F04002", R.mipmap.icon_year_leave) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, AnnualLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F04003", R.mipmap.icon_btrip) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TravelsActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F04004", R.mipmap.icon_reimburse) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ExpensesActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F04005", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, UseCarActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F04006", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, StampActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F04007", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialApplyActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05001", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, BaseInfoActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05002", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialDocActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05003", R.mipmap.ic_hyssq) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, MeetingActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05004", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TaskActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05005", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ProjectActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05006", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, DocumentActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05007", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, WFQueryActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "371524F05008", R.mipmap.icon_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
    }
    /**
     * Called only for the changxing flavor. The ids use a 3305F prefix with four digits, a
     * different shape from the other flavors, so none of them overlaps the common set. Screens are
     * opened in three ways: startNormalActivity sends a title only, startWorkflow sends the
     * parcelable only, and the hand-built intents send the parcelable under the function key with
     * no title.
     */
    private static void registerForChangxing(){

        registerFunction(new FunctionTemp("待办","3305F0001",R.mipmap.icon_db_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,ToDoActivity.class);
            }
        });

        registerFunction(new FunctionTemp("考勤","3305F0002",R.mipmap.icon_finger_print) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,SignInAndOutActivity.class);
            }
        });

        registerFunction(new FunctionTemp("日记本","3305F0003",R.mipmap.icon_note_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,NoteBookActivity.class);
            }
        });

        registerFunction(new FunctionTemp("周计划","3305F0004",R.mipmap.icon_weekly_plan_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,PersonalWeeklyPlanActivity.class);
            }
        });

        registerFunction(new FunctionTemp("任务","3305F0005",R.mipmap.icon_changxing_task) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,TaskListActivity.class);
            }
        });

        registerFunction(new FunctionTemp("员工周计划","3305F0006",R.mipmap.icon_emp_weely_plan_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,EmployeeWeeklyPlanActivity.class);
            }
        });

        registerFunction(new FunctionTemp("请假","3305F0007",R.mipmap.icon_qj_cx) {
            @Override
            public void onClick(View view) {
                // 3305F0007, 3305F0008, 3305F0013, 3305F0014, 3305F0018 and 3305F0022 all start a
                // workflow from the entry's parcelable. They differ only in which entry object is
                // passed.
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("补假","3305F0008",R.mipmap.icon_bj_cx) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });

        registerFunction(new FunctionTemp("续假","3305F0009",R.mipmap.icon_xj_cx) {
            @Override
            public void onClick(View view) {
                // 3305F0009, 3305F0012 and 3305F0020 build their intent by hand with only the
                // function parcelable. That is what startWorkFlowPreActivity would send without
                // its title extra, so these screens get no caption from the entry.
                Intent intent=new Intent(view.getContext(), ProlongVacationActivity.class);
                intent.putExtra("function",getParcelable());
                view.getContext().startActivity(intent);
            }
        });
        registerFunction(new FunctionTemp("请假汇总","3305F0010",R.mipmap.icon_qjhz_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,LeaveSummaryActivity.class);
            }
        });
        registerFunction(new FunctionTemp("考勤结果汇总","3305F0011",R.mipmap.icon_kqjghz_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,AttendanceSummaryActivity.class);
            }
        });

        registerFunction(new FunctionTemp("差旅报销","3305F0012",R.mipmap.icon_clbx_cx) {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(view.getContext(), TravelActivity.class);
                intent.putExtra("function",getParcelable());
                view.getContext().startActivity(intent);
            }
        });
        registerFunction(new FunctionTemp("夜餐补贴申请","3305F0013",R.mipmap.icon_ycbtsq_cx) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("代录夜餐补贴申请","3305F0014",R.mipmap.icon_dlycbtsq_cx) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });

        registerFunction(new FunctionTemp("考勤申诉","3305F0015",R.mipmap.icon_clock_appeal) {
            @Override
            public void onClick(View view) {
                // This is the only changxing entry that goes through startWorkFlowPreActivity, so
                // AttendanceAppealActivity receives both the title and the parcelable, unlike the
                // hand-built intents above.
                startWorkFlowPreActivity(view, this, AttendanceAppealActivity.class);
            }
        });
        registerFunction(new FunctionTemp("夜餐补贴列表","3305F0016",R.mipmap.icon_ycbtlb_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,DinnerAllowanceListActivity.class);
            }
        });
        registerFunction(new FunctionTemp("工资查看","3305F0017",R.mipmap.icon_gzck_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,SalaryReviewActivity.class);
            }
        });

        registerFunction(new FunctionTemp("用车申请","3305F0018",R.mipmap.icon_ycsq_cx) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("车辆信息","3305F0019",R.mipmap.icon_clxx_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,AvailableCarsActivity.class);
            }
        });

        registerFunction(new FunctionTemp("销假","3305F0020",R.mipmap.icon_xjq_cx) {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(view.getContext(), RevokeVacationActivity.class);
                intent.putExtra("function",getParcelable());
                view.getContext().startActivity(intent);
            }
        });

        registerFunction(new FunctionTemp("我的请假详情","3305F0021",R.mipmap.icon_wdqjxq_cx) {
            @Override
            public void onClick(View view) {
                startNormalActivity(view,this,LeaveDetailsByPersonalActivity.class);
            }
        });
        registerFunction(new FunctionTemp("需求提报","3305F0022",R.mipmap.icon_xqtb) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });
    }

    /**
     * Called only for the dongying flavor. Almost every id begins with 3705. The one shared id,
     * 3705F07001, replaces the common entry of that id with one that opens the same
     * NoticeActivity. 3705F02019 stays as the common entry because this method does not register
     * it.
     */
    private static void registerForDongying(){

        registerFunction(new FunctionTemp("借款申请","3705F08001",R.mipmap.icon_gzck_cx) {
            @Override
            public void onClick(View view) {
                // 3705F08001 to 3705F08005 and 3705F02022 are plain startWorkflow entries. Adding
                // another such entry only needs a new id and name passed to the same helper.
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("出差申请","3705F08002",R.mipmap.icon_btrip) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("财务报销","3705F08003",R.mipmap.icon_reimburse) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("项目经费申请","3705F08004",R.mipmap.icon_journal) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("事项经费申请","3705F08005",R.mipmap.icon_journal) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("加班申请","3705F02022",R.mipmap.icon_jiaban) {
            @Override
            public void onClick(View view) {
                startWorkflow(view.getContext(),this);
            }
        });


        registerFunction(
                new FunctionTemp("待办", "3705F01001", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        startTodoListActivity(view.getContext());
                    }
                }
        );
        registerFunction(
                new FunctionTemp("日志", "3705F01002", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), ScheduleTemporaryActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("资料库", "3705F01003", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), DocumentActivity.class);
                        view.getContext().startActivity(intent);

                    }
                });
        registerFunction(
                new FunctionTemp("监控", "3705F01004", R.mipmap.ic_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("市场监管", "3705F01005", R.mipmap.ic_scjg) {
                    @Override
                    public void onClick(View view) {
                        DialogActivity.start(view.getContext());
                    }
                });
        registerFunction(
                new FunctionTemp("项目", "3705F01006", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ProjectActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("公文", "3705F01007", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), OfficialDocActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });

        registerFunction(
                new FunctionTemp("考勤打卡", "3705F02001", R.mipmap.icon_finger_print) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), AttendanceActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("请假", "3705F02003", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通知下发", "3705F02018", R.mipmap.icon_xinwenzx) {
                    @Override
                    public void onClick(View view) {
                        // 3705F02018 and 3705F02021 are further startWorkflow entries, added to
                        // the same F02 run that gaoxin and donga have under their own prefixes.
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("收文登记", "3705F02021", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F02004", R.mipmap.icon_business_trip) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("请示", "3705F02005", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("外出申请", "3705F02006", R.mipmap.icon_egress) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用审批", "3705F02007", R.mipmap.icon_approval) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("工作汇报", "3705F02008", R.mipmap.icon_gzhb) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用协作", "3705F02009", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请", "3705F02100", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请代录", "3705F02101", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴拨付", "3705F02102", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("交办工作", "3705F02010", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("普通报销", "3705F02011", R.mipmap.icon_ptbx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("销假申请", "3705F02012", R.mipmap.icon_xjsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("调整年休假计划申请", "3705F02013", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F02014", R.mipmap.ic_bfsc) {
                    @Override
                    public void onClick(View view) {
                        startWxActivity(view, this, ApiEndPoint.ASSIST_FAMILY);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F03001", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F03002", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F03003", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F03004", R.mipmap.icon_meeting_room) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MeetingRoomActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F03005", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F03006", R.mipmap.icon_xmdj) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("信用证书/编制批文申请", "3705F03008", R.mipmap.ic_zhengshu) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("开具收入证明申请", "3705F03009", R.mipmap.ic_shouruzhengming) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("网络电话服务申请", "3705F03007", R.mipmap.icon_wldhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("查阅干部档案申请", "3705F02015", R.mipmap.icon_gbdacysq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("领导日程", "3705F02016", R.mipmap.icon_lingdaorc) {
                    @Override
                    public void onClick(View view) {
                        // 3705F02016 opens ApiEndPoint.LEADER_SCHEDULE. The common F02016 opens
                        // JN_LEADER_SCHEDULE instead. The ids differ, so both entries sit in the
                        // map together in this flavor.
                        WeexActivity.start(view.getContext(), ApiEndPoint.LEADER_SCHEDULE, "领导日程", null);
                    }
                });
        registerFunction(
                new FunctionTemp("值班管理", "3705F02017", R.mipmap.icon_zhibangl2) {
                    @Override
                    public void onClick(View view) {
                        WeexActivity.start(view.getContext(), ApiEndPoint.DUTY_SCHEDULE, "值班管理", null);
                    }
                });
        registerFunction(
                new FunctionTemp("通知公告", "3705F07001", R.mipmap.icon_xinwenzx) {
                    @Override
                    public void onClick(View view) {
                        // The common set registers 3705F07001 with the same target. In this flavor
                        // the common entry is replaced by one that behaves the same way, so the id
                        // opens NoticeActivity whichever of the two is in the map.
                        Intent intent = new Intent(view.getContext(), NoticeActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("疫情联动", "3705F05009", R.mipmap.icon_yqld) {
                    @Override
                    public void onClick(View view) {
                        // DongYingThirdWebActivity takes the same title and url keys as
                        // ThirdWebActivity. The caption here comes from getFunName() and the
                        // address is a fixed literal.
                        Intent intent=new Intent(view.getContext(), DongYingThirdWebActivity.class);
                        intent.putExtra("title",getFunName());
                        intent.putExtra("url","http://outbreak-portal.example/home");
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F04001", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, NormalLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F04002", R.mipmap.icon_year_leave) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, AnnualLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F04003", R.mipmap.icon_btrip) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TravelsActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F04004", R.mipmap.icon_reimburse) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ExpensesActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F04005", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, UseCarActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F04006", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, StampActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F04007", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialApplyActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05001", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, BaseInfoActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05002", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialDocActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05003", R.mipmap.ic_hyssq) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, MeetingActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05004", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TaskActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05005", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ProjectActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05006", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, DocumentActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05007", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, WFQueryActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "3705F05008", R.mipmap.icon_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
    }
    /**
     * Registers the same F ids, with the same targets, as the second half of regisgerForCommon.
     * Calling it after the common set would overwrite those entries one for one. For F05008 it
     * would also put the monitor entry back in place of the youth-learning one, as
     * registerForJinanSi does.
     */
    private static void registerForWeifang(){


        registerFunction(
                new FunctionTemp("待办", "F01001", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        startTodoListActivity(view.getContext());
                    }
                }
        );
        registerFunction(
                new FunctionTemp("日志", "F01002", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), ScheduleTemporaryActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("资料库", "F01003", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), DocumentActivity.class);
                        view.getContext().startActivity(intent);

                    }
                });
        registerFunction(
                new FunctionTemp("监控", "F01004", R.mipmap.ic_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("市场监管", "F01005", R.mipmap.ic_scjg) {
                    @Override
                    public void onClick(View view) {
                        DialogActivity.start(view.getContext());
                    }
                });
        registerFunction(
                new FunctionTemp("项目", "F01006", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ProjectActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("公文", "F01007", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), OfficialDocActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });

        registerFunction(
                new FunctionTemp("考勤打卡", "F02001", R.mipmap.icon_finger_print) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), AttendanceActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("请假", "F02003", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F02004", R.mipmap.icon_business_trip) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("请示", "F02005", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("外出申请", "F02006", R.mipmap.icon_egress) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用审批", "F02007", R.mipmap.icon_approval) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("工作汇报", "F02008", R.mipmap.icon_gzhb) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用协作", "F02009", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请", "F02100", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请代录", "F02101", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
            new FunctionTemp("夜餐补贴拨付", "F02102", R.mipmap.icon_tyxz) {
                @Override
                public void onClick(View view) {
                    startWorkflow(view.getContext(), this);
                }
            });
        registerFunction(
                new FunctionTemp("交办工作", "F02010", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("普通报销", "F02011", R.mipmap.icon_ptbx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("销假申请", "F02012", R.mipmap.icon_xjsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("调整年休假计划申请", "F02013", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F02014", R.mipmap.ic_bfsc) {
                    @Override
                    public void onClick(View view) {
                        startWxActivity(view, this, ApiEndPoint.ASSIST_FAMILY);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03001", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03002", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03003", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03004", R.mipmap.icon_meeting_room) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MeetingRoomActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03005", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03006", R.mipmap.icon_xmdj) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04001", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, NormalLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04002", R.mipmap.icon_year_leave) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, AnnualLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04003", R.mipmap.icon_btrip) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TravelsActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04004", R.mipmap.icon_reimburse) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ExpensesActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04005", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, UseCarActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04006", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, StampActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04007", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialApplyActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05001", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, BaseInfoActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05002", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialDocActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05003", R.mipmap.ic_hyssq) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, MeetingActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05004", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TaskActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05005", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ProjectActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05006", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, DocumentActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05007", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, WFQueryActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05008", R.mipmap.icon_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
    }

    /**
     * Called only for the xinzhou flavor. It adds seven ids, F05011 to F05017, and the common set
     * uses none of them, so every common entry stays in force beside them.
     */
    private static void registerForXinzhou() {
        registerFunction(
                new FunctionTemp("我的待办", "F05014", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        // F05014, F05015, F05016 and F05017 all open XzTodoActivity. Each passes
                        // only title and type extras, and the type string alone decides which list
                        // the screen shows.
                        Intent intent = new Intent(view.getContext(), XzTodoActivity.class);
                        intent.putExtra("title", "我的待办");
                        intent.putExtra("type", "dbgw");
                        view.getContext().startActivity(intent);
                    }
                }
        );
        registerFunction(
                new FunctionTemp("办结公文", "F05017", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), XzTodoActivity.class);
                        intent.putExtra("title", "办结公文");
                        intent.putExtra("type", "bjgw");
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("我的在办", "F05015", R.mipmap.ic_zaiban) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), XzTodoActivity.class);
                        intent.putExtra("title", "我的在办");
                        intent.putExtra("type", "zbgw");
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("我的办结", "F05016", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), XzTodoActivity.class);
                        intent.putExtra("type", "wdbjgw");
                        intent.putExtra("title", "我的办结");
                        view.getContext().startActivity(intent);

                    }
                });
        registerFunction(
                new FunctionTemp("创建任务", "F05011", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        // F05011 and F05012 are plain startWorkflow entries, so the workflow
                        // screen gets this entry's parcelable and nothing else.
                        startWorkflow(view.getContext(), this);
                    }
                }
        );
        registerFunction(
                new FunctionTemp("局长办文", "F05013", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        // F05013 opens OfficeDocumentActivity with no extras. It is the only entry
                        // in this file that opens that class.
                        Intent intent=new Intent(view.getContext(), OfficeDocumentActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(

                new FunctionTemp("任务反馈", "F05012", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                }
        );

    }
    /**
     * Called only for the jinansi flavor, after the common set. Every id it registers is also a
     * common id, so each call replaces the common entry with the same key. For F05008 this changes
     * the behaviour: the common set ends with the youth-learning entry, and this method puts the
     * monitor entry back.
     */
    private static void registerForJinanSi(){


        registerFunction(
                new FunctionTemp("待办", "F01001", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        startTodoListActivity(view.getContext());
                    }
                }
        );
        registerFunction(
                new FunctionTemp("日志", "F01002", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), ScheduleTemporaryActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("资料库", "F01003", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        // This F01003 always opens DocumentActivity, replacing the common F01003,
                        // which chooses the activity by flavor at click time. In the jinansi
                        // flavor that choice never runs.
                        Intent intent = new Intent(view.getContext(), DocumentActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("监控", "F01004", R.mipmap.ic_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("市场监管", "F01005", R.mipmap.ic_scjg) {
                    @Override
                    public void onClick(View view) {
                        DialogActivity.start(view.getContext());
                    }
                });
        registerFunction(
                new FunctionTemp("项目", "F01006", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ProjectActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("公文", "F01007", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), OfficialDocActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });

        registerFunction(
                new FunctionTemp("考勤打卡", "F02001", R.mipmap.icon_finger_print) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), AttendanceActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("请假", "F02003", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F02004", R.mipmap.icon_business_trip) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("请示", "F02005", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("外出申请", "F02006", R.mipmap.icon_egress) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用审批", "F02007", R.mipmap.icon_approval) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("工作汇报", "F02008", R.mipmap.icon_gzhb) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用协作", "F02009", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请", "F02100", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请代录", "F02101", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
            new FunctionTemp("夜餐补贴拨付", "F02102", R.mipmap.icon_tyxz) {
                @Override
                public void onClick(View view) {
                    startWorkflow(view.getContext(), this);
                }
            });
        registerFunction(
                new FunctionTemp("交办工作", "F02010", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("普通报销", "F02011", R.mipmap.icon_ptbx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("销假申请", "F02012", R.mipmap.icon_xjsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("调整年休假计划申请", "F02013", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F02014", R.mipmap.ic_bfsc) {
                    @Override
                    public void onClick(View view) {
                        startWxActivity(view, this, ApiEndPoint.ASSIST_FAMILY);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03001", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03002", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03003", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03004", R.mipmap.icon_meeting_room) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MeetingRoomActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03005", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03006", R.mipmap.icon_xmdj) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04001", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, NormalLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04002", R.mipmap.icon_year_leave) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, AnnualLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04003", R.mipmap.icon_btrip) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TravelsActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04004", R.mipmap.icon_reimburse) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ExpensesActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04005", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, UseCarActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04006", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, StampActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04007", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialApplyActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05001", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, BaseInfoActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05002", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialDocActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05003", R.mipmap.ic_hyssq) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, MeetingActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05004", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TaskActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05005", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ProjectActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05006", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, DocumentActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05007", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, WFQueryActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05008", R.mipmap.icon_jk) {
                    @Override
                    public void onClick(View view) {
                        // Worked trace for F05008 in jinansi. regisgerForCommon stores the monitor
                        // entry and then overwrites it with the youth-learning entry. This method
                        // then stores the monitor entry again. The map ends holding this one, so
                        // the icon opens MonitorActivity and startYouthLearnActivity is never
                        // reached.
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("通知公告", "3705F07001", R.mipmap.icon_xinwenzx) {
                    @Override
                    public void onClick(View view) {
                        // 3705F07001 is also replaced here. It opens NoticeActivity just as the
                        // common entry does, so the visible behaviour for this id does not change
                        // in this flavor.
                        Intent intent = new Intent(view.getContext(), NoticeActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });

    }
    /**
     * Runs first for every flavor, before the flavor switch, so any flavor method can replace
     * these entries by registering the same id. The method mixes unprefixed F ids with some 3701
     * and 3705 ids. Entries registered here exist in every build, including flavors that have no
     * case in the switch.
     */
    private static void regisgerForCommon(){
        registerFunction(new FunctionTemp("我的问卷","F05010",R.mipmap.icon_tznxjjhsq) {
            @Override
            public void onClick(View view) {
                // startQuestionnaire builds its address from the logged-in user's empno at click
                // time, and uses this entry's getFunName() as the caption.
                startQuestionnaire(view.getContext(),this);
            }
        });
        registerFunction(new FunctionTemp("", "F05009", R.mipmap.icon_base) {
            @Override
            public void onClick(View view) {
                // JnTaskListActivity.start is called here with only a context. F06007 below calls
                // it with a second argument, 05, and 3701F05102 opens the same class through a
                // hand-built intent. The three ids therefore open one list screen with different
                // inputs.
                JnTaskListActivity.start(view.getContext());
            }
        });


        registerFunction(
                new FunctionTemp("任务监控", "3701F06007", R.mipmap.icon_jk) {
                    @Override
                    public void onClick(View view) {
                        // 3701F06007 is registered for every flavor. The gaoxin set has no id with
                        // this value, so even in that flavor this entry stays as registered here.
                        WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                                "GAU",
                                "gaMPubEntry",
                                "{\"json\":\"{}\",\"page\":\"rwjk\"}"
                        );
                    }
                });
        registerFunction(
                new FunctionTemp("视频会议", "F02099", R.mipmap.ic_hyssq) {
                    @Override
                    public void onClick(View view) {
                        // F02099 delegates to VideoMeeting.start with only the context, so nothing
                        // from the entry or the server record reaches that screen.
                        VideoMeeting.start(view.getContext());
                    }
                });
        registerFunction(
                new FunctionTemp("领导日程", "F02016", R.mipmap.icon_lingdaorc) {
                    @Override
                    public void onClick(View view) {
                        // JN_LEADER_SCHEDULE is used only by this F02016 entry. Dongying's
                        // 3705F02016 opens LEADER_SCHEDULE under a different key, so the two never
                        // replace each other.
                        WeexActivity.start(view.getContext(), ApiEndPoint.JN_LEADER_SCHEDULE, "领导日程", null);
                    }
                });
        registerFunction(new FunctionTemp("公文批示件", "3701F05100", R.mipmap.icon_journal) {
            @Override
            public void onClick(View view) {
                // 3701F05100 and 3701F05101 open two different list activities. Each passes
                // rwlydl, with the value gw or hy, and getFunName() as the title, so each screen
                // gets its caption from the entry.
                Intent intent = new Intent(view.getContext(), JnTaskListNewActivity.class);
                intent.putExtra("rwlydl", "gw");
                intent.putExtra("title", getFunName());
                view.getContext().startActivity(intent);
            }
        });
        registerFunction(new FunctionTemp("会议确定事项", "3701F05101", R.mipmap.icon_request) {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), JnTaskListNew2Activity.class);
                intent.putExtra("rwlydl", "hy");
                intent.putExtra("title", getFunName());
                view.getContext().startActivity(intent);
            }
        });
        registerFunction(new FunctionTemp("督办件", "3701F05102", R.mipmap.icon_xmdj) {
            @Override
            public void onClick(View view) {
                // Here sfdbj is 1, and the title comes from getFunName(). This is the only path in
                // the file that opens JnTaskListActivity through an intent rather than its start
                // method.
                Intent intent = new Intent(view.getContext(), JnTaskListActivity.class);
                intent.putExtra("sfdbj", "1");
                intent.putExtra("title", getFunName());
                view.getContext().startActivity(intent);
            }
        });
        registerFunction(
                new FunctionTemp("疫情上报", "3701F03068", R.mipmap.ic_shangbao) {
                    @Override
                    public void onClick(View view) {
                        // EpidemicActivity.start takes the context and the entry's getFunName(),
                        // so the caption follows the entry's name.
                        EpidemicActivity.start(view.getContext(), getFunName());
                    }
                });
        registerFunction(
                new FunctionTemp("工作讨论", "F01022", R.mipmap.ic_discuss) {
                    @Override
                    public void onClick(View view) {
                        WeexActivity.start(view.getContext(), ApiEndPoint.DISCUSSION, "工作讨论", null);
                    }
                });
        registerFunction(new FunctionTemp("我的日程", "F01019", R.mipmap.icon_lingdaorc) {
            @Override
            public void onClick(View view) {
                // F01019 and F01020 use the same startForJSP form as 3701F06007, differing only in
                // the page value inside the JSON string.
                WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                        "GAU",
                        "gaMPubEntry",
                        "{\"json\":\"{}\",\"page\":\"mydayplan\"}"
                );
            }
        });
        registerFunction(
                new FunctionTemp("活动安排", "F01020", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                                "GAU",
                                "gaMPubEntry",
                                "{\"json\":\"{}\",\"page\":\"myhdap\"}"
                        );
                    }
                });
        registerFunction(
                new FunctionTemp("收藏", "F01018", R.mipmap.icon_mine_attention) {
                    @Override
                    public void onClick(View view) {
                        // MyDocumentActivity gets only a title extra, taken from getFunName().
                        Intent intent = new Intent(view.getContext(), MyDocumentActivity.class);
                        intent.putExtra("title", getFunName());
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(new FunctionTemp("在办", "F01017", R.mipmap.ic_zaiban) {
            @Override
            public void onClick(View view) {
                WfGwzbActivity.start(view.getContext(), getFunName(), "zbgw");
            }
        });
        registerFunction(
                new FunctionTemp("已办", "F01016", R.mipmap.ic_yiban) {
                    @Override
                    public void onClick(View view) {
                        WfOfficialDocActivity.start(view.getContext(), getFunName(), "wobanli");
                    }
                });
        registerFunction(new FunctionTemp("待办", "F01024", R.mipmap.icon_to_do) {
            @Override
            public void onClick(View view) {
                WfGwdbActivity.start(view.getContext(), getFunName(), "dbgw");
            }
        });

        registerFunction(
                new FunctionTemp("移动审批", "WFGS0001", R.mipmap.icon_xinwenzx) {
                    @Override
                    public void onClick(View view) {
                        // startForWFGS is the only launch in this file that passes GSU instead of
                        // GAU. It takes just the context and that string.
                        WorkFlowUnitiveActivity.startForWFGS(view.getContext(), "GSU");
                    }
                });


        registerFunction(
                new FunctionTemp("通知公告", "F09100", R.mipmap.icon_xinwenzx) {
                    @Override
                    public void onClick(View view) {
                        // F09100 opens the same NoticeActivity as 3705F07001, with no extras, so
                        // the two ids lead to the same screen.
                        Intent intent = new Intent(view.getContext(), NoticeActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("督办任务", "F06007", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        // The second argument, 05, is the only difference from the F05009 call
                        // above. Both open the same activity through its start method.
                        JnTaskListActivity.start(view.getContext(), "05");
                    }
                });
        registerFunction(new FunctionTemp("日志查看", "3701RZ9001", R.mipmap.icon_journal) {
            @Override
            public void onClick(View view) {
                // 3701RZ9001 to 3701RZ9004 are startForJSP entries that differ only in the page
                // value. No flavor method registers these ids, so these four entries are present
                // in every build.
                WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                        "GAU",
                        "gaMPubEntry",
                        "{\"json\":\"{}\",\"page\":\"rz_rzck_fz\"}"
                );
            }
        });
        registerFunction(
                new FunctionTemp("会议活动", "3701RZ9002", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                                "GAU",
                                "gaMPubEntry",
                                "{\"json\":\"{}\",\"page\":\"mq_hyhd\"}"
                        );
                    }
                });
        registerFunction(
                new FunctionTemp("文稿材料", "3701RZ9003", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                                "GAU",
                                "gaMPubEntry",
                                "{\"json\":\"{}\",\"page\":\"mq_wgcl\"}"
                        );
                    }
                });
        registerFunction(
                new FunctionTemp("督办事项", "3701RZ9004", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        WorkFlowUnitiveActivity.startForJSP(view.getContext(),
                                "GAU",
                                "gaMPubEntry",
                                "{\"json\":\"{}\",\"page\":\"mq_dbsx\"}"
                        );
                    }
                });


        registerFunction(
                new FunctionTemp("待办", "F01001", R.mipmap.icon_to_do) {
                    @Override
                    public void onClick(View view) {
                        // From here down to F06001, the common set registers the F01 to F06
                        // entries that registerForJinanSi registers again. In every flavor except
                        // jinansi, these are the handlers that stay in force, apart from the few
                        // ids that yantai and weifang2 replace.
                        startTodoListActivity(view.getContext());
                    }
                }
        );
        registerFunction(
                new FunctionTemp("标兵评选", "3705F02019", R.mipmap.ic_biaobing) {
                    @Override
                    public void onClick(View view) {
                        // 3705F02019 appears only in the common set, so the Weex page for
                        // ApiEndPoint.biaobing is available in every flavor, including dongying,
                        // which registers other 3705 ids but not this one.
                        WeexActivity.start(view.getContext(), ApiEndPoint.biaobing,"标兵评选",null);
                    }
                });
        registerFunction(
                new FunctionTemp("日志", "F01002", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), ScheduleTemporaryActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("资料库", "F01003", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        // The conditional expression picks the activity at click time from
                        // Flavor.gaoxin.match(). In jinansi this entry is replaced by one that
                        // always opens DocumentActivity.
                        Intent intent = Flavor.gaoxin.match() ? new Intent(view.getContext(), DocumentGaoxinActivity.class) : new Intent(view.getContext(), DocumentActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("监控", "F01004", R.mipmap.ic_jk) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("市场监管", "F01005", R.mipmap.ic_scjg) {
                    @Override
                    public void onClick(View view) {
                        // checkLimit compares the whole id with 3701F01005, so this F01005 is
                        // never refused and runs for any user whose server data includes it.
                        DialogActivity.start(view.getContext());
                    }
                });
        registerFunction(
                new FunctionTemp("项目", "F01006", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), ProjectActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("通知公告", "3705F07001", R.mipmap.icon_xinwenzx) {
                    @Override
                    public void onClick(View view) {
                        // In dongying and jinansi this 3705F07001 is replaced by an entry with the
                        // same target. In other flavors this entry is the one that runs.
                        Intent intent = new Intent(view.getContext(), NoticeActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("公文", "F01007", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), OfficialDocActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("考勤打卡", "F02001", R.mipmap.icon_finger_print) {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(view.getContext(), AttendanceActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("请假", "F02003", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        // In the yantaimedic flavor this F02003 is replaced by the entry that
                        // opens WorkFlowUnitiveActivity with fixed extras. Everywhere else it
                        // starts a workflow from the entry's parcelable.
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F02004", R.mipmap.icon_business_trip) {
                    @Override
                    public void onClick(View view) {
                        // In the weifang flavor this F02004 is replaced by registerForWeifang2's
                        // entry, which has a display name and a different icon but the same
                        // startWorkflow call.
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("请示", "F02005", R.mipmap.icon_request) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("外出申请", "F02006", R.mipmap.icon_egress) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用审批", "F02007", R.mipmap.icon_approval) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("工作汇报", "F02008", R.mipmap.icon_gzhb) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("通用协作", "F02009", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请", "F02100", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("夜餐补贴申请代录", "F02101", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
            new FunctionTemp("夜餐补贴拨付", "F02102", R.mipmap.icon_tyxz) {
                @Override
                public void onClick(View view) {
                    startWorkflow(view.getContext(), this);
                }
            });
        registerFunction(
                new FunctionTemp("交办工作", "F02010", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("普通报销", "F02011", R.mipmap.icon_ptbx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("销假申请", "F02012", R.mipmap.icon_xjsq) {
                    @Override
                    public void onClick(View view) {
                        // In the yantaimedic flavor this F02012 is replaced, in the same way as
                        // F02003.
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("调整年休假计划申请", "F02013", R.mipmap.icon_tznxjjhsq) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F02014", R.mipmap.ic_bfsc) {
                    @Override
                    public void onClick(View view) {
                        startWxActivity(view, this, ApiEndPoint.ASSIST_FAMILY);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03001", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03002", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03003", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03004", R.mipmap.icon_meeting_room) {
                    @Override
                    public void onClick(View view) {
                        // In the yantaimedic flavor this F03004 is replaced by an entry with a
                        // different name and icon that opens the same MeetingRoomActivity.
                        Intent intent=new Intent(view.getContext(), MeetingRoomActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03005", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F03006", R.mipmap.icon_xmdj) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04001", R.mipmap.icon_qj_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, NormalLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04002", R.mipmap.icon_year_leave) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, AnnualLeaveActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04003", R.mipmap.icon_btrip) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TravelsActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04004", R.mipmap.icon_reimburse) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ExpensesActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04005", R.mipmap.icon_apply_car_use) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, UseCarActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04006", R.mipmap.icon_apply_use_seal) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, StampActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F04007", R.mipmap.icon_draw_stuff) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialApplyActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05001", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, BaseInfoActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05002", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, OfficialDocActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05003", R.mipmap.ic_hyssq) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, MeetingActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05004", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, TaskActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05005", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, ProjectActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05006", R.mipmap.icon_zlk) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, DocumentActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05007", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        startWorkFlowPreActivity(view, this, WFQueryActivity.class);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F05008", R.mipmap.icon_jk) {
                    @Override
                    public void onClick(View view) {
                        // In every flavor except jinansi, this entry is replaced before the method
                        // returns, so it never receives a click there.
                        Intent intent=new Intent(view.getContext(), MonitorActivity.class);
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("", "F06001", R.mipmap.icon_export_contact) {
                    @Override
                    public void onClick(View view) {
                        // Flavor.sdhs has no case in the static switch, so an sdhs build keeps
                        // only the common set. In that build F06001 starts a workflow. In every
                        // other build it opens ExportContactActivity with no extras, unless a
                        // flavor method replaces it, which none here does.
                        if (Flavor.sdhs.match()) {
                            startWorkflow(view.getContext(), this);
                        } else {
                            Intent intent=new Intent(view.getContext(), ExportContactActivity.class);
                            view.getContext().startActivity(intent);
                        }
                    }
                });
        // 与上面的监控共用 F05008，后注册者生效
        registerFunction(new FunctionTemp("青年大学习","F05008",R.mipmap.icon_journal) {
            @Override
            public void onClick(View view) {
                // startYouthLearnActivity makes a network request first and opens a page only from
                // its success callback. The click therefore returns before any screen opens, and
                // handleClick still reports true.
                startYouthLearnActivity(view.getContext(),this);
            }
        });

    }

    /**
     * Called for the weifang flavor. Ten ids begin with 3707 and overlap nothing. F02004 is the
     * one common id here, and it replaces the common entry of that id. Every entry is a
     * startWorkflow call, so the workflow screen gets only the entry's parcelable.
     */
    private static void registerForWeifang2() {
        registerFunction(
                new FunctionTemp("办公用品申请", "3707F07001", R.mipmap.icon_base) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("设备维修申请", "3707F07002", R.mipmap.icon_tyxz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("文件合法性审查", "3707F07003", R.mipmap.icon_flow) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("经费支出审批", "3707F07004", R.mipmap.icon_journal) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("出差审批", "F02004", R.mipmap.icon_btrip) {
                    @Override
                    public void onClick(View view) {
                        // F02004 here replaces the common F02004. The common entry has an empty
                        // display name and a different icon, while the launch call is the same.
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("会议审批", "3707F07005", R.mipmap.icon_hyap) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("公务接待审批", "3707F07006", R.mipmap.icon_jbgz) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("培训审批", "3707F07007", R.mipmap.ic_xm) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("租用车辆审批", "3707F07008", R.mipmap.icon_ycsq_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("公务出行审批", "3707F07009", R.mipmap.icon_clxx_cx) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
        registerFunction(
                new FunctionTemp("议题提报", "3707F07010", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        startWorkflow(view.getContext(), this);
                    }
                });
    }

    /**
     * Called only for the dazhou flavor. It adds F03009 and F03010, which the common set does not
     * use. Both open ThirdWebActivity with getFunName() as the caption and a fixed address.
     */
    private static void registerForDazhou(){
        registerFunction(
                new FunctionTemp("居民参保人数查询", "F03009", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), ThirdWebActivity.class);
                        intent.putExtra("title", getFunName());
                        intent.putExtra("url", "http://203.0.113.20:18080/hso/pageJgCbxxCx_204.html");
                        view.getContext().startActivity(intent);
                    }
                });
        registerFunction(
                new FunctionTemp("居民缴费人次查询", "F03010", R.mipmap.ic_gw) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), ThirdWebActivity.class);
                        intent.putExtra("title", getFunName());
                        intent.putExtra("url", "http://203.0.113.20:18080/hso/pageJgJfxxCx_204.html");
                        view.getContext().startActivity(intent);
                    }
                });
    }

    /**
     * Asks the server for a flag for the logged-in user and opens one of two pages depending on
     * its value. The request is built in param(), sent by build().post(), and answered through
     * onSuccess or onFail. The context and fun parameters are captured by the anonymous subclass,
     * so they must still refer to usable objects when a callback runs.
     */
    private static void startYouthLearnActivity(Context context,FunctionTemp fun){
        new GetQndxxByEmpnoApi()
        {

            @Override
            protected DeparmentRequest param() {
                // param() reads the logged-in user's empno at the moment the request is built, so
                // the request always concerns whoever is logged in then.
                return new DeparmentRequest(MvpApp.getContext().getUser_2().getEmpno());
            }

            @Override
            protected void onSuccess(QndxxResponse response) {
                // flag is compared with the literals 1 and 0 using equals. A flag of 1 leads to a
                // page with no empno, and 0 leads to a page that appends the current empno.
                String flag = response.getData().getFlag();
                String url = "";
                // Worked case: with flag 1, url becomes BASE_URL followed by the fixed path. With
                // flag 0, url takes the other path plus the empno of the user logged in at that
                // moment. Any other value leaves url as the empty string it was given at the
                // start.
                if (flag.equals("1")) {
                    url = ApiEndPoint.BASE_URL + "SmartGA_oa/Qndxx.do?method=fwdQscyqktj_m";
                } else if (flag.equals("0")) {
                    url = ApiEndPoint.BASE_URL + "SmartGA_oa/Qndxx.do?method=fwdFqscyqktj_m&empno="
                            + MvpApp.getContext().getUser_2().getEmpno();
                }
                // The intent is started from the captured context rather than a view, because no
                // view exists in this callback. The caption is fun.getFunName().
                Intent intent = new Intent(context, ThirdWebActivity.class);
                intent.putExtra("title", fun.getFunName());
                intent.putExtra("url", url);
                context.startActivity(intent);
            }

            @Override
            protected void onFail(String code, String message) {
                // On failure only an error toast is shown, with the message the API delivered.
                // Nothing opens, and the click is not retried.
                ToastUtils.shortErrorToast(context, message);
            }
        }.build().post();
    }
    /**
     * Builds the questionnaire address by appending the logged-in user's empno to a path under
     * ApiEndPoint.BASE_URL, then opens it in ThirdWebActivity with temp.getFunName() as the
     * caption. Nothing is cached, so every tap builds the address again.
     */
    private static void startQuestionnaire(Context context,FunctionTemp temp){
        String url = ApiEndPoint.BASE_URL + "SmartGA_oa/Dcwj.do?method=showMyDcwj_m&empno=" + MvpApp.getContext().getUser_2().getEmpno();
        Intent intent = new Intent(context, ThirdWebActivity.class);
        intent.putExtra("title", temp.getFunName());
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    /**
     * Hands the entry's parcelable to WorkFlowUnitiveActivity.startForOpenWorkflow, with an empty
     * string as the third argument. Every workflow entry in the file passes through here, so a
     * change to this line affects all of them at once.
     */
    private static void startWorkflow(Context context, FunctionTemp temp) {
        WorkFlowUnitiveActivity.startForOpenWorkflow(context, temp.getParcelable(), "");
    }

    /**
     * Builds the intent with WorkDetailActivity.getStartIntent from the entry's parcelable and the
     * noCache flag, then starts it from the given context.
     */
    private static void startFunctionWorkFlow(Context context, FunctionTemp temp,boolean noCache) {
        context.startActivity(WorkDetailActivity.getStartIntent(context, temp.getParcelable(),noCache));
    }

    /**
     * Takes a FunAble rather than a FunctionTemp, so it needs only getName(). The url is parsed
     * into a Uri and set as the intent's data, not put as an extra, and getName() goes under
     * pageName.
     */
    private static void startWxActivity(View view, FunAble able, String url) {
        Intent intent = new Intent(view.getContext(), WeexActivity.class);
        intent.putExtra("pageName", able.getName());
        intent.setData(Uri.parse(url));
        view.getContext().startActivity(intent);
    }

    /**
     * Uses a raw Class, so any activity class can be passed. It sends only a title from
     * able.getName(), so the target gets neither the parcelable nor the server record.
     */
    private static void startNormalActivity(View view, FunAble able, Class clazz) {
        Intent intent = new Intent(view.getContext(), clazz);
        intent.putExtra("title", able.getName());
        view.getContext().startActivity(intent);
    }

    /**
     * Sends two extras: title from getName() and function from getParcelable(). Every F04 and F05
     * entry that goes through here therefore receives both, and a target class that reads only one
     * of them still works with the other present.
     */
    private static void startWorkFlowPreActivity(View view, FunctionTemp temp, Class clazz) {
        Intent intent = new Intent(view.getContext(), clazz);
        intent.putExtra("title", temp.getName());
        intent.putExtra("function", temp.getParcelable());
        view.getContext().startActivity(intent);
    }

    private static void startTodoListActivity(Context context) {
        Intent intent = new Intent(context, ToDoListActivity.class);
        intent.putExtra("pdid", "_all");
        intent.putExtra("appid", context.getString(R.string.TO_DO_APP_ID));
        context.startActivity(intent);
    }

    /**
     * Every registration passes through here. An entry whose funId is already present replaces
     * the earlier one through HashMap.put. So for any id, the last call wins, both within one
     * method and across the common and flavor methods.
     */
    private static void registerFunction(FunctionTemp function) {
        // The value returned by put, the earlier entry for the key if there was one, is discarded.
        // A duplicate id is replaced without any log or exception.
        allFunction.put(function.getFunId(), function);
    }

    /**
     * Calls NoticeActivity.startWithType with the view's context, a title and a type string. The
     * entries in this file open NoticeActivity through a plain intent instead.
     */
    private static void startNotices(View view, String title, String type) {
        NoticeActivity.startWithType(view.getContext(), title, type);
    }

    /**
     * This runs on every handleClick and every FunctionHub.bindFunctions, so the result follows the
     * user logged in at that moment. Only id 3701F01005 reads the user, and it returns false when
     * no user or no matching dwbh is present. Any other id returns true without touching the user.
     */
    static boolean checkLimit(FunctionTemp function) {
        // 市场监管功能只对指定单位可见
        if (function.getFunId().equals("3701F01005") && (MvpApp.instance.getUser_2() == null || !"3701GXGWH12".equals(MvpApp.instance.getUser_2().getDwbh()))) return false;

        // Every id other than 3701F01005 reaches this line without any user lookup, so for those
        // ids the result never depends on who is logged in.
        return true;
    }

    /**
     * Returns the static map itself, so every instance gives back the same object, and changes
     * made through it affect later handleClick calls.
     */
    public HashMap<String, FunctionTemp> getAllFunction() {
        return allFunction;
    }

    /**
     * 响应功能图标的点击
     *
     * @param fun  从服务器获得的到得功能数据
     * @param view 点击的view
     */
    public boolean handleClick(Function fun, View view) {
        // The lookup key is fnid from the server record, and it must equal a registered funId
        // exactly. Ids registered under another flavor are simply absent, and an id refused by
        // checkLimit for the current user is treated the same way.
        FunctionTemp function = allFunction.get(fun.getFnid());
        // Because of the short-circuit &&, checkLimit runs only when an entry was found, so an
        // unknown fnid never reaches the user check.
        if (function != null && checkLimit(function)) {
            // read receives the server record before onClick runs, so anything the handler takes
            // from this entry, such as getParcelable(), getName() or getFunName(), is read after
            // the record has been handed over.
            function.read(fun);
            // onClick runs on the same call, with the clicked view. Its context is the one every
            // helper uses to start the next screen.
            function.onClick(view);
            // true tells the caller the click was handled here. false, from the else branch, means
            // no usable entry exists for this fnid and the caller must deal with it.
            return true;
        } else return false;
    }

}
