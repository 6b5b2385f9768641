/*
 * Unwraps monthly salary rows from the response's data object, returning an empty list when either
 * level is null. Each row gives its values back as display strings rather than the raw fields.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GetSalaryListResponse extends BaseResponse {

    private SalaryList data;

    public List<SalaryPerMonth> getList() {
        return (data != null && data.getList() != null) ? data.getList() : new ArrayList<>();
    }

    public static class SalaryList {
        private List<SalaryPerMonth> ds;

        private List<SalaryPerMonth> getList() {
            return ds;
        }
    }

    public static class SalaryPerMonth {
        private String wgid;
        private String yf;
        private double sfhj;

        private String formattedDate;

        public String getWgid() {
            return wgid;
        }

        public String getYf() {
            // Formatting runs on the first call and the result is cached in formattedDate. The
            // input pattern runs from year to second, while the output keeps only year and month,
            // each followed by a divider character. If DateUtils.format returns null, the check
            // fails again and formatting repeats on every call.
            if (formattedDate == null) {
                formattedDate = DateUtils.format(yf, new DateUtils.DateFormat().year().month().day().hour().minute().second(),
                        new DateUtils.DateFormat().year().divider("\u5e74").month().divider("\u6708"));
            }
            return formattedDate;
        }

        public String getSfhj() {
            // Returns a string rather than the stored double, formatted anew on each call by
            // FormatUtils.formatNumber with 2 as its second argument.
            return FormatUtils.formatNumber(sfhj, 2);
        }
    }
}
