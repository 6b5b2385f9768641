/*
 * Maps a social-insurance category code to what the payment-history screen needs for it: a display
 * name, a request path, header labels, a JSON-to-list conversion and which item rows to hide.
 * Every method switches on the same private code constants, so adding a category means adding a
 * case to each of the five. Codes 101 and 102 share one branch everywhere, as do 601 and 701.
 * Unlisted codes fall to defaults that give empty text or an empty list, or leave the views
 * unchanged. A null code throws NullPointerException, because switching on a null String does.
 */
package cn.com.solvovex.moac.ui.medic.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.ui.medic.adapter.SiDetailAdapter;
import cn.com.solvovex.moac.ui.medic.bean.PayHisBean;
import cn.com.solvovex.moac.ui.medic.bean.PayHisFormatted;
import cn.com.solvovex.moac.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于社保险种分类
 */
public class SiCategory {

    //职工养老保险
    private static final String ZHI_GONG_YANG_LAO = "养老保险";
    /**
     * Category codes. 101 and 102 both map to 养老保险, and 601 and 701 both map to 居民养老保险, in every
     * switch below.
     */
    private static final String EMPLOYEE_AGE1 = "101";
    private static final String EMPLOYEE_AGE2 = "102";

    //职工失业保险
    private static final String ZHI_GONG_SHI_YE = "失业保险";
    private static final String EMPLOYEE_LOSE = "201";

    //职工医保
    private static final String ZHI_GONG_YI_LIAO = "医疗保险";
    private static final String EMPLOYEE_MEDIC = "301";

    //职工工伤
    private static final String ZHI_GONG_GONG_SHANG = "工伤保险";
    private static final String EMPLOYEE_HARM = "401";

    //职工生育保险
    private static final String ZHI_GONG_SHENG_YU = "生育保险";
    private static final String EMPLOYEE_BIRTH = "501";

    //居民养老保险
    private static final String JU_MIN_YANG_LAO = "居民养老保险";
    private static final String CITIZEN_AGE1 = "601";
    private static final String CITIZEN_AGE2 = "701";

    //居民医疗保险
    private static final String JU_MIN_YI_LIAO = "居民医疗保险";
    private static final String CITIZEN_MEDIC = "801";

    /**
     * Returns the display name for a code, or an empty string for an unknown code; e.g. 102 gives
     * 养老保险 just as 101 does.
     */
    public static String getSiType(String code){
        switch (code){
            case EMPLOYEE_AGE1:
            case EMPLOYEE_AGE2:
                return ZHI_GONG_YANG_LAO;
            case EMPLOYEE_LOSE:
                return ZHI_GONG_SHI_YE;
            case EMPLOYEE_MEDIC:
                return ZHI_GONG_YI_LIAO;
            case EMPLOYEE_HARM:
                return ZHI_GONG_GONG_SHANG;
            case EMPLOYEE_BIRTH:
                return ZHI_GONG_SHENG_YU;
            case CITIZEN_AGE1:
            case CITIZEN_AGE2:
                return JU_MIN_YANG_LAO;
            case CITIZEN_MEDIC:
                return JU_MIN_YI_LIAO;
            default:
                return "";
        }
    }

    /**
     * Returns the server path for the category's payment-detail query. Each pension code pair
     * shares one path, and an unknown code gives an empty string.
     */
    public static String getUrl(String code){
        switch (code){
            case EMPLOYEE_AGE1:
            case EMPLOYEE_AGE2:
                return "/audit/queryEmpAgedPayMx";
            case EMPLOYEE_LOSE:
                return "/audit/queryEmpLostPayMx";
            case EMPLOYEE_MEDIC:
                return "/audit/queryEmpMediPayMx";
            case EMPLOYEE_HARM:
                return "/audit/queryEmpHarmPayMx";
            case EMPLOYEE_BIRTH:
                return "/audit/queryEmpBirthPayMx";
            case CITIZEN_AGE1:
            case CITIZEN_AGE2:
                return "/audit/queryJmAgeJfls";
            case CITIZEN_MEDIC:
                return "/audit/queryJmMediPayhis";
            default:
                return "";
        }
    }

