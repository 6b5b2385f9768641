/*
 * Reply holding a list of Member records in memberList, null if never set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Member;

import java.util.List;

public class GetRoomMemberResponse extends BaseResponse {
    private List<Member> memberList;

    public List<Member> getMemberList() {
        return memberList;
    }
}
