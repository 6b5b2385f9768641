/*
 * Holds one task record as string fields with plain accessors, plus a derived, cached percentage
 * text built from the progress field rwjd. getProgressPercent parses rwjd once, formats it with
 * the default-locale percent format and stores the result in progressPercent. Later reads return
 * that stored string until setProgressPercent replaces it.
 */
package cn.com.solvovex.moac.data.db.model;

import java.text.NumberFormat;

public class Task {
    /**
     * Null means the value has not yet been computed. getProgressPercent fills it on first use,
     * and setProgressPercent can preset it or reset it to null to force recomputation.
     */
    private String progressPercent = null;
    private String sjrwbt;
    private String yqwcsj;
    private String xh;
    private String zfsj;
    private String rwwcsj;
    private String rwfzr;
    private String rwjd;
    private String rwqz;
    private String rwbh;
    private String sjrwbh;
    private String sjyqwcsj;
    private String rwfzrname;
    private String rwzdsj;
    private String rwnr;
    private String rwbt;
    private String rwzt;
    private String rwfpsj;
    private String rwcjrname;
    private String rwcjr;
    private String rwwcqk;

    /**
     * Example in an English locale: an rwjd of "0.5" gives "50%", "0.1234" gives "12.34%", and a
     * null rwjd is treated as "0.0" and gives "0%". The fraction is multiplied by 100, so rwjd
     * must be a ratio, not a percentage; "50" would show "5,000%". A non-numeric rwjd makes
     * Double.valueOf throw NumberFormatException.
     */
    public String getProgressPercent() {
        if (progressPercent == null) {
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            // Caps the shown decimals at two and rounds any extra digits, while the default
            // minimum of zero drops trailing zeros.
            percentInstance.setMaximumFractionDigits(2);
            // The result is cached, so calling setRwjd after this line has run leaves the old text
            // in place until progressPercent is set back to null.
            progressPercent = percentInstance.format(Double.valueOf(rwjd == null ? "0.0" : rwjd));
        }
        return progressPercent;
    }

    public void setProgressPercent(String progressPercent) {
        this.progressPercent = progressPercent;
    }

    public String getSjrwbt() {
        return sjrwbt;
    }

    public void setSjrwbt(String sjrwbt) {
        this.sjrwbt = sjrwbt;
    }

    public String getYqwcsj() {
        return yqwcsj;
    }

    public void setYqwcsj(String yqwcsj) {
        this.yqwcsj = yqwcsj;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getRwwcsj() {
        return rwwcsj;
    }

    public void setRwwcsj(String rwwcsj) {
        this.rwwcsj = rwwcsj;
    }

    public String getRwfzr() {
        return rwfzr;
    }

    public void setRwfzr(String rwfzr) {
        this.rwfzr = rwfzr;
    }

    public String getRwjd() {
        return rwjd;
    }

    public void setRwjd(String rwjd) {
        this.rwjd = rwjd;
    }

    public String getRwqz() {
        return rwqz;
    }

    public void setRwqz(String rwqz) {
        this.rwqz = rwqz;
    }

    public String getRwbh() {
        return rwbh;
    }

    public void setRwbh(String rwbh) {
        this.rwbh = rwbh;
    }

    public String getSjrwbh() {
        return sjrwbh;
    }

    public void setSjrwbh(String sjrwbh) {
        this.sjrwbh = sjrwbh;
    }

    public String getSjyqwcsj() {
        return sjyqwcsj;
    }

    public void setSjyqwcsj(String sjyqwcsj) {
        this.sjyqwcsj = sjyqwcsj;
    }

    public String getRwfzrname() {
        return rwfzrname;
    }

    public void setRwfzrname(String rwfzrname) {
        this.rwfzrname = rwfzrname;
    }

    public String getRwzdsj() {
        return rwzdsj;
    }

    public void setRwzdsj(String rwzdsj) {
        this.rwzdsj = rwzdsj;
    }

    public String getRwnr() {
        return rwnr;
    }

    public void setRwnr(String rwnr) {
        this.rwnr = rwnr;
    }

    public String getRwbt() {
        return rwbt;
    }

    public void setRwbt(String rwbt) {
        this.rwbt = rwbt;
    }

    public String getRwzt() {
        return rwzt;
    }

    public void setRwzt(String rwzt) {
        this.rwzt = rwzt;
    }

    public String getRwfpsj() {
        return rwfpsj;
    }

    public void setRwfpsj(String rwfpsj) {
        this.rwfpsj = rwfpsj;
    }

    public String getRwcjrname() {
        return rwcjrname;
    }

    public void setRwcjrname(String rwcjrname) {
        this.rwcjrname = rwcjrname;
    }

    public String getRwcjr() {
        return rwcjr;
    }

    public void setRwcjr(String rwcjr) {
        this.rwcjr = rwcjr;
    }

    public String getRwwcqk() {
        return rwwcqk;
    }

    public void setRwwcqk(String rwwcqk) {
        this.rwwcqk = rwwcqk;
    }
}
