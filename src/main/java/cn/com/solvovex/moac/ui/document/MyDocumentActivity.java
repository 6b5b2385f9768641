/*
 * Screen that, once it is attached to the injected presenter, asks for the folder list through
 * getFilesChildWSC and decides where to go from the result. For each returned folder whose nodeno
 * ends with "_wsc", a have_child_org of "0" opens DocumentFileActivity for that node and closes
 * this screen, and any other value shows a DocumentFolderFragment in fl_container. The file,
 * progress and download callbacks from the view contract are left empty. Leaving the screen,
 * whether by the system back button, the title-bar back or a PickCloudFileEvent, simply finishes
 * it.
 */
package cn.com.solvovex.moac.ui.document;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFolderResponse;
import cn.com.solvovex.moac.service.model.PickCloudFileEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import com.unnamed.b.atv.model.TreeNode;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的文档文件夹
 */
public class MyDocumentActivity extends ValidateTokenActivity implements DocumentMvpView {

    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    @BindView(R.id.document_title)
    TextView document_title;

    @Inject
    DocumentMvpPresenter<DocumentMvpView> mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_folder_wf);
        // Injection and view binding must come before onAttach and setUp, because setUp writes to
        // document_title and calls the presenter.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(MyDocumentActivity.this);
        setUp();
    }


    @Override
    protected void setUp() {
        // The title comes from the launching Intent's "title" extra, and a missing extra passes
        // null.
        document_title.setText(getIntent().getStringExtra("title"));
        mPresenter.getFilesChildWSC();
    }

    @Override
    public void loadFolderDone(List<DocumentFolderResponse.FolderInfo> data, TreeNode currentNode) {
        // A null or empty list does nothing, which leaves the screen showing only its title.
        if (data != null && data.size() >0
                ){
            for (DocumentFolderResponse.FolderInfo folderInfo : data){
                // Folders are handled in list order, and any nodeno without the "_wsc" suffix is
                // skipped.
                if (folderInfo.getNodeno().endsWith("_wsc")){
                    // For example, a folder "a_wsc" with have_child_org "0" opens
                    // DocumentFileActivity with extras nodeNo "a_wsc" and its nodename as title.
                    // The value "1", or null, shows the folder fragment instead.
                    if ("0".equals(folderInfo.getHave_child_org())){
                        Intent intent = new Intent(context, DocumentFileActivity.class);
                        intent.putExtra("nodeNo",folderInfo.getNodeno());
                        intent.putExtra("title", folderInfo.getNodename());
                        startActivity(intent);
                        // finish follows startActivity, so pressing back in the file list does not
                        // return to this screen.
                        finish();
                    }else {
                        //    -----------------------------------文件夹列表
                        Fragment mDocumentFolderFragment = DocumentFolderFragment.newInstance(folderInfo.getNodeno(),"");
                        // replace swaps out whatever fragment is already in fl_container instead
                        // of stacking a new one on top.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fl_container, mDocumentFolderFragment)
                                .commit();
                    }
                }
            }

        }
    }

    @Override
    public void loadFileDone(List<DocumentFileResponse.FileInfo> data) {
    }

    @Override
    public void downloadFinish(File file) {

    }

    @Override
    public void updateProgress(int progress) {

    }

    @OnClick(R.id.document_back)
    public void onBack() {
        animateOut();
    }

    @Override
    public void onBackPressed() {
        animateOut();
    }

    private void animateOut() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means late presenter callbacks find no attached view
        // and drop their results.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Any PickCloudFileEvent received while this screen is
     * subscribed closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickCloudFile(PickCloudFileEvent event){
        animateOut();
    }

}
