/*
 * Holds a reply that carries a single-sign-on ticket: an error text, an error code and a nested
 * DataBean whose only field is the ticket string. It declares its own errorText and errorCode
 * fields and overrides the two BaseResponse getters to return them. toString prints all three
 * fields and prints data through DataBean.toString, so a null data shows as "data=null".
 */
package cn.com.solvovex.moac.data.network.model;

public class GetTicketResponse extends BaseResponse{
    private String      errorText;
    private DataBean    data;
    private String      errorCode;

    @Override
    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "GetTicketResponse{" +
                "errorText='" + errorText + '\'' +
                ", data=" + data +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }

    /**
     * Only the ssoticket string; it stays null until setSsoticket is called.
     */
    public static class DataBean {
        private String ssoticket;

        public String getSsoticket() {
            return ssoticket;
        }

        public void setSsoticket(String ssoticket) {
            this.ssoticket = ssoticket;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "ssoticket='" + ssoticket + '\'' +
                    '}';
        }
    }
}
