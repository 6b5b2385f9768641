/*
 * Lists a task's attached files, each row showing a type icon, a name and one action area:
 * download, cancel with progress, or preview. On bind, a row first checks the file cache by URL,
 * then looks for a live download of the same URL, and otherwise offers a download. Downloads
 * report back through a callback that caches the finished file and updates the row only while that
 * callback is still the row's current one. Preview taps hand the cached file to a listener
 * supplied from outside.
 */
package cn.com.solvovex.moac.ui.deptask.extras;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.download.DownloadManager;
import cn.com.solvovex.moac.base.download.DownloadStatus;
import cn.com.solvovex.moac.base.download.DownloadStatusCallback;
import cn.com.solvovex.moac.base.download.DownloadTask;
import cn.com.solvovex.moac.base.filecache.CacheBody;
import cn.com.solvovex.moac.base.filecache.CacheToken;
import cn.com.solvovex.moac.base.filecache.FileCache;
import cn.com.solvovex.moac.data.network.model.DepTaskDetail;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.utils.NumberUtil;
import cn.com.solvovex.moac.utils.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class ExtraFileAdapter extends RecyclerView.Adapter<ExtraFileAdapter.VH> {
    /**
     * May be null, in which case the adapter reports no rows.
     */
    private List<DepTaskDetail.Extra> list;
    private FileCache cache;
    private DownloadManager manager;
    /**
     * Optional, so while it is null, preview taps do nothing.
     */
    private ItemClickListener<File> itemPreviewListener;

    public ExtraFileAdapter(List<DepTaskDetail.Extra> list, FileCache cache, DownloadManager manager) {
        this.list = list;
        this.cache = cache;
        this.manager = manager;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dep_task_extras, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int i) {
        holder.bind(list.get(i));
    }

    @DrawableRes
    private int getFileTypeIcon(String extension) {
        int iconRes;
        // A null extension becomes empty and falls to the default icon. Matching is
        // case-insensitive: "DOCX" lowers to "docx" and gets the doc icon.
        extension = extension == null ? "" : extension;
        switch (extension.toLowerCase()) {
            case "pdf":
                iconRes = R.mipmap.icon_file_pdf;
                break;
            case "ppt":
            case "pptx":
                iconRes = R.mipmap.icon_file_ppt;
                break;
            case "doc":
            case "docx":
                iconRes = R.mipmap.icon_file_doc;
                break;
            case "xls":
            case "xlsx":
            case "zip":
            case "rar":
            case "7z":
                iconRes = R.mipmap.icon_file_zip;
                break;
            default:
                iconRes = R.mipmap.icon_file_other;
                break;
        }
        return iconRes;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Non-static so each holder can reach the adapter's cache, download manager and preview
     * listener.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_cancel)
        LinearLayout cancelLayout;

        @BindView(R.id.layout_download)
        LinearLayout downloadLayout;

        @BindView(R.id.layout_preview)
        LinearLayout previewLayout;

        @BindView(R.id.iv_file_type)
        ImageView fileTypeIv;

        @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
        TextView titleTv;

        @BindView(R.id.pb_download)
        ProgressBar downloadPb;

        @BindView(R.id.tv_file_size)
        TextView fileSizeTv;

        @BindView(R.id.tv_download_percent)
        TextView percentTv;

        @BindView(R.id.layout_percent)
        LinearLayout percentLayout;

        private DepTaskDetail.Extra policyFile;

        /**
         * Task and callback belong to the item currently shown, and callbacks compare themselves
         * against this callback field to decide whether they may still touch the row.
         */
        private DownloadTask task;
        private DownloadCallback callback;
        /**
         * Set only when the file is known to exist, from the cache or from a finished download.
         */
        private File previewFile;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(DepTaskDetail.Extra policyFile){
            // drop the previous item's download so its callbacks no longer touch this holder
            task = null;
            callback = null;
            this.policyFile = policyFile;
            titleTv.setText(policyFile.getFileName());
            fileTypeIv.setImageResource(getFileTypeIcon(policyFile.getExtension()));

            // The cache is keyed by the file URL, and only a valid entry counts as already
            // downloaded.
            CacheBody body = cache.get(new CacheToken(policyFile.getUrl()));
            if (body != null && body.isValid()) {
                previewFile = body.getFile();
                showPreview();
            } else{
                // A queued or running download for this URL is reattached. The fresh callback
                // replaces the task's previous one, so updates go to this holder.
                if(manager.find(policyFile.getUrl()) != null){
                    task = manager.find(policyFile.getUrl());
                    callback = new DownloadCallback(this, ExtraFileAdapter.this);
                    task.refreshCallback(callback);
                    downloadPb.setProgress(task.getProgress());
                    // Task progress is divided by ten before formatting: for example, a progress
                    // of 250 is passed on as 25.0.
                    percentTv.setText(NumberUtil.formatToPercent(task.getProgress()/10F));
                    // A waiting task shows the waiting text in place of a size.
                    if(task.getStatus() == DownloadStatus.WAITING) {
                        fileSizeTv.setText("等待");
                    } else {
                        fileSizeTv.setText(StringUtil.formatFileSize(task.getLength()));
                    }
                    showCancel();
                } else {
                    showDownload();
                }
            }
        }

        /**
         * Each show method leaves exactly one action layout visible, and the percent row appears
         * only with cancel.
         */
        private void showPreview(){
            previewLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            percentLayout.setVisibility(View.GONE);
        }

        private void showDownload(){
            downloadLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
            if(previewLayout.getVisibility() == View.VISIBLE)
                previewLayout.setVisibility(View.GONE);
            percentLayout.setVisibility(View.GONE);
        }

        private void showCancel(){
            cancelLayout.setVisibility(View.VISIBLE);
            if(previewLayout.getVisibility() == View.VISIBLE)
                previewLayout.setVisibility(View.GONE);
            if(downloadLayout.getVisibility() == View.VISIBLE)
                downloadLayout.setVisibility(View.GONE);
            percentLayout.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.layout_preview)
        public void onPreviewClick(){
            if(itemPreviewListener != null){
                // This can be NO_POSITION if the row is being removed when tapped.
                int positon = getAdapterPosition();
                itemPreviewListener.onItemCLick(previewFile, positon);
            }
        }

        @OnClick(R.id.layout_download)
        public void onDownloadClick(){
            // Each tap starts a new task, and replacing the callback makes any older callback for
            // this holder ignore its own updates.
            task = new DownloadTask(policyFile.getUrl());
            callback = new DownloadCallback(this, ExtraFileAdapter.this);
            manager.enqueue(task, callback);
            showCancel();
        }

        @OnClick(R.id.layout_cancel)
        public void onCancelClick(){
            // Task is null if no download was found or started for this item, and then only the
            // layouts are reset.
            if(task != null) {
                task.cancel();
            }
            // The row switches back to download immediately rather than waiting for the task's
            // cancel callback.
            showDownload();
        }
    }

    /**
     * Holds the holder and adapter weakly so a long download does not keep them alive, and once
     * either is collected its updates are dropped. Every handler updates the holder only while it
     * is still the holder's current callback. The URL of the item the download was started for is
     * kept so a finished file is cached even after the holder is rebound.
     */
    static class DownloadCallback implements DownloadStatusCallback {
        private WeakReference<VH> vhRef;
        private WeakReference<ExtraFileAdapter> adapterRef;
        private String url;

        DownloadCallback(VH vh, ExtraFileAdapter adapter) {
            this.vhRef = new WeakReference<>(vh);
            this.adapterRef = new WeakReference<>(adapter);
            // The URL is read at construction, so it stays tied to the item the download began for
            // even if the holder is later rebound.
            this.url = vh.policyFile.getUrl();
        }

        @Override
        public void onDownloadSuccess(File file) {
            VH vh = vhRef.get();
            ExtraFileAdapter adapter = adapterRef.get();
            if(adapter != null){
                // The file is cached whenever the adapter is still alive, even if the row now
                // shows another item, so a later bind finds it.
                adapter.cache.put(new CacheBody(new CacheToken(url), file));
            }
            if (vh != null && vh.callback == this) {
                vh.showPreview();
                // Preview taps read this field, so it must be set for the preview action to pass
                // the finished file.
                vh.previewFile = file;
            }
        }

        @Override
        public void onProgress(int progress, float speed, String desc) {
            VH vh = vhRef.get();
            if (vh != null && vh.callback == this) {
                vh.downloadPb.setProgress(progress);
                vh.percentTv.setText(desc);
            }
        }

        @Override
        public void onDownloadFail(String reason) {
            VH vh = vhRef.get();
            if (vh != null && vh.callback == this) {
                // A failure keeps the cancel layout with the failure text in the percent row, and
                // tapping cancel brings the download button back.
                vh.showCancel();
                vh.percentTv.setText("失败");
            }
        }

        @Override
        public void onCancel() {
            VH vh = vhRef.get();
            if (vh != null && vh.callback == this) {
                vh.showDownload();
            }
        }

        @Override
        public void onStart(long totalLength) {
            VH vh = vhRef.get();
            if (vh != null && vh.callback == this) {
                vh.fileSizeTv.setText(StringUtil.formatFileSize(totalLength));
                // Progress restarts at zero once the total length is known.
                vh.downloadPb.setProgress(0);
                vh.percentTv.setText("0.0%");
            }
        }

        @Override
        public void onWaiting() {
            VH vh = vhRef.get();
            if (vh != null && vh.callback == this) {
                // Waiting resets the percent text but leaves the progress bar as it was.
                vh.fileSizeTv.setText("等待");
                vh.percentTv.setText("0.0%");
            }
        }
    }

    /**
     * The listener is read at tap time, so setting it after rows are bound still takes effect.
     */
    public void setItemPreviewListener(ItemClickListener<File> listener){
        this.itemPreviewListener = listener;
    }
}
