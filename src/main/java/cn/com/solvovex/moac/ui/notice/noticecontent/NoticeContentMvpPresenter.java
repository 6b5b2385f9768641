package cn.com.solvovex.moac.ui.notice.noticecontent;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

/**
 * Loads a notice's content and downloads its attachments.
 */
@PerActivity
public interface NoticeContentMvpPresenter<V extends NoticeContentMvpView> extends MvpPresenter<V> {

    void loadNoticeContent(String ggbh, String lx);

    void downloadFile(String url, String filePath);
}
