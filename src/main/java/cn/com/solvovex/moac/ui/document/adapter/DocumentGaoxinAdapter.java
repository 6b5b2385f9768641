/*
 * Fills a RecyclerView with a mixed list of folder and file entries from GaoxinDocResBean. Every
 * entry uses one item_document_file row that holds both a folder part and a file part, and exactly
 * one part is shown. Entries whose type equals "floder" show only their nodename. All others show
 * the file name, converted upload time, readable size, download state and a type icon. Clicks
 * report only the adapter position, so the listener looks up the entry in the same list to tell
 * folders from files. The list reference passed in is kept and read on every bind and count.
 */
package cn.com.solvovex.moac.ui.document.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.document.GaoxinDocResBean;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.SizeUtil;
import cn.com.solvovex.moac.utils.StringUtil;

import com.jakewharton.rxbinding2.view.RxView;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DocumentGaoxinAdapter extends RecyclerView.Adapter<DocumentGaoxinAdapter.FileItemViewHolder> {

    private final Context context;
    private List<GaoxinDocResBean.DataBean> fileList;
    private OnItemClickListener listener;

    public DocumentGaoxinAdapter(Context context, List<GaoxinDocResBean.DataBean> fileList) {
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
        String type = fileList.get(position).getType();
        if ("floder".equals(type)) {
            // Both visibilities are set on every bind because holders are recycled between folder
            // and file entries. Dropping either call would leave a reused row showing the previous
            // entry's part.
            holder.ll_file.setVisibility(View.GONE);
            holder.rel_folder.setVisibility(View.VISIBLE);
            holder.tv_name.setText(fileList.get(position).getNodename());
        } else {
            holder.ll_file.setVisibility(View.VISIBLE);
            holder.rel_folder.setVisibility(View.GONE);
            holder.fileInfo.setText(fileList.get(position).getFilename());
            String time = fileList.get(position).getUploadtime();
            // A time that fails to convert is logged, and fileTime is cleared on this bind.
            try {
                String newTime = StringUtil.transferTimeStr(time, "yyyyMMddHHmmss");
                holder.fileTime.setText(newTime);
            } catch (Exception e) {
                holder.fileTime.setText("");
                Log.d("---e", e.toString());
                e.printStackTrace();
            }
            holder.fileSize.setText(SizeUtil.BTrim.convert(Float.valueOf(fileList.get(position).getFsize())));
            // 是否已下载
            boolean isDownload = FileUtils.isFileExit(context, fileList.get(position).getDownloadurl());
            holder.fileStatus.setText(isDownload ? "已下载" : "未下载");
            // 文件类型图标
            String fileName = fileList.get(position).getFilename();
            // The suffix runs from the last dot: "plan.docx" gives ".docx", and a name with no dot
            // gives an empty string for getIconByType.
            String suffix = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
            holder.icon.setImageResource(FileUtils.getIconByType(suffix));
        }
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    public class FileItemViewHolder extends RecyclerView.ViewHolder {

        private TextView fileInfo;
        private TextView fileTime;
        private TextView fileSize;
        private TextView tv_name;
        private TextView fileStatus;
        private LinearLayout ll_file;
        private RelativeLayout rel_folder;
        private ImageView icon;

        public FileItemViewHolder(View itemView) {
            super(itemView);
            // File views and folder views are all looked up once here. onBindViewHolder only
            // switches which container is visible and refills its texts.
            AutoUtils.autoSize(itemView);
            this.fileInfo = itemView.findViewById(R.id.document_file_info);
            this.fileTime = itemView.findViewById(R.id.document_file_time);
            this.fileSize = itemView.findViewById(R.id.document_file_size);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.fileStatus = itemView.findViewById(R.id.document_file_status);
            this.ll_file = itemView.findViewById(R.id.ll_file);
            this.rel_folder = itemView.findViewById(R.id.rel_folder);
            this.icon = itemView.findViewById(R.id.file_icon);

            // Only the first click in any 2-second window reaches onItemClick. The position is
            // read at click time and can be RecyclerView.NO_POSITION while a row is being removed.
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
                    // Returning true consumes the long press even without a listener, so no normal
                    // click follows it.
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
