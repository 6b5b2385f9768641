/*
 * Wraps a list of MemberCollect entries; getData returns null until data is set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.MemberCollect;

import java.util.List;

public class ContactWdxsResponse extends BaseResponse {
    private List<MemberCollect> data;

    public List<MemberCollect> getData() {
        return data;
    }
}
