/*
 * Unwraps a reply whose data object holds one list, dsrwlyxl, of Rwlyxlb entries; either level is
 * null when the reply omits it.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.ui.jntask.entity.Rwlyxlb;

import java.util.List;

public class JnGetRwlyxResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Rwlyxlb> dsrwlyxl;

        public List<Rwlyxlb> getDsrwlyxl() {
            return dsrwlyxl;
        }
    }
}
