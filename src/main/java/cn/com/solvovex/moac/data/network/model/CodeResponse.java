/*
 * Wraps a list of code and content pairs; unlike the other replies here, its list field is
 * codeList, not data.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class CodeResponse extends BaseResponse {
    private List<Code> codeList;

    public List<Code> getCodeList() {
        return codeList;
    }

    public static class Code {
        private String code;
        private String content;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }
    }
}
