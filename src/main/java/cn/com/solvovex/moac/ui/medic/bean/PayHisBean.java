/*
 * Turns pay-history records of seven kinds into the uniform six-text rows shown by the list
 * adapter. Each kind holds a list of rows of its own type. getFormattedList walks that list, skips
 * any row whose key amounts are null, unparseable or not above zero, and copies the rest into
 * PayHisFormatted, reformatting date strings through DateUtils and filling spare columns with
 * empty strings. Only the inner rows' fields are read, never the wrapper's own.
 */
package cn.com.solvovex.moac.ui.medic.bean;

import cn.com.solvovex.moac.ui.medic.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the PayHis kinds below, and all of them share getDoubleValue.
 */
public class PayHisBean extends JavaBean {
    /**
     * Removes every comma before parsing, so "1,234.50" gives 1234.5; a null string or non-numeric
     * text throws, and callers treat that as a row to skip.
     */
    private static double getDoubleValue(String s) {
        return Double.valueOf(s.replace(",", ""));
    }

    /**
     * Common shape of every kind: produce display rows, never null, and empty when the inner list
     * is absent or every row is filtered out.
     */
    public abstract static class PayHis {
        public abstract List<PayHisFormatted> getFormattedList();
    }

    public static class EmployeeMedic extends PayHis {
        private String jbrq;
        private String jfny;
        private String dwjfe;
        private String grjfjs;
        private String grjfe;
        /**
         * Rows of the same type; the outer object serves only as a container, and its own scalar
         * fields play no part in formatting.
         */
        private List<EmployeeMedic> ds_medi;

        @Override
        public List<PayHisFormatted> getFormattedList() {
            List<PayHisFormatted> list = new ArrayList<>();
            // A null ds_medi yields an empty list rather than an exception.
            if (ds_medi != null) {
                for (EmployeeMedic it : ds_medi) {
                    // A row counts only if both grjfjs and grjfe parse above zero; for example,
                    // "0.00" in either one drops the row.
                    try {
                        if (getDoubleValue(it.grjfjs) <= 0d) continue;
                        if (getDoubleValue(it.grjfe) <= 0d) continue;
                    } catch (Exception e) {
                        // Any exception, including the one a null value raises, skips just this
                        // row instead of abandoning the whole list.
                        continue;
                    }
                    PayHisFormatted f = new PayHisFormatted();
                    // The columns become the month, grjfjs, dwjfe, grjfe, the day, and an empty
                    // one; dwjfe is shown as received without a numeric test.
                    f.setFiled0(DateUtils.getFormat(it.jfny, "yyyyMM", "yyyy.MM"));
                    f.setFiled1(it.grjfjs);
                    f.setFiled2(it.dwjfe);
                    f.setFiled3(it.grjfe);
                    f.setFiled4(DateUtils.getFormat(it.jbrq, "yyyyMMdd", "yyyy.MM.dd"));
                    f.setFiled5("");
                    list.add(f);
                }
            }
            return list;
        }
    }


    public static class EmployeeAged extends PayHis {
        private String ny;
        private String grjfjs;
        private String dwjfe;
        private String grjfe;
        private String jbrq;
        private List<EmployeeAged> ds_aged;

        @Override
        public List<PayHisFormatted> getFormattedList() {
            List<PayHisFormatted> list = new ArrayList<>();
            if (ds_aged != null) {
                for (EmployeeAged it : ds_aged) {
                    try {
                        // Same test and column order as EmployeeMedic, with ny as the month.
                        if (getDoubleValue(it.grjfjs) <= 0d) continue;
                        if (getDoubleValue(it.grjfe) <= 0d) continue;
                    } catch (Exception e) {
                        continue;
                    }
                    PayHisFormatted f = new PayHisFormatted();
                    f.setFiled0(DateUtils.getFormat(it.ny, "yyyyMM", "yyyy.MM"));
                    f.setFiled1(it.grjfjs);
                    f.setFiled2(it.dwjfe);
                    f.setFiled3(it.grjfe);
                    f.setFiled4(DateUtils.getFormat(it.jbrq, "yyyyMMdd", "yyyy.MM.dd"));
                    f.setFiled5("");
                    list.add(f);
                }
            }
            return list;
        }

        @Override
        public String toString() {
            // Includes ds_aged, whose elements print through this same method in turn.
            return "EmployeeAged{" +
                    "ny='" + ny + '\'' +
                    ", grjfjs='" + grjfjs + '\'' +
                    ", dwjfe='" + dwjfe + '\'' +
                    ", grjfe='" + grjfe + '\'' +
                    ", jbrq='" + jbrq + '\'' +
                    ", ds_aged=" + ds_aged +
                    '}';
        }
    }

    public static class EmployeeHarm extends PayHis {
        private String jfny;
        private String dwjfe;
        private String jfjs;
        private String fsrq;
        private List<EmployeeHarm> ds_harm;

        @Override
        public List<PayHisFormatted> getFormattedList() {
            List<PayHisFormatted> list = new ArrayList<>();
            if (ds_harm != null) {
                for (EmployeeHarm it : ds_harm) {
                    try {
                        // Here jfjs and dwjfe must both be above zero, since this kind has no
                        // grjfe value.
                        if (getDoubleValue(it.jfjs) <= 0d) continue;
                        if (getDoubleValue(it.dwjfe) <= 0d) continue;
                    } catch (Exception e) {
                        continue;
                    }
                    PayHisFormatted f = new PayHisFormatted();
                    // Only four columns carry data, with the yyyyMMdd fsrq date in the fourth; the
                    // last two are empty.
                    f.setFiled0(DateUtils.getFormat(it.jfny, "yyyyMM", "yyyy.MM"));
                    f.setFiled1(it.jfjs);
                    f.setFiled2(it.dwjfe);
                    f.setFiled3(DateUtils.getFormat(it.fsrq, "yyyyMMdd", "yyyy.MM.dd"));
                    f.setFiled4("");
                    f.setFiled5("");
                    list.add(f);
                }
            }
            return list;
        }
    }

