/*
 * Shows document folders as an expandable tree and opens a file screen for folders that have no
 * sub-folders. setUp builds an AndroidTreeView on an empty root inside documentContainer and asks
 * the presenter for the root's children. The presenter answers through loadFolderDone, which adds
 * one node per folder to the parent it was given. Each node's DocumentFolderHolder reports clicks
 * back to onItemClick. That method either opens DocumentFileActivity, loads a node's children, or
 * deletes them again. The presenter is attached in onCreateView and detached in onDestroy.
 */
package cn.com.solvovex.moac.ui.document;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFolderResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.document.adapter.DocumentFolderHolder;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class DocumentFolderFragment extends BaseFragment implements DocumentMvpView, DocumentFolderHolder.OnItemClickListener {

    /**
     * Root of the tree; the folders for rootNodeNo are added directly under it.
     */
    private TreeNode mRoot;
    /**
     * Node whose children were last requested, or the parent of a node that was just collapsed.
     */
    private TreeNode mCurrentNode;

    private AndroidTreeView mTreeView;

    @BindView(R.id.document_container)
    FrameLayout documentContainer;

    @Inject
    DocumentMvpPresenter<DocumentMvpView> mPresenter;

    private String rootNodeNo;
    private static final String TAG = "DocumentFolderFragment";
    /**
     * Read from the arguments and passed on unchanged to DocumentFileActivity as the "from" extra.
     */
    private String from = "";


    /**
     * The keys "nodeno" and "from" must match the ones setUp reads back from getArguments().
     */
    public static DocumentFolderFragment newInstance(String nodeno, String from) {
        Bundle args = new Bundle();
        args.putString("nodeno", nodeno);
        args.putString("from", from);
        DocumentFolderFragment fragment = new DocumentFolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document, container, false);

        // Injection must come before mPresenter.onAttach, and binding must come before setUp,
        // because setUp uses both mPresenter and documentContainer.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this, view));
        mPresenter.onAttach(this);

        setUp(view);

        return view;
    }

    @Override
    protected void setUp(View view) {
        from = getArguments().getString("from");
        rootNodeNo = getArguments().getString("nodeno");
        // A missing "nodeno" argument becomes an empty string, so the first request sends "".
        rootNodeNo = rootNodeNo == null ? "" : rootNodeNo;

        mRoot = TreeNode.root();

        mTreeView = new AndroidTreeView(view.getContext(), mRoot);
        mTreeView.setDefaultContainerStyle(R.style.TreeNodeStyle, true);
        mTreeView.setDefaultAnimation(true);

        documentContainer.addView(mTreeView.getView());

        mCurrentNode = mRoot;
        // The children returned for this node come back through loadFolderDone, with mRoot as
        // their parent.
        mPresenter.getDocumentFolderCall(rootNodeNo, mCurrentNode);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void loadFolderDone(List<DocumentFolderResponse.FolderInfo> folderInfoList, TreeNode parentTreeNode) {
        // Folders are appended to whatever parentTreeNode already holds; onItemClick deletes them
        // on collapse so that expanding again does not list them twice.
        for (int i = 0; i < folderInfoList.size(); i++) {
            DocumentFolderResponse.FolderInfo folderInfo = folderInfoList.get(i);

            DocumentFolderHolder.TreeItem item = new DocumentFolderHolder.TreeItem(folderInfo.getNodename(), folderInfo.getHave_child_org(), folderInfo.getNodeno());
            // Every holder sends its clicks back to this fragment's onItemClick and onCheckClick.
            DocumentFolderHolder holder = new DocumentFolderHolder(getContext()).setOnItemClickListener(DocumentFolderFragment.this);
            TreeNode node = new TreeNode(item).setViewHolder(holder);
            mTreeView.addNode(parentTreeNode, node);
        }

    }

    @Override
    public void loadFileDone(List<DocumentFileResponse.FileInfo> documentList) {

    }

    @Override
    public void downloadFinish(File file) {

    }


    @Override
    public void onItemClick(TreeNode treeNode, String nodeno) {
        // The cast holds because every clickable node was built in loadFolderDone with a TreeItem
        // value.
        DocumentFolderHolder.TreeItem item = (DocumentFolderHolder.TreeItem) treeNode.getValue();
//        如果是叶子节点，则打开文件
        if ("0".equals(item.have_child_org)) {
            openCheckWindow(nodeno);
        } else {
            // A second click on an expanded folder deletes its children and moves mCurrentNode up
            // to the parent; a click on a collapsed folder fetches its children afresh.
            if (treeNode.isExpanded()) {
                mCurrentNode = treeNode.getParent();
                clearAllChild(treeNode);
            } else {
                mCurrentNode = treeNode;
                mPresenter.getDocumentFolderCall(nodeno, mCurrentNode);
            }
        }
    }

    @Override
    public void onCheckClick(String nodeno) {
        // Opens the file screen for any folder, whatever its have_child_org value.
        openCheckWindow(nodeno);
    }

    private void openCheckWindow(String nodeNo) {
        Intent intent = new Intent(getContext(), DocumentFileActivity.class);
        // The extra key here is "nodeNo", while the fragment argument key is "nodeno".
        intent.putExtra("nodeNo", nodeNo);
        intent.putExtra("from", from);
        getContext().startActivity(intent);
    }

    private void clearAllChild(TreeNode node) {
        List<TreeNode> list = node.getChildren();
        // Deleting from the last index down keeps the remaining indices valid if deleteChild
        // shrinks the same list that getChildren returned.
        for (int i = list.size() - 1; i >= 0; i--) {
            node.deleteChild(list.get(i));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here stops the presenter from calling back into a destroyed view.
        mPresenter.onDetach();
    }
}
