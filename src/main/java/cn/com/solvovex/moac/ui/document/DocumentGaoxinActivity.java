/*
 * Shows a paged list of documents under the node number given by the "nodeNo" extra, fetched by
 * POST from GET_DOCU_FOLDER_GX into fileList, the list the adapter displays. A pull-down refresh
 * reloads page 1 and a pull-up loads the next page. Tapping a "floder" item opens another instance
 * of this activity for that node. Tapping a file either returns it to the caller as a
 * PickCloudFileEvent when "from" is "IM", or downloads it once and opens it. A long press opens
 * ChatContextMenu, which offers either forwarding or cancelling a collection. Forwarding results
 * come back through onActivityResult, which reads the row saved in selectLongClick.
 */
package cn.com.solvovex.moac.ui.document;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.data.network.api.CancelCollectionApi;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.CancleCollectionRequest;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.activity.baseim.IMBaseActivity;
import cn.com.solvovex.moac.im.widget.ChatContextMenu;
import cn.com.solvovex.moac.service.model.PickCloudFileEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.document.adapter.DocumentGaoxinAdapter;
import cn.com.solvovex.moac.utils.FileUtils;

import com.androidnetworking.interfaces.DownloadProgressListener;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DocumentGaoxinActivity extends ValidateTokenActivity {

    @BindView(R.id.document_file_list)
    RecyclerView mListView;
    @BindView(R.id.document_title)
    TextView tvTitle;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    private PopupWindow popupWindow;

    private ImageView popFileType;
    private TextView popFileTitle;
    private TextView popFileSize;
    private NumberProgressBar popFileProgress;
    private TextView popFileCancel;

    /**
     * One-based number of the last page requested; onError steps it back when a load-more request
     * fails.
     */
    private int mPage = 1;
    /**
     * Page size sent as "num" with every request.
     */
    private int mNum = 10;
    String nodeNo = "";
    String from = "";
    /**
     * The same list object is held by fileAdapter, so every change to it is followed by a notify
     * call.
     */
    List<GaoxinDocResBean.DataBean> fileList;
    DocumentGaoxinAdapter fileAdapter;
    /**
     * Row index of the last long-pressed file, read later by onActivityResult to choose the file
     * to forward.
     */
    int selectLongClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_files2);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        findViewById(R.id.document_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        from = getIntent().getStringExtra("from");
        nodeNo = getIntent().getStringExtra("nodeNo");
        fileList = new ArrayList();
        fileAdapter = new DocumentGaoxinAdapter(this, fileList);
        fileAdapter.setOnItemClickListener(new DocumentGaoxinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Folders are recognised by the literal type string "floder"; any other type is
                // treated as a file.
                if ("floder".equals(fileList.get(position).getType())) {
                    Intent intent = new Intent(DocumentGaoxinActivity.this, DocumentGaoxinActivity.class);
                    intent.putExtra("nodeNo", fileList.get(position).getNodeno());
                    intent.putExtra("from", from);
                    startActivity(intent);
                } else if ("IM".equals(from)) {
                    shareDocument(position);
                } else {
                    initPopupWindow(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Folders get no context menu.
                if ("floder".equals(fileList.get(position).getType())) {
                    return;
                }
                selectLongClick = position;
                GaoxinDocResBean.DataBean bean = fileList.get(position);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setMessageType("file");
                ChatContextMenu chatContextMenu = new ChatContextMenu(DocumentGaoxinActivity.this,
                        messageInfo, false, false, true);
                // A null nodeNo counts as a list that does not end in "_wsc", so the forwarding
                // menu is shown.
                if (nodeNo == null || !nodeNo.endsWith("_wsc")) {
                    chatContextMenu.showTransitType();
                } else {
                    // Chosen from the menu, this builds and posts a CancelCollectionApi request
                    // for the file's getWjbh() value; the row is removed only after onSuccess.
                    chatContextMenu.showCancelCollectType(() -> new CancelCollectionApi() {
                        @Override
                        protected CancleCollectionRequest param() {
                            return new CancleCollectionRequest(bean.getWjbh());
                        }

                        @Override
                        protected void onSuccess(BaseResponse result) {
                            Toast.makeText(DocumentGaoxinActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                            // The item is removed at its current position in the list, if it is
                            // still there.
                            int index = fileList.indexOf(bean);
                            if (index >= 0) {
                                fileList.remove(index);
                                fileAdapter.notifyItemRemoved(index);
                            }
                        }

                        @Override
                        protected void onFail(String code, String mesg) {
                            // The server's failure message is shown and the list is left
                            // unchanged.
                            DocumentGaoxinActivity.this.alert(mesg);
                        }
                    }.build().post());
                }
            }
        });
        mListView.setAdapter(fileAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, rows rebound after notifyDataSetChanged are redrawn without
        // a cross-fade.
        animator.setSupportsChangeAnimations(false);
        mListView.setItemAnimator(animator);

        SinaRefreshView headerView = new SinaRefreshView(this);
        trlRefresh.setHeaderView(headerView);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to page 1 makes onSucess clear fileList before adding the new results.
                mPage = 1;
                getDocumentFolderCall(nodeNo, mPage, mNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number is raised before the request; onError lowers it again if that
                // request fails.
                mPage++;
                getDocumentFolderCall(nodeNo, mPage, mNum);
            }
        });
        getDocumentFolderCall(nodeNo, mPage, mNum);

    }