    public static class EmployeeLoseJob extends PayHis {
        private String jfny;
        private String jfjs;
        private String dwjfe;
        private String grjfe;
        private String fsrq;
        private List<EmployeeLoseJob> ds_lost;


        @Override
        public List<PayHisFormatted> getFormattedList() {
            List<PayHisFormatted> list = new ArrayList<>();
            if (ds_lost != null) {
                for (EmployeeLoseJob it : ds_lost) {
                    try {
                        // Filters on jfjs and grjfe while still showing dwjfe untested, in the
                        // same five-column layout as EmployeeMedic.
                        if (getDoubleValue(it.jfjs) <= 0d) continue;
                        if (getDoubleValue(it.grjfe) <= 0d) continue;
                    } catch (Exception e) {
                        continue;
                    }
                    PayHisFormatted f = new PayHisFormatted();
                    f.setFiled0(DateUtils.getFormat(it.jfny, "yyyyMM", "yyyy.MM"));
                    f.setFiled1(it.jfjs);
                    f.setFiled2(it.dwjfe);
                    f.setFiled3(it.grjfe);
                    f.setFiled4(DateUtils.getFormat(it.fsrq, "yyyyMMdd", "yyyy.MM.dd"));
                    f.setFiled5("");
                    list.add(f);
                }
            }
            return list;
        }

    }


    public static class EmployeeBirth extends PayHis {
        private String jfny;
        private String jfjs;
        private String dwjfe;
        private String fsrq;
        private List<EmployeeBirth> ds_birth;

        @Override
        public List<PayHisFormatted> getFormattedList() {
            List<PayHisFormatted> list = new ArrayList<>();
            if (ds_birth != null) {
                for (EmployeeBirth it : ds_birth) {
                    try {
                        // Filtered and laid out exactly as EmployeeHarm: jfjs and dwjfe above
                        // zero, four columns, and the fsrq date fourth.
                        if (getDoubleValue(it.jfjs) <= 0d) continue;
                        if (getDoubleValue(it.dwjfe) <= 0d) continue;
                    } catch (Exception e) {
                        continue;
                    }
                    PayHisFormatted f = new PayHisFormatted();
                    f.setFiled0(DateUtils.getFormat(it.jfny, "yyyyMM", "yyyy.MM"));
                    f.setFiled1(it.jfjs);
                    f.setFiled2(it.dwjfe);
                    f.setFiled3(DateUtils.getFormat(it.fsrq, "yyyyMMdd", "yyyy.MM.dd"));
                    f.setFiled4("");
                    f.setFiled5("");
                    list.add(f);
                }
            }
            return list;
        }

    }

    public static class CitizenMedic extends PayHis {
        private String sblbmc;
        private String jfrq;
        private String jfe;
        private String grjfe;
        private String qsny;
        private String zzny;
        private String jfrylbmc;
        private String jflsid;

        private List<CitizenMedic> ds_jmmedi;

        @Override
        public List<PayHisFormatted> getFormattedList() {
            List<PayHisFormatted> list = new ArrayList<>();
            if (ds_jmmedi != null) {
                for (CitizenMedic it : ds_jmmedi) {
                    try {
                        // Only grjfe decides whether the row is kept; jfe plays no part in
                        // filtering or display.
                        if (getDoubleValue(it.grjfe) <= 0d) continue;
                    } catch (Exception e) {
                        continue;
                    }
                    PayHisFormatted f = new PayHisFormatted();
                    String qsny = DateUtils.getFormat(it.qsny, "yyyyMM", "yyyy.MM");
                    String zzny = DateUtils.getFormat(it.zzny, "yyyyMM", "yyyy.MM");
                    // The first column shows a period; for example, qsny 202001 and zzny 202012
                    // give "2020.01-2020.12" under the patterns passed.
                    f.setFiled0(qsny + "-" + zzny);
                    f.setFiled1(it.grjfe);
                    f.setFiled2(it.sblbmc);
                    f.setFiled3(it.jfrylbmc);
                    // The output pattern contains a line break, so the date and the time sit on
                    // two lines within one cell.
                    f.setFiled4(DateUtils.getFormat(it.jfrq, "yyyyMMddHHmmss", "yyyy.MM.dd\nHH:mm:ss"));
                    f.setFiled5("");
                    list.add(f);
                }
            }
            return list;
        }

    }

    public static class CitizenAge extends PayHis {
        private String sblbmc;
        private String jfrq;
        private String grjfe;
        private String qsnf;
        private String zznf;

        private List<CitizenAge> ds_jmage;


        @Override
        public List<PayHisFormatted> getFormattedList() {
            List<PayHisFormatted> list = new ArrayList<>();
            if (ds_jmage != null) {
                for (CitizenAge it : ds_jmage) {
                    try {
                        if (getDoubleValue(it.grjfe) <= 0d) continue;
                    } catch (Exception e) {
                        continue;
                    }
                    PayHisFormatted f = new PayHisFormatted();
                    // The first column is qsnf as received, with no date reformatting, and the
                    // payment date moves to the second column, ahead of the amount.
                    f.setFiled0(it.qsnf);
                    f.setFiled1(DateUtils.getFormat(it.jfrq, "yyyyMMdd", "yyyy.MM.dd"));
                    f.setFiled2(it.grjfe);
                    f.setFiled3(it.sblbmc);
                    f.setFiled4("");
                    f.setFiled5("");
                    list.add(f);
                }
            }
            return list;
        }

    }

}
