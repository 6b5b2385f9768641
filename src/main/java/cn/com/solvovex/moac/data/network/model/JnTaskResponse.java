/*
 * Unwraps a reply whose data object holds the JnTask list under ds; data or ds is null when the
 * reply omits them.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.ui.jntask.entity.JnTask;

import java.util.List;

public class JnTaskResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<JnTask> ds;

        public List<JnTask> getDs() {
            return ds;
        }
    }
}
