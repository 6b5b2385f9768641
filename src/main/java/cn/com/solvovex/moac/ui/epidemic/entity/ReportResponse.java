/*
 * Response model for the report list: base response fields plus data, whose vds holds Report
 * entries, nested the same way as ReportDetailResponse.
 */
package cn.com.solvovex.moac.ui.epidemic.entity;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

import java.util.List;

public class ReportResponse extends BaseResponse {

    private ReportList data;

    public ReportList getData() {
        return data;
    }

    public void setData(ReportList data) {
        this.data = data;
    }

    public static class ReportList {
        private List<Report> vds;

        public List<Report> getVds() {
            return vds;
        }

        public void setVds(List<Report> vds) {
            this.vds = vds;
        }
    }
}
