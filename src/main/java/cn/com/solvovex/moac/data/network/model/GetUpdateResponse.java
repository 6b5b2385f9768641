/*
 * Holds the update-check reply. Its data carries a download url, an int version, a description and
 * a force value, all read through getters only.
 */
package cn.com.solvovex.moac.data.network.model;

public class GetUpdateResponse extends BaseResponse {
    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public static class UpdateInfo {
        private String androidUrl;
        private int androidVersion;
        private String androidDes;
        /**
         * This is text, not a boolean, and nothing here interprets it, so callers must compare the
         * string themselves.
         */
        private String force;

        public String getAndroidUrl() {
            return androidUrl;
        }

        public int getAndroidVersion() {
            return androidVersion;
        }

        public String getAndroidDes() {
            return androidDes;
        }

        public String getForce() {
            return force;
        }
    }
}
