package cn.com.solvovex.moac.ui.document;

import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFolderResponse;
import cn.com.solvovex.moac.ui.base.MvpView;

import com.unnamed.b.atv.model.TreeNode;

import java.io.File;
import java.util.List;

/**
 * What the document presenter delivers to the document library screens.
 */
public interface DocumentMvpView extends MvpView {

    /**
     * The child folders of node (null for the top level).
     */
    void loadFolderDone(List<DocumentFolderResponse.FolderInfo> folderInfoList, TreeNode node);

    void loadFileDone(List<DocumentFileResponse.FileInfo> fileInfoList);

    /**
     * Download progress in percent.
     */
    void updateProgress(int progress);

    void downloadFinish(File file);
}
