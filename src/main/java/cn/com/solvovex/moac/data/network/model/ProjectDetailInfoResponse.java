package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class ProjectDetailInfoResponse extends BaseResponse {
    private Data data;

    /**
     * Null when data or xmxx is absent.
     */
    public List<Field> getFields() {
        return data == null ? null : data.xmxx;
    }

    private static class Data {
        private List<Field> xmxx;
    }

    /**
     * One labelled value of the project's basic information.
     */
    public static class Field {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