/**
 * 获取文件文件夹列表
 */
private void getDocumentFolderCall(String nodeNo, int page, int num) {
        // A missing node number is sent as an empty string.
        if (nodeNo == null) {
        nodeNo = "";
        }
        Map<String, String> param = new HashMap<>();
        param.put("nodeno", nodeNo);
        // Numbers go out as decimal strings; for example, the second load-more sends page "3" and
        // num "10".
        param.put("page", page + "");
        param.put("num", num + "");
        AppApiHelper.post(
        this, ApiEndPoint.GET_DOCU_FOLDER_GX, param, new HttpCallbacks() {
@Override
public void onStart() {
        showLoading();
        }

@Override
public void onError(String mesg) {
        showSnackBar(mesg);
        hideLoading();
        // The page is rolled back only for a load-more request that is still the latest one. For
        // example, if mPage went from 2 to 3 and page 3 failed, mPage returns to 2 so the next
        // pull asks for 3 again. A refresh that has since reset mPage to 1 is left alone.
        if (page > 1 && mPage == page) {
        mPage--;
        }
        // Stops the indicator that started this request, so the layout does not stay in its
        // loading state.
        finishLayout(page);
        }

@Override
public void onSucess(String resObj) {
        hideLoading();
        finishLayout(page);
        GaoxinDocResBean bean = new Gson().fromJson(resObj, GaoxinDocResBean.class);
        // a first-page result replaces the list instead of appending to it
        if (page == 1) {
        fileList.clear();
        }
        // Any other page is appended after the rows already shown.
        fileList.addAll(bean.getData());
        fileAdapter.notifyDataSetChanged();
        }
        });
        }

private void finishLayout(int page) {
        // Page 1 comes from the first load or a refresh; every other page comes from load-more.
        if (page == 1) {
        trlRefresh.finishRefreshing();
        } else {
        trlRefresh.finishLoadmore();
        }
        }

final void shareDocument(int position) {
        GaoxinDocResBean.DataBean dataBean = fileList.get(position);
        // The size comes from Float.valueOf on the fsize string, which throws
        // NumberFormatException if that string is not a number. After posting the event, the
        // activity finishes so that the screen that started it can handle the file.
        PickCloudFileEvent cloudFileEvent = new PickCloudFileEvent(dataBean.getDownloadurl(),
        dataBean.getFilename(), Float.valueOf(dataBean.getFsize()));
        EventBus.getDefault().post(cloudFileEvent);
        finish();
        }

final void initPopupWindow(int position) {
        // Opens the row's file directly through openOnlineFile.
        openOnlineFile(fileList.get(position).getDownloadurl());
        }

