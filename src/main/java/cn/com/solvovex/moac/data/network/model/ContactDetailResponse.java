/*
 * Wraps one Member as data; getData is null until the field is set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Member;

public class ContactDetailResponse extends BaseResponse {
    private Member data;

    public Member getData() {
        return data;
    }
}
