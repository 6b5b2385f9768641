/*
 * Lists the files of one document node page by page and lets the user share, download or manage
 * each file. Pull-to-refresh resets mPage to 1 and load-more increments it. Both ask the presenter
 * for the next mNum items, and loadFileDone either replaces fileList or appends to it. A tap
 * either sends the file back to the IM caller through a PickCloudFileEvent and finishes, or opens
 * a popup that shows download progress and opens the file when done. A long press opens a chat
 * context menu that cancels a collection entry or forwards the file; the forward target comes back
 * in onActivityResult and uses the row remembered in selectLongClick.
 */
package cn.com.solvovex.moac.ui.document;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.CancelCollectionApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CancleCollectionRequest;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.data.network.model.DocumentFolderResponse;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity;
import cn.com.solvovex.moac.im.widget.ChatContextMenu;
import cn.com.solvovex.moac.service.model.PickCloudFileEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.document.adapter.DocumentFileAdapter;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.SizeUtil;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.unnamed.b.atv.model.TreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DocumentFileActivity extends ValidateTokenActivity implements DocumentMvpView,
        DocumentFileAdapter.OnItemClickListener {

    private static final String TAG = "DocumentFileActivity";
    @Inject
    DocumentMvpPresenter<DocumentMvpView> mPresenter;
    @BindView(R.id.document_title)
    TextView tvTitle;
    @BindView(R.id.document_file_list)
    RecyclerView mListView;
    @BindView(R.id.document_file_no_bg)
    ImageView mListImage;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    private PopupWindow popupWindow;
    private TextView popFileCancel;
    private NumberProgressBar popFileProgress;
    private ImageView popFileType;
    private TextView popFileTitle;
    private TextView popFileSize;
    DocumentFileAdapter fileAdapter;
    List<DocumentFileResponse.FileInfo> fileList;
    private String from;
    /**
     * Stays -1 until a long press stores a row; onActivityResult reads fileList at this index.
     */
    private int selectLongClick = -1;
    private String nodeNo;
    /**
     * Page numbers start at 1, and page 1 is the one that replaces the list; mNum is the page size
     * sent with every request.
     */
    private int mPage = 1;
    private int mNum = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_file);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        // Registered here and unregistered in onDestroy with the same class, so the two calls must
        // stay paired.
        IMBaseActivity.MessageInfoReceiver.inRegisterReciver(getApplication(), DocumentFileActivity.class);
        setUp();

    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        IMBaseActivity.MessageInfoReceiver.unRegisterReciver(getApplication(), DocumentFileActivity.class);
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        String title = this.getIntent().getStringExtra("title");
        // An empty title extra leaves the layout's text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        from = this.getIntent().getStringExtra("from");
        // Later updates change this list in place and then notify fileAdapter; no new list is ever
        // assigned.
        fileList = new ArrayList<>();
        fileAdapter = new DocumentFileAdapter(this, fileList);
        fileAdapter.setOnItemClickListener(this);
        mListView.setAdapter(fileAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Turning off change animations rebinds rows touched by notifyDataSetChanged without the
        // cross-fade.
        animator.setSupportsChangeAnimations(false);
        mListView.setItemAnimator(animator);
        nodeNo = this.getIntent().getStringExtra("nodeNo");
        trlRefresh.setHeaderView(new SinaRefreshView(this));
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 makes loadFileDone clear and replace the list rather than append.
                mPage = 1;
                mPresenter.getDocumentFileCall(nodeNo, mPage, mNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised before the request, so the response is handled as a later
                // page and appended.
                mPage++;
                mPresenter.getDocumentFileCall(nodeNo, mPage, mNum);
            }
        });
        // The first load uses page 1.
        mPresenter.getDocumentFileCall(nodeNo, mPage, mNum);
    }


    @Override
    public void loadFolderDone(List<DocumentFolderResponse.FolderInfo> folderInfoList, TreeNode node) {

    }

    @Override
    public void loadFileDone(List<DocumentFileResponse.FileInfo> fileInfoList) {
        // Both indicators are stopped whichever gesture started the request.
        trlRefresh.finishLoadmore();
        trlRefresh.finishRefreshing();
        // An empty first page hides the list and shows the placeholder image. An empty later page
        // keeps the list and adds nothing. For example, 10 items on page 1 replace the list, and 3
        // more on page 2 make 13 rows.
        if (fileInfoList.size() == 0 && mPage == 1) {
            mListView.setVisibility(View.GONE);
            mListImage.setVisibility(View.VISIBLE);
        } else {
            mListImage.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            if (mPage == 1) {
                fileList.clear();
                fileList.addAll(fileInfoList);
                fileAdapter.notifyDataSetChanged();
            } else {
                fileList.addAll(fileInfoList);
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // Stopping the indicators on error keeps the refresh header from spinning forever.
        trlRefresh.finishLoadmore();
        trlRefresh.finishRefreshing();
    }

    @Override
    public void updateProgress(final int progress) {
        // The update is posted through runOnUiThread because it touches the popup's progress bar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popFileProgress.setProgress(progress);
            }
        });

    }

    @Override
    public void downloadFinish(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the download ends, the rows are refreshed, the popup is closed and the file
                // is handed to FileUtils.openFile.
                fileAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
                FileUtils.openFile(DocumentFileActivity.this, file);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // When the caller is IM, a tap picks the file for the chat; otherwise it starts a
        // download.
        if ("IM".equals(from)) {
            shareDocument(position);
        } else {
            initPopupWindow(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Remembered so that onActivityResult can find the file after the contact or group picker
        // returns.
        selectLongClick = position;
        DocumentFileResponse.FileInfo info = fileList.get(position);
        //以从云文档分享出去的形式发送
        MessageInfo mMessageInfo = new MessageInfo();
        mMessageInfo.setMessageType("file");
        ChatContextMenu mMenu = new ChatContextMenu(DocumentFileActivity.this, mMessageInfo, false, false, true);

        // Nodes whose id ends in "_wsc" get the cancel-collection menu, and all others get the
        // forward menu.
        if (nodeNo.endsWith("_wsc")) {
            DocumentFileActivity activity = this;
            // The menu action builds a request carrying this row's sclsh value and posts it. On
            // success the row at the long-pressed position is removed and the adapter is told, so
            // list and view stay in step; on failure the server message is shown.
            mMenu.showCancelCollectType(() -> new CancelCollectionApi() {

                @Override
                protected CancleCollectionRequest param() {
                    return new CancleCollectionRequest(info.getSclsh());
                }

                @Override
                protected void onSuccess(BaseResponse response) {
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    activity.fileList.remove(position);
                    activity.fileAdapter.notifyItemRemoved(position);
                }

                @Override
                protected void onFail(String exceptionCode, String exceptionMessage) {
                    activity.alert(exceptionMessage);
                }
            }.build().post());
        } else {
            // The forward menu's picker returns through onActivityResult with REQUEST_SINGLE or
            // REQUEST_GROUP.
            mMenu.showTransitType();
        }

    }

    private void shareDocument(int position) {
        // Posts the file's URL, name and size as a float, then finishes; DocumentActivity also
        // closes when it receives this event.
        DocumentFileResponse.FileInfo fileInfo = this.fileList.get(position);
        PickCloudFileEvent event = new PickCloudFileEvent(fileInfo.getDownloadurl(), fileInfo.getFilename(), (float) fileInfo.getFsizeValue());
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * The parameter size is used as the row index into fileList.
     */
    private void initPopupWindow(int size) {
        // A second tap while the popup is showing does nothing, so a running download is not
        // restarted.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_document_file, null);
        popFileType = (ImageView) view.findViewById(R.id.file_down_type);
        popFileTitle = (TextView) view.findViewById(R.id.file_down_title);
        popFileSize = (TextView) view.findViewById(R.id.file_down_size);
        popFileProgress = (NumberProgressBar) view.findViewById(R.id.file_down_progress);
        popFileCancel = (TextView) view.findViewById(R.id.file_down_cancle);
        popFileCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the presenter's download event before closing the popup.
                mPresenter.clearEvent();
                popupWindow.dismiss();
            }
        });

        DocumentFileResponse.FileInfo fileInfo = fileList.get(size);
        popFileType.setImageResource(FileUtils.getIconByType(fileInfo.getDownloadurl()));
        popFileTitle.setText(fileInfo.getFilename());
        popFileSize.setText(SizeUtil.BTrim.convert((float) fileInfo.getFsizeValue()));
        popFileCancel.setText(R.string.document_cancle_down);


        popupWindow = new PopupWindow(view, 790, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the popup is not focusable, the back key reaches the activity, whose
        // onBackPressed closes it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Restores full window opacity on every dismissal, undoing the 0.4 dimming applied just
        // below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = DocumentFileActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                DocumentFileActivity.this.getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);

        // The popup is centred over the list's parent view.
        popupWindow.showAtLocation((View) mListView.getParent(), Gravity.CENTER, 0, 0);
        popupWindow.update();
        // The download starts only after the popup and progress bar exist, because updateProgress
        // and downloadFinish write to them.
        mPresenter.startDownFileCall(getApplication(), fileInfo.getDownloadurl(), fileInfo.getFsizeValue());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case ChatContextMenu.REQUEST_SINGLE://分享给联系人
                    if (resultCode == RESULT_OK) {
                        if (fileList.get(selectLongClick) == null) return;
                        // Contact ids are lowercased before the broadcast; the same is done for
                        // group ids below.
                        String empNo = data.getStringExtra("empNo").toLowerCase();
                        String empName = data.getStringExtra("empName");
                        String avatar = data.getStringExtra("avatar");
                        //将数据组装好广播出去
                        DocumentFileResponse.FileInfo folderInfo = fileList.get(selectLongClick);
                        // true marks a single contact, and the group branch passes false.
                        IMBaseActivity.MessageInfoReceiver.toSendBroadcast(getApplication(), true, empNo, empName, folderInfo, avatar);
                    }
                    break;
                case ChatContextMenu.REQUEST_GROUP://分享给群聊
                    if (resultCode == RESULT_OK) {
                        if (fileList.get(selectLongClick) == null) return;
                        String groupId = data.getStringExtra("id").toLowerCase();
                        String groupName = data.getStringExtra("name");
                        String avatar = data.getStringExtra("avatar");
                        //将数据组装好广播出去
                        DocumentFileResponse.FileInfo folderInfo = fileList.get(selectLongClick);
                        IMBaseActivity.MessageInfoReceiver.toSendBroadcast(getApplication(), false, groupId, groupName, folderInfo, avatar);
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the popup and cancels the download. Setting popupWindow to
        // null lets the next tap build a new popup, and a back press with no popup finishes the
        // screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            mPresenter.clearEvent();
        } else {
            finish();
        }
    }

    @OnClick({R.id.document_back})
    public void onBack() {
        // The toolbar back button behaves exactly like the system back key.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            mPresenter.clearEvent();
        } else {
            finish();
        }
    }
}
