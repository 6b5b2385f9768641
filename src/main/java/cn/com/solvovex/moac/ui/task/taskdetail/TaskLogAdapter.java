/*
 * Shows a task's progress logs, one row per log with author, formatted time, progress as a
 * percentage, text and attachments. onCreateViewHolder inflates the row and sets one delete
 * listener per holder. onBindViewHolder refills every view and rebuilds the image and file strips
 * from the log's fjds on each bind. Delete clicks report the holder's current adapter position to
 * the OnItemClickListener. Attachment clicks go to the file listener, which reads the url and name
 * from the clicked view's tags.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FileUtils;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.List;

/**
 * A task's progress logs (rzvds): author, time, progress, text, image and file attachments. The
 * list is kept by reference, so changes made through getData() need a notify call.
 */
public class TaskLogAdapter extends RecyclerView.Adapter<TaskLogAdapter.ViewHolder> {

    /**
     * Held by reference and may be null, in which case getItemCount reports zero rows.
     */
    private List<GetTaskDetailResponse.TaskDetail.RzvdsBean> rzvdsBeanList;
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener onFileClickListener;

    public TaskLogAdapter(List<GetTaskDetailResponse.TaskDetail.RzvdsBean> rzvdsBeanList) {
        this.rzvdsBeanList = rzvdsBeanList;
    }

    public List<GetTaskDetailResponse.TaskDetail.RzvdsBean> getData() {
        return rzvdsBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Gets the clicked file view; it carries the url under R.id.tag_url and the name under
     * R.id.tag_name.
     */
    public void setOnFileClickListener(View.OnClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_log, parent, false));
        // The listener is set once per holder and calls getAdapterPosition only when tapped. The
        // reported position therefore follows later inserts and removals, not the position the row
        // was first bound at.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) return;
                onItemClickListener.onDeleteClick(view, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetTaskDetailResponse.TaskDetail.RzvdsBean bean = rzvdsBeanList.get(position);
        holder.tvLogUser.setText(bean.getRztxrname());
        String time = "";
        if (!TextUtils.isEmpty(bean.getRztxsj())) {
            // The time is converted only when present; a null or empty value leaves the label
            // blank and is never passed to DateUtils.
            time = DateUtils.s2d2s(bean.getRztxsj());
        }
        holder.tvLogTime.setText(time);
        String progress = "";
        if (!TextUtils.isEmpty(bean.getRwjd())) {
            // Progress is read as a fraction, so "0.5" becomes 0.5 and is shown as 50% in the
            // device locale's percent format. A value that does not parse as a number is shown
            // unchanged.
            try {
                progress = NumberFormat.getPercentInstance().format(Float.valueOf(bean.getRwjd()));
            } catch (NumberFormatException e) {
                progress = bean.getRwjd();
            }
        }
        holder.tvLogProgress.setText(progress);
        holder.tvContent.setText(bean.getRznr());

        // Only the author may delete a log.
        boolean own = !TextUtils.isEmpty(bean.getRztxr()) && MvpApp.instance.getUser_2() != null
                && bean.getRztxr().equals(MvpApp.instance.getUser_2().getEmpno());
        // own is false when the log has no author or no user is signed in, so the delete link is
        // hidden in both cases.
        holder.tvDelete.setVisibility(own ? View.VISIBLE : View.GONE);

        // Rows are recycled, so both strips are emptied before views are added; otherwise a reused
        // row would still show the previous log's attachments.
        holder.llImages.removeAllViews();
        holder.llFiles.removeAllViews();
        if (bean.getFjds() != null) {
            // initFjdsType runs on every bind, before getFjdsImgs and getFjdsFiles are read.
            bean.initFjdsType();
            for (GetTaskDetailResponse.TaskDetail.RzFjDs fj : bean.getFjdsImgs()) {
                ImageView imageView = new ImageView(holder.llImages.getContext());
                // Thumbnails are fixed at 200 by 200 raw pixels, not dp, and are center-cropped.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bindFile(imageView, fj);
                Glide.with(holder.llImages.getContext()).load(fj.getUrl()).into(imageView);
                holder.llImages.addView(imageView);
            }
            for (GetTaskDetailResponse.TaskDetail.RzFjDs fj : bean.getFjdsFiles()) {
                TextView fileView = new TextView(holder.llFiles.getContext());
                fileView.setText(fj.getWjmc());
                fileView.setCompoundDrawablesWithIntrinsicBounds(FileUtils.getIconByType(fj.getWjmc()), 0, 0, 0);
                bindFile(fileView, fj);
                holder.llFiles.addView(fileView);
            }
        }
        // A strip with no children is hidden so it takes no space. This happens when fjds is null
        // or when its list for that strip is empty.
        holder.llImages.setVisibility(holder.llImages.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        holder.llFiles.setVisibility(holder.llFiles.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The url and name are stored as view tags so that one shared listener can tell which
     * attachment was clicked. onFileClickListener is read when the click happens, so a listener
     * set after binding still takes effect.
     */
    private void bindFile(View view, GetTaskDetailResponse.TaskDetail.RzFjDs fj) {
        view.setTag(R.id.tag_url, fj.getUrl());
        view.setTag(R.id.tag_name, fj.getWjmc());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFileClickListener != null) {
                    onFileClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rzvdsBeanList == null ? 0 : rzvdsBeanList.size();
    }

    public interface OnItemClickListener {
        void onDeleteClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLogUser;
        TextView tvLogTime;
        TextView tvLogProgress;
        TextView tvContent;
        TextView tvDelete;
        LinearLayout llImages;
        LinearLayout llFiles;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLogUser = (TextView) itemView.findViewById(R.id.tv_log_user);
            tvLogTime = (TextView) itemView.findViewById(R.id.tv_log_time);
            tvLogProgress = (TextView) itemView.findViewById(R.id.tv_log_progress);
            tvContent = (TextView) itemView.findViewById(R.id.tv_log_content);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_log_delete);
            llImages = (LinearLayout) itemView.findViewById(R.id.ll_log_images);
            llFiles = (LinearLayout) itemView.findViewById(R.id.ll_log_files);
        }
    }
}
