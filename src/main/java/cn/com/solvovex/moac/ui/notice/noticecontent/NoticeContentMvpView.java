package cn.com.solvovex.moac.ui.notice.noticecontent;

import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;

/**
 * A notice screen: shows the notice's HTML and opens a downloaded attachment.
 */
public interface NoticeContentMvpView extends MvpView {

    void loadNoticeContentDone(String data);

    void openFile(File file);
}
