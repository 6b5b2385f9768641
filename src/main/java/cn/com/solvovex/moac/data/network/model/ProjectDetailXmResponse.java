package cn.com.solvovex.moac.data.network.model;

public class ProjectDetailXmResponse extends BaseResponse {
    private Data data;

    /**
     * The project overview text; null when absent.
     */
    public String getXmgk() {
        return data == null ? null : data.xmgk;
    }

    private static class Data {
        private String xmgk;
    }
}
