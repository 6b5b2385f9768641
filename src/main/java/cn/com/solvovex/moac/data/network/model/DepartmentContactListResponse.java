/*
 * Reply holding a list of Member records in data, null if never set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Member;

import java.util.List;

public class DepartmentContactListResponse extends BaseResponse {
    private List<Member> data;

    public List<Member> getData() {
        return data;
    }
}
