package cn.com.solvovex.moac.data.network.model;

/**
 * Reply of common/login: data holds the user and both tokens.
 */
public class LoginResponse extends BaseResponse {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    /**
     * The logged-in user, with the names the app keeps in User.
     */
    public static class UserInfo {
        private String userId;
        private String userName;
        private String empno;
        private String dwbh;
        private String dwmc;
        private String zw;
        private String orgnRoot;
        private String avatar;
        private String shortToken;
        private String longToken;
        private String password;
        private String newsCofirm;
        private String needxgxx;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getEmpno() {
            return empno;
        }

        public String getDwbh() {
            return dwbh;
        }

        public String getDwmc() {
            return dwmc;
        }

        public String getZw() {
            return zw;
        }

        public String getOrgnRoot() {
            return orgnRoot;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getShortToken() {
            return shortToken;
        }

        public String getLongToken() {
            return longToken;
        }

        /**
         * The hash the app keeps as User.password: md5(empno + md5(md5(plain))).
         */
        public String getPassword() {
            return password;
        }

        /**
         * "0" while the user has still to confirm the personal info (gaoxin).
         */
        public String getNewsCofirm() {
            return newsCofirm;
        }

        /**
         * "1" while the user has still to complete the personal info (changxing).
         */
        public String getNeedxgxx() {
            return needxgxx;
        }
    }
}
