/*
 * Shows document file entries in a RecyclerView, one item_document_file row per entry, with name,
 * converted upload time, readable size, download state and a type icon. The adapter keeps the list
 * reference it is given and reads it on every bind and count, so changes to that list appear once
 * the RecyclerView is notified. Each holder wires its click handlers once, when it is created.
 * Those handlers read the listener field at click time, so setOnItemClickListener may be called
 * before or after rows exist.
 */
package cn.com.solvovex.moac.ui.document.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DocumentFileResponse;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.SizeUtil;
import cn.com.solvovex.moac.utils.StringUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DocumentFileAdapter extends RecyclerView.Adapter<DocumentFileAdapter.FileItemViewHolder> {

    private final Context context;
    private List<DocumentFileResponse.FileInfo> fileList;
    private OnItemClickListener listener;

    public DocumentFileAdapter(Context context, List<DocumentFileResponse.FileInfo> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    @Override
    public FileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_file, parent, false);
        return new FileItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FileItemViewHolder holder, int position) {
        holder.fileInfo.setText(fileList.get(position).getFilename());
        String time = fileList.get(position).getUploadtime();
        String newTime = StringUtil.transferTimeStr(time, "yyyyMMddHHmmss");
        holder.fileTime.setText(newTime);
        holder.fileSize.setText(SizeUtil.BTrim.convert(fileList.get(position).getFsizeValue()));
        // 是否已下载
        boolean isDownload = FileUtils.isFileExit(context, fileList.get(position).getDownloadurl());
        holder.fileStatus.setText(isDownload ? "已下载" : "未下载");
        // 文件类型图标
        String fileName = fileList.get(position).getFilename();
        // The suffix keeps the dot and starts at the last dot: "report.pdf" gives ".pdf" and
        // "a.tar.gz" gives ".gz". A name without a dot gives an empty string, which getIconByType
        // then receives.
        String suffix = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
        holder.icon.setImageResource(FileUtils.getIconByType(suffix));

    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public class FileItemViewHolder extends RecyclerView.ViewHolder {

        private TextView fileInfo;
        private TextView fileTime;
        private TextView fileSize;
        private TextView fileStatus;
        private ImageView icon;

        public FileItemViewHolder(View itemView) {
            super(itemView);
            // The inflated row is scaled once per holder, before its child views are looked up and
            // cached in the fields used by onBindViewHolder.
            AutoUtils.autoSize(itemView);
            this.fileInfo = itemView.findViewById(R.id.document_file_info);
            this.fileTime = itemView.findViewById(R.id.document_file_time);
            this.fileSize = itemView.findViewById(R.id.document_file_size);
            this.fileStatus = itemView.findViewById(R.id.document_file_status);
            this.icon = itemView.findViewById(R.id.file_icon);

            // throttleFirst passes the first click and drops further clicks for the next 2
            // seconds, so a rapid double tap reaches onItemClick once. getAdapterPosition is read
            // at click time and can be RecyclerView.NO_POSITION for a row that is being removed.
            RxView.clicks(itemView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object view) throws Exception {
                    if (listener != null) {
                        listener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Returning true consumes the long press even when no listener is set, so the
                    // press is not also delivered as a normal click.
                    return true;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
