/*
 * Shows the document folders as swipeable tabs, one DocumentFolderFragment per folder. setUp
 * stores the "from" extra and asks the presenter for folders. The presenter answers through
 * loadFolderDone, which builds the pages and titles and links the TabLayout to the ViewPager. The
 * same "from" value is handed to every page and decides whether leaving the screen plays the
 * slide-down exit animation. The screen closes from the back button, the system back key, or a
 * PickCloudFileEvent.
 */
package cn.com.solvovex.moac.ui.document;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFolderResponse;
import cn.com.solvovex.moac.service.model.PickCloudFileEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.document.adapter.DocumentFmFolderPagerAdapter;

import com.unnamed.b.atv.model.TreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentActivity extends ValidateTokenActivity implements DocumentMvpView {

    @Inject
    DocumentMvpPresenter<DocumentMvpView> mPresenter;

    @BindView(R.id.document_tab)
    TabLayout tabLayout;

    @BindView(R.id.document_pager)
    ViewPager tabViewPager;

    private List<Fragment> fragmentList;
    /**
     * Tab titles kept parallel to fragmentList by index, so page i is shown under title i.
     */
    private ArrayList<String> mNodeTitlesList = new ArrayList<>();
    private DocumentFmFolderPagerAdapter fmAdapter;
    /**
     * Starts empty until setUp reads the intent extra, which may be null; every check uses
     * "IM".equals(from), so a null value takes the plain-finish path.
     */
    private String from = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_folder);
        // Injection fills mPresenter before it is attached below, and views are bound before
        // setUp, because the folder callback writes to tabViewPager and tabLayout.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter no longer calls back into a dying view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        from = this.getIntent().getStringExtra("from");
        // The folder request starts with an empty node id and no tree node; its result arrives in
        // loadFolderDone.
        mPresenter.getDocumentFolderCall("", null);
    }


    @Override
    public void loadFolderDone(List<DocumentFolderResponse.FolderInfo> folderInfoList, TreeNode node) {
        // Each call rebuilds both lists from scratch and ignores the node argument. For example,
        // two folders give two fragments and two tabs in the same order; an empty list gives an
        // adapter with no pages.
        mNodeTitlesList.clear();
        fragmentList = new ArrayList<>();
        for (DocumentFolderResponse.FolderInfo folderInfo : folderInfoList) {
            String nodeno = folderInfo.getNodeno();
            fragmentList.add(DocumentFolderFragment.newInstance(nodeno,from));
            String nodename = folderInfo.getNodename();
            mNodeTitlesList.add(nodename);
        }
        fmAdapter = new DocumentFmFolderPagerAdapter(getSupportFragmentManager(), fragmentList, mNodeTitlesList);
        tabViewPager.setAdapter(fmAdapter);
        // Must run after setAdapter, since the tabs are created from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(tabViewPager);
    }

    @OnClick({R.id.document_back})
    public void onBack() {
        animateOut();
    }

    /**
     * Left empty because this screen only shows folders.
     */
    @Override
    public void loadFileDone(List<DocumentFileResponse.FileInfo> fileInfoList) {

    }

    @Override
    public void updateProgress(int progress) {

    }

    @Override
    public void downloadFinish(File file) {

    }

    @Override
    public void onBackPressed() {
        animateOut();
    }

    private void animateOut() {
        // When opened from IM, finish is followed by a bottom slide-out exit animation with no
        // enter animation; otherwise the default transition is used.
        if ("IM".equals(from)) {
            finish();
            overridePendingTransition(0, R.anim.activity_push_bottom_out);
        } else {
            finish();
        }
    }


    /**
     * Delivered on the main thread; closes the folder screen once a file has been picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickCloudFile(PickCloudFileEvent event) {
        animateOut();
    }
}
