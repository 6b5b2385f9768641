/*
 * Reply whose data holds a single flag string; callers compare its text, because nothing here
 * converts it.
 */
package cn.com.solvovex.moac.data.network.model;

public class QndxxResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
