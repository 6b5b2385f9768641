package cn.com.solvovex.moac.data.network.model;

public class AutoLoginResponse extends BaseResponse {
    private AutoLoginData data;

    public AutoLoginData getData() {
        return data;
    }

    /**
     * newsCofirm is "0" while the user has not yet confirmed the personal info.
     */
    public static class AutoLoginData {
        private String newsCofirm;

        public String getNewsCofirm() {
            return newsCofirm;
        }
    }
}
