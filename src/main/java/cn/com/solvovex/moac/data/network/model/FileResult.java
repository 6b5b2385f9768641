/*
 * Holds a filetype string and a list lsds of FileInfo entries, each with an int size and the
 * strings fjlxlist and fjlx. All values are read and written through plain getters and setters
 * with no checks.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.base.JavaBean;

import java.util.List;

public class FileResult extends JavaBean {

    private String filetype;
    private List<FileInfo> lsds;

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public List<FileInfo> getLsds() {
        return lsds;
    }

    public void setLsds(List<FileInfo> lsds) {
        this.lsds = lsds;
    }

    /**
     * Being a static nested class, FileInfo needs no enclosing FileResult instance, so it can be
     * created on its own, for example by a deserializer.
     */
    public static class FileInfo {

        private int size;
        private String fjlxlist;
        private String fjlx;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getFjlxlist() {
            return fjlxlist;
        }

        public void setFjlxlist(String fjlxlist) {
            this.fjlxlist = fjlxlist;
        }

        public String getFjlx() {
            return fjlx;
        }

        public void setFjlx(String fjlx) {
            this.fjlx = fjlx;
        }
    }
}