/**
 * The local name comes from FileUtils.getSaveFileName(path) inside the app's download directory.
 * If a file with that name already exists it is opened at once with no network call. Otherwise it
 * is downloaded to that exact path and opened on the main thread when the download completes.
 */
public void openOnlineFile(String path) {
        showLoading();
        final String filename = FileUtils.getSaveFileName(path);
        final String dirPath = FileUtils.getDownloadFileDir(MvpApp.getContext());
        File file = new File(dirPath + "/" + filename);
        if (file.exists()) {
        hideLoading();
        FileUtils.openFile(this, file);
        Log.d("---filePath", file.getAbsolutePath());
        } else {
final Rx2ANRequest.DownloadBuilder requestBuilder = Rx2AndroidNetworking.download(path,
        dirPath, filename);
        // The download response is not cached, so each fetch reads the file again from its URL.
        requestBuilder.doNotCacheResponse().build()
        .setDownloadProgressListener(new DownloadProgressListener() {
@Override
public void onProgress(final long bytesDownloaded, final long totalBytes) {
        DocumentGaoxinActivity.this.runOnUiThread(new Runnable() {
@Override
public void run() {
        }
        });
        }
        }).getDownloadObservable().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<String>() {
@Override
public void accept(@NonNull String response) throws Exception {
        // The completed download is opened from the same path that was checked before the
        // download.
        hideLoading();
        File needFile = new File(dirPath + "/" + filename);
        Log.d("---filePath", needFile.getAbsolutePath());
        FileUtils.openFile(DocumentGaoxinActivity.this, needFile);
        }
        }, new Consumer<Throwable>() {
@Override
public void accept(@NonNull Throwable throwable) throws Exception {
        hideLoading();
        // A failed download is reported through the activity's onError with the throwable's
        // message, and nothing is opened.
        DocumentGaoxinActivity.this.onError(throwable.getMessage());
        }
        });
        }
        }


/**
 * Handles the contact and group pickers started by ChatContextMenu's forward actions. Both cases
 * send the file at selectLongClick through MessageInfoReceiver.toSendBroadcast, with true for a
 * person and false for a group. Any exception thrown here, such as a NullPointerException when an
 * id extra is missing, is caught and dropped, and nothing is sent.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
        switch (requestCode) {
            // 转发给个人
            case ChatContextMenu.REQUEST_SINGLE:
            // Any result other than RESULT_OK is ignored.
            if (resultCode == RESULT_OK) {

                // An index outside fileList throws here and is caught below, while a null entry
                // returns without sending.
                if (fileList.get(selectLongClick) == null) {
                    return;
                }
                // The receiver id is lowercased before it is broadcast.
                String receiverId = data.getStringExtra("empNo").toLowerCase();
                String receiverName = data.getStringExtra("empName");
                String receiverHead = data.getStringExtra("avatar");
                GaoxinDocResBean.DataBean file = fileList.get(selectLongClick);
                IMBaseActivity.MessageInfoReceiver.toSendBroadcast(
                        getApplication(), true, receiverId, receiverName, file, receiverHead);
            }
            break;
            // 转发给群组
            case ChatContextMenu.REQUEST_GROUP:
            if (resultCode == RESULT_OK) {
            if (this.fileList.get(this.selectLongClick) == null) {
            return;
            }

            // The group id is lowercased in the same way as a personal receiver id.
            String groupId = data.getStringExtra("id").toLowerCase();
            String groupName = data.getStringExtra("name");
            String groupHead = data.getStringExtra("avatar");
            GaoxinDocResBean.DataBean file = this.fileList.get(this.selectLongClick);
            IMBaseActivity.MessageInfoReceiver.toSendBroadcast(
            this.getApplication(),
            false,
            groupId,
            groupName,
            file,
            groupHead);
            }
            break;
            default:
            // Request codes from other screens go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
            }
            } catch (Exception err) {
            // ignore;
            }
            }
            }
