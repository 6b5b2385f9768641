/*
 * Holds the reply to the role request. The role string sits one level down in data, so callers
 * must check data for null before reading it.
 */
package cn.com.solvovex.moac.ui.visit.bean;

/**
 * The petition role of the current user (getRole): data.role.
 */
public class RoleBean {
    private String errorText;
    private String errorCode;
    private DataBean data;

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the single role string. VisitHandleActivity recognises a leader by the value "LD".
     */
    public static class DataBean {
        private String role;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
