/*
 * Reply listing files, each with a name, download URL, size text, upload time and sclsh.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class DocumentFileResponse extends BaseResponse {
    private List<FileInfo> data;

    public List<FileInfo> getData() {
        return data;
    }

    public static class FileInfo {
        private String filename;
        private String downloadurl;
        private String fsize;
        private String uploadtime;
        private String sclsh;

        public String getFilename() {
            return filename;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public String getUploadtime() {
            return uploadtime;
        }

        public String getSclsh() {
            return sclsh;
        }

        /**
         * fsize is text; null or "" gives 0, "12.5" gives 12.5.
         */
        public double getFsizeValue() {
            // isEmpty does not treat " " as empty. Double.valueOf then trims it to "" and throws
            // NumberFormatException, as it does for any text it cannot parse, such as "12 KB".
            if (fsize == null || fsize.isEmpty()) {
                return 0;
            }
            return Double.valueOf(fsize);
        }
    }
}
