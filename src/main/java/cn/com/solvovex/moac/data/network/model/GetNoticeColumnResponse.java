/*
 * Reply whose noticeTabList holds NoticeTab objects from the notice UI package, null if never set.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.ui.notice.NoticeTab;

import java.util.List;

public class GetNoticeColumnResponse extends BaseResponse {
    private List<NoticeTab> noticeTabList;

    public List<NoticeTab> getNoticeTabList() {
        return noticeTabList;
    }
}
