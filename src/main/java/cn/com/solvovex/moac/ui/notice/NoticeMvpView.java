package cn.com.solvovex.moac.ui.notice;

import cn.com.solvovex.moac.data.db.model.Notice;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.util.List;

/**
 * What the notice presenter delivers to the notice list screen.
 */
public interface NoticeMvpView extends MvpView {

    /**
     * The notice columns (one tab each).
     */
    void loadColumnDone(List<NoticeTab> list);

    /**
     * One page of notices of a column; type 0 refreshes the list, 1 appends a further page.
     */
    void loadListDone(List<Notice> list, int type);
}
