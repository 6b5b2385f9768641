/*
 * Unwraps task members from data.ds; getList returns null, not an empty list, when data is missing
 * or ds is null.
 */
package cn.com.solvovex.moac.data.network.model;

import java.util.List;

public class QueryDepTaskMemberResponse extends BaseResponse {
    private MemberData data;

    public List<DepTaskMember> getList() {
        return data != null ? data.ds : null;
    }

    private static class MemberData {
        private List<DepTaskMember> ds;
    }


}
