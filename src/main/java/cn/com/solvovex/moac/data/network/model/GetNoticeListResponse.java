/*
 * Reply holding a list of Notice records in noticeList, null if never set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.Notice;

import java.util.List;

public class GetNoticeListResponse extends BaseResponse {
    private List<Notice> noticeList;

    public List<Notice> getNoticeList() {
        return noticeList;
    }
}
