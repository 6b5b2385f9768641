package cn.com.solvovex.moac.ui.home.modules.notice;

import cn.com.solvovex.moac.base.viewmodule.IModuleView;
import cn.com.solvovex.moac.data.db.model.Notice;

import java.util.List;

public interface INoticeView extends IModuleView {
    /**
     * NoticeData calls these on the main thread after each fetch.
     */
    void loadNoticeDone(List<Notice> noticeList);

    void onLoadFail(String error);
}
