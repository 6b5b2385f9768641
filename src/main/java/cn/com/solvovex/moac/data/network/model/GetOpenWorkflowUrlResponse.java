package cn.com.solvovex.moac.data.network.model;

/**
 * errorCode "3" means the user may not open the process; errorText says why.
 */
public class GetOpenWorkflowUrlResponse extends BaseResponse {
    private Process process;

    public Process getProcess() {
        return process;
    }

    /**
     * The page opens url by POSTing param.
     */
    public static class Process {
        private String url;
        private String param;

        public String getUrl() {
            return url;
        }

        public String getParam() {
            return param;
        }
    }
}