    /**
     * Fills the header labels for a category and hides unused rows. ll4 is hidden for every known
     * code. ll3 is also hidden for 401, 501, 601 and 701, which use only the three value labels
     * c_0_1 to c_2_1 and blank the rest. Views are only ever set to GONE here, never back to
     * VISIBLE.
     */
    public static void initTitleView(String code, TextView title, TextView c_0_1, TextView c_1_1, TextView c_2_1
            , TextView c_3_1, TextView c_4_1, LinearLayout ll3, LinearLayout ll4){
        switch (code){
            case EMPLOYEE_AGE1:
            case EMPLOYEE_AGE2:
                ll4.setVisibility(View.GONE);
                title.setText("年月");
                c_0_1.setText("缴费基数：");
                c_1_1.setText("单位缴费额：");
                c_2_1.setText("个人缴费额：");
                c_3_1.setText("经办日期：");
                c_4_1.setText("");
                break;
            // Unemployment uses the same labels and hidden row as the pension branch, and so does
            // 301 below.
            case EMPLOYEE_LOSE:
                ll4.setVisibility(View.GONE);
                title.setText("年月");
                c_0_1.setText("缴费基数：");
                c_1_1.setText("单位缴费额：");
                c_2_1.setText("个人缴费额：");
                c_3_1.setText("经办日期：");
                c_4_1.setText("");
                break;
            case EMPLOYEE_MEDIC:
                ll4.setVisibility(View.GONE);
                title.setText("年月");
                c_0_1.setText("缴费基数：");
                c_1_1.setText("单位缴费额：");
                c_2_1.setText("个人缴费额：");
                c_3_1.setText("经办日期：");
                c_4_1.setText("");
                break;
            // Work injury and maternity have no personal-amount label, so the handling date moves
            // up to c_2_1 and row ll3 is hidden as well.
            case EMPLOYEE_HARM:
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                title.setText("年月");
                c_0_1.setText("缴费基数：");
                c_1_1.setText("单位缴费额：");
                c_2_1.setText("经办日期：");
                c_3_1.setText("");
                c_4_1.setText("");
                break;
            case EMPLOYEE_BIRTH:
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                title.setText("年月");
                c_0_1.setText("缴费基数：");
                c_1_1.setText("单位缴费额：");
                c_2_1.setText("经办日期：");
                c_3_1.setText("");
                c_4_1.setText("");
                break;
            // Resident pension uses a start-year title and lists payment date, personal amount and
            // declaration type.
            case CITIZEN_AGE1:
            case CITIZEN_AGE2:
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                title.setText("起始年份：");
                c_0_1.setText("缴费日期：");
                c_1_1.setText("个人缴费额：");
                c_2_1.setText("申报类型：");
                c_3_1.setText("");
                c_4_1.setText("");
                break;
            // Resident medical keeps four labels, so only ll4 is hidden, as in the employee
            // pension branch.
            case CITIZEN_MEDIC:
                ll4.setVisibility(View.GONE);
                title.setText("起止年月：");
                c_0_1.setText("个人缴费额：");
                c_1_1.setText("申报类别：");
                c_2_1.setText("缴费人员类别：");
                c_3_1.setText("经办时间：");
                c_4_1.setText("");
                break;
            // Unknown codes blank every label but leave the visibility of ll3 and ll4 as it was.
            default:
                title.setText("");
                c_0_1.setText("");
                c_1_1.setText("");
                c_2_1.setText("");
                c_3_1.setText("");
                c_4_1.setText("");
                break;
        }
    }

    /**
     * Parses json into the PayHisBean class for the category and returns that bean's formatted
     * rows. Each branch uses a different bean class, so the JSON shape must match the code. An
     * unknown code skips parsing and returns the fresh empty list.
     */
    public static List<PayHisFormatted> getFormattedList(String code, String json){
        List<PayHisFormatted> formattedList = new ArrayList<>();
        switch (code){
            case EMPLOYEE_AGE1:
            case EMPLOYEE_AGE2:
                // If fromJson returns null, the call on the next line throws; the same holds in
                // every branch below.
                PayHisBean.EmployeeAged employeeAged = JsonUtils.fromJson(json, PayHisBean.EmployeeAged.class);
                formattedList = employeeAged.getFormattedList();
                break;
            case EMPLOYEE_LOSE:
                PayHisBean.EmployeeLoseJob employeeLose = JsonUtils.fromJson(json, PayHisBean.EmployeeLoseJob.class);
                formattedList = employeeLose.getFormattedList();
                break;
            case EMPLOYEE_MEDIC:
                PayHisBean.EmployeeMedic employeeMedic = JsonUtils.fromJson(json, PayHisBean.EmployeeMedic.class);
                formattedList = employeeMedic.getFormattedList();
                break;
            case EMPLOYEE_HARM:
                PayHisBean.EmployeeHarm employeeHarm = JsonUtils.fromJson(json, PayHisBean.EmployeeHarm.class);
                formattedList = employeeHarm.getFormattedList();
                break;
            case EMPLOYEE_BIRTH:
                PayHisBean.EmployeeBirth employeeBirth = JsonUtils.fromJson(json, PayHisBean.EmployeeBirth.class);
                formattedList = employeeBirth.getFormattedList();
                break;
            case CITIZEN_AGE1:
            case CITIZEN_AGE2:
                PayHisBean.CitizenAge citizenAge = JsonUtils.fromJson(json, PayHisBean.CitizenAge.class);
                formattedList = citizenAge.getFormattedList();
                break;
            case CITIZEN_MEDIC:
                PayHisBean.CitizenMedic citizenMedic = JsonUtils.fromJson(json, PayHisBean.CitizenMedic.class);
                formattedList = citizenMedic.getFormattedList();
                break;
        }
        return formattedList;
    }

    /**
     * Hides the unused rows of one list item. layout_5 is hidden for every known code, and
     * layout_4 is also hidden for 401, 501, 601 and 701, the same codes whose header hides ll3 in
     * initTitleView. This method never restores visibility, and unknown codes change nothing.
     */
    public static void setItem(String code, SiDetailAdapter.VH viewHolder){
        switch (code){
            case EMPLOYEE_AGE1:
            case EMPLOYEE_AGE2:
                viewHolder.layout_5.setVisibility(View.GONE);
                break;
            case EMPLOYEE_LOSE:
                viewHolder.layout_5.setVisibility(View.GONE);
                break;
            case EMPLOYEE_MEDIC:
                viewHolder.layout_5.setVisibility(View.GONE);
                break;
            case EMPLOYEE_HARM:
                viewHolder.layout_5.setVisibility(View.GONE);
                viewHolder.layout_4.setVisibility(View.GONE);
                break;
            case EMPLOYEE_BIRTH:
                viewHolder.layout_4.setVisibility(View.GONE);
                viewHolder.layout_5.setVisibility(View.GONE);
                break;
            case CITIZEN_AGE1:
            case CITIZEN_AGE2:
                viewHolder.layout_4.setVisibility(View.GONE);
                viewHolder.layout_5.setVisibility(View.GONE);
                break;
            case CITIZEN_MEDIC:
                viewHolder.layout_5.setVisibility(View.GONE);
                break;
        }
    }

}
