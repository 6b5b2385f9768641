package cn.com.solvovex.moac.data.network.model;

public class GetAccountInfoResponse extends BaseResponse {
    private AccountInfo data;

    public AccountInfo getData() {
        return data;
    }

    /**
     * The account behind a login name: its empno and the e-mail and mobile a reset code can go to.
     */
    public static class AccountInfo {
        private String loginname;
        private String empno;
        private String email;
        private String mphone;

        public String getLoginname() {
            return loginname;
        }

        public String getEmpno() {
            return empno;
        }

        public String getEmail() {
            return email;
        }

        public String getMphone() {
            return mphone;
        }
    }
}
