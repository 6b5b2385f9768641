package cn.com.solvovex.moac.service.updateapp;

/**
 * The answer of ApiEndPoint.CHECK_UPDATE / UPDATE_URL (`common/checkUpdate`): errorCode "0" and the newest
 * release of the requested module.
 */
public class UpdateBean {

    private String errorCode;
    private String errorText;
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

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

    public static class DataBean {
        /** Where the apk is downloaded from. */
        private String androidUrl;
        /** Compared with the installed versionCode. */
        private int androidVersion;
        /** What changed in this release. */
        private String androidDes;
        /** Whether the release must be installed before the app can be used. */
        private boolean force;

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public int getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(int androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getAndroidDes() {
            return androidDes;
        }

        public void setAndroidDes(String androidDes) {
            this.androidDes = androidDes;
        }

        public boolean getForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }
    }
}
