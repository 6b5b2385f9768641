/*
 * Request body for adding a comment: the constructor takes dxbh, the comment text, and the two
 * flags for whether the author can see it and can change it. hfbzlsh and bzlb are not constructor
 * parameters; they start as "" and keep that value unless their setters are called.
 */
package cn.com.solvovex.moac.data.network.model;

public class JnAddCommentRequest extends BaseRequest {
    private String dxbh;                //评论对象的编号
    /**
     * Starts as "" rather than null, so a request built without setHfbzlsh still carries a
     * non-null value here.
     */
    private String hfbzlsh = "";        //被回复的评论流水号
    private String bzlb = "";           //备注类别
    private String bznr;                //备注内容
    private boolean brsfkj;             //本人是否可见
    private boolean brsfkg;             //本人是否可改

    /**
     * dxbh and bznr are stored as given, with no null or empty check.
     */
    public JnAddCommentRequest(String dxbh, String bznr, boolean brsfkj, boolean brsfkg) {
        this.dxbh = dxbh;
        this.bznr = bznr;
        this.brsfkj = brsfkj;
        this.brsfkg = brsfkg;
    }

    public String getDxbh() {
        return dxbh;
    }

    public void setDxbh(String dxbh) {
        this.dxbh = dxbh;
    }

    public String getHfbzlsh() {
        return hfbzlsh;
    }

    public void setHfbzlsh(String hfbzlsh) {
        this.hfbzlsh = hfbzlsh;
    }

    public String getBzlb() {
        return bzlb;
    }

    public void setBzlb(String bzlb) {
        this.bzlb = bzlb;
    }

    public String getBznr() {
        return bznr;
    }

    public void setBznr(String bznr) {
        this.bznr = bznr;
    }

    public boolean isBrsfkj() {
        return brsfkj;
    }

    public void setBrsfkj(boolean brsfkj) {
        this.brsfkj = brsfkj;
    }

    public boolean isBrsfkg() {
        return brsfkg;
    }

    public void setBrsfkg(boolean brsfkg) {
        this.brsfkg = brsfkg;
    }
}
