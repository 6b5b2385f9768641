/*
 * Gson model of the risk list answer: data holds one page of DataBean rows. Each row has fxyhid,
 * the key DangerDetailActivity sends to fetch one hazard, plus four display texts. RiskInfoRes
 * reuses DataBean, so a list row and the detail share one shape.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

import java.util.List;

/**
 * Answer of the risk list request (common/risksList): one page of risk hazards.
 */
public class RisksRes extends BaseResponse {
    /**
     * Stays null if the JSON has no data field, as Gson leaves missing fields unset.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One risk hazard row.
     */
    public static class DataBean {
        /**
         * Gson fills these by field name, as no field carries a different serialized name.
         */
        private String fxyhid;//风险隐患id
        private String bh;//编号
        private String xm;//项目
        private String yhqd;//隐患清单
        private String fqsj;//发起时间

        public String getFxyhid() {
            return fxyhid;
        }

        public void setFxyhid(String fxyhid) {
            this.fxyhid = fxyhid;
        }

        public String getBh() {
            return bh;
        }

        public void setBh(String bh) {
            this.bh = bh;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getYhqd() {
            return yhqd;
        }

        public void setYhqd(String yhqd) {
            this.yhqd = yhqd;
        }

        public String getFqsj() {
            return fqsj;
        }

        public void setFqsj(String fqsj) {
            this.fqsj = fqsj;
        }
    }
}
