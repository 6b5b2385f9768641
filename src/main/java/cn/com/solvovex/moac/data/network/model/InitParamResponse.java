package cn.com.solvovex.moac.data.network.model;

public class InitParamResponse extends BaseResponse {

    private Params data;

    public Params getData() {
        return data;
    }

    public void setData(Params data) {
        this.data = data;
    }

    /**
     * Reads errorCode and errorText straight from fields declared in BaseResponse, so those fields
     * must stay visible to this subclass for this to compile.
     */
    @Override
    public String toString() {
        return "InitParamResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", errorText='" + errorText + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Field names keep their underscores, and the getters and setters follow those names as
     * written, such as getWs_url.
     */
    public static class Params {
        private String ws_url;
        private String get_cookie_url;
        private String upload_url;
        private String openfire_url;
        private String copyright;

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getWs_url() {
            return ws_url;
        }

        public void setWs_url(String ws_url) {
            this.ws_url = ws_url;
        }

        public String getGet_cookie_url() {
            return get_cookie_url;
        }

        public void setGet_cookie_url(String get_cookie_url) {
            this.get_cookie_url = get_cookie_url;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }

        public String getOpenfire_url() {
            return openfire_url;
        }

        public void setOpenfire_url(String openfire_url) {
            this.openfire_url = openfire_url;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "get_cookie_url='" + get_cookie_url + '\'' +
                    ", upload_url='" + upload_url + '\'' +
                    ", openfire_url='" + openfire_url + '\'' +
                    '}';
        }
    }
}
