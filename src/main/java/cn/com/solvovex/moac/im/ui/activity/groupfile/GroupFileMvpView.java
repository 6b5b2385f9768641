package cn.com.solvovex.moac.im.ui.activity.groupfile;

import cn.com.solvovex.moac.data.network.model.GroupFileResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import java.io.File;
import java.util.List;

/**
 * The group file list as GroupFilePresenter sees it.
 */
public interface GroupFileMvpView extends MvpView {

    /**
     * The group's files, as the server listed them (may be null).
     */
    void getFileFinish(List<GroupFileResponse.GroupFileBean> data);

    /**
     * A file is on disk (downloaded now or found there) and can be opened.
     */
    void dowFileFinish(File file);

    /**
     * The server deleted the file shown at position.
     */
    void delFileFinish(int position);
}
