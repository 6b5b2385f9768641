package cn.com.solvovex.moac.ui.jntask.entity;

import cn.com.solvovex.moac.data.network.model.BaseResponse;

/**
 * Answer of querySfgz: data.flag is "0" when the user does not follow the task.
 */
public class Follow extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String flag;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
