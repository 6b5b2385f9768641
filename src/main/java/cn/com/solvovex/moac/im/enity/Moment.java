/*
 * Plain data holder for one work-circle post, with the nested Pic, Like and Comment holders for
 * its pictures, likes and comments. Every getter returns the stored reference and every setter
 * stores the given value as is, so the lists are shared with the caller, not copied, and nothing
 * is checked or parsed.
 */
package cn.com.solvovex.moac.im.enity;

import java.util.List;

/**
 * A post of the work circle (qMoment): the author (empno, empname, orgname, avatar txurl), the text
 * nr, the time sj, its pictures, likes and comments.
 */
public class Moment {
    /**
     * Identifies the post; nothing in this class checks that it is set or unique.
     */
    private String momentid;
    private String empno;
    private String empname;
    private String orgname;
    private String txurl;
    private String nr;
    /**
     * Kept as plain text with no parsing or format check here, so any sorting or display
     * formatting by time is up to the code reading it.
     */
    private String sj;
    /**
     * Stays null until setPics is called, so getPics returns null rather than an empty list and
     * callers must check for null before iterating; likes and comments behave the same way.
     */
    private List<Pic> pics;
    private List<Like> likes;
    private List<Comment> comments;

    public String getMomentid() {
        return momentid;
    }

    public void setMomentid(String momentid) {
        this.momentid = momentid;
    }

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    /**
     * Returns the live list, so adding to it changes this Moment directly.
     */
    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public List<Like> getLikes() {
        return likes;
    }

    public void setLikes(List<Like> likes) {
        this.likes = likes;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    /**
     * A picture of the moment.
     */
    public static class Pic {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A like: who (empno) and the liker's name (dzrxm).
     */
    public static class Like {
        /**
         * Like and Comment carry their own empno, separate from the post author's empno in Moment.
         */
        private String empno;
        private String dzrxm;

        public String getEmpno() {
            return empno;
        }

        public void setEmpno(String empno) {
            this.empno = empno;
        }

        public String getDzrxm() {
            return dzrxm;
        }

        public void setDzrxm(String dzrxm) {
            this.dzrxm = dzrxm;
        }
    }

    /**
     * A comment: its author (empno, plrxm) and text (plnr). A reply names the comment it answers
     * (tocommentid) and that comment's author (hfdxxm).
     */
    public static class Comment {
        /**
         * The id that another comment's tocommentid refers to when it replies to this one.
         */
        private String commentid;
        private String empno;
        private String plrxm;
        private String plnr;
        /**
         * Only a plain id: nothing here links it to a Comment object, so matching it against the
         * commentid of another entry in the list is up to the reader.
         */
        private String tocommentid;
        /**
         * Stored alongside tocommentid rather than derived from it, so the two stay consistent
         * only if whoever fills the object sets them together.
         */
        private String hfdxxm;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getEmpno() {
            return empno;
        }

        public void setEmpno(String empno) {
            this.empno = empno;
        }

        public String getPlrxm() {
            return plrxm;
        }

        public void setPlrxm(String plrxm) {
            this.plrxm = plrxm;
        }

        public String getPlnr() {
            return plnr;
        }

        public void setPlnr(String plnr) {
            this.plnr = plnr;
        }

        public String getTocommentid() {
            return tocommentid;
        }

        public void setTocommentid(String tocommentid) {
            this.tocommentid = tocommentid;
        }

        public String getHfdxxm() {
            return hfdxxm;
        }

        public void setHfdxxm(String hfdxxm) {
            this.hfdxxm = hfdxxm;
        }
    }
}
