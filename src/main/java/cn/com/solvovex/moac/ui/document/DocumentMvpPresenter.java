/*
 * Operations the document screens' presenter provides to a DocumentMvpView.
 */
package cn.com.solvovex.moac.ui.document;

import android.content.Context;

import cn.com.solvovex.moac.im.enity.MessageHis;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import com.unnamed.b.atv.model.TreeNode;

public interface DocumentMvpPresenter<V extends DocumentMvpView> extends MvpPresenter<V> {
    void saveMessageInfo(MessageInfo mMessageInfo);

    void saveMessageHis(MessageHis messageHis);

    void clearEvent();

    /**
     * The TreeNode is handed back with the results, for example as loadFolderDone's parent.
     */
    void getDocumentFolderCall(String nodeNo, TreeNode mTreeNode);

    void getDocumentFileCall(String nodeNo, int page, int num);

    void startDownFileCall(Context context, String url, double size);

    void stopDownFileCall();

    void getFilesChildWSC();
}
