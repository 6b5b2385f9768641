/*
 * Reply listing folders, each given by nodeno, nodename and have_child_org.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class DocumentFolderResponse extends BaseResponse {
    private List<FolderInfo> data;

    public List<FolderInfo> getData() {
        return data;
    }

    public static class FolderInfo {
        private String nodeno;
        private String nodename;
        private String have_child_org;

        public String getNodeno() {
            return nodeno;
        }

        public String getNodename() {
            return nodename;
        }

        /**
         * Returns have_child_org as the raw string received, without converting it to a boolean.
         */
        public String getHave_child_org() {
            return have_child_org;
        }
    }
}
