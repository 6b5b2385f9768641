/*
 * Reply holding a Member list; the list and the error fields can also be set in code.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Member;

import java.util.List;

public class GetAllContactResponse extends BaseResponse {
    private List<Member> memberList;

    public List<Member> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<Member> memberList) {
        this.memberList = memberList;
    }

    /**
     * Writes the errorCode field inherited from BaseResponse, so a reply built locally can carry
     * an error code and text.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
