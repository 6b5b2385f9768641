/*
 * Reply to a file check; getFjlist returns that JSON text as is, and callers must parse it
 * themselves.
 */
package cn.com.solvovex.moac.data.network.model;

public class CheckFile extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * fjlist is JSON text: {"filetype":"jpg,png,...","lsds":[{"fjlx":"jpg","size":10}]}.
     */
    public static class DataBean {
        private String fjlist;

        public String getFjlist() {
            return fjlist;
        }
    }
}
