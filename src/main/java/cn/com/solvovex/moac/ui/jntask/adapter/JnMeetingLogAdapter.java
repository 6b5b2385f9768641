/*
 * onCreateViewHolder inflates item_log_jn and attaches one delete listener per holder.
 * onBindViewHolder then rebuilds the whole row from a JinzhanBean each time, clearing the image
 * grid and file list before refilling them. Delete and file clicks go to listeners the caller
 * sets, and do nothing while those are null; image clicks open FullImageActivity directly. Each
 * bind also makes a new MeetingCommentAdapter for the entry's comments.
 */
package cn.com.solvovex.moac.ui.jntask.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskMeetingResponse;
import cn.com.solvovex.moac.im.enity.FullImageInfo;
import cn.com.solvovex.moac.im.ui.activity.FullImageActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FileUtils;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Log entries of a meeting task (JinzhanBean of GetTaskMeetingResponse), drawn as JnTaskLogAdapter
 * draws a task's: author, status label, content, image grid, file list, likes and comments. The
 * list is kept by reference, so changes made through getData() need a notify call.
 */
public class JnMeetingLogAdapter extends RecyclerView.Adapter<JnMeetingLogAdapter.ViewHolder> {

    /**
     * Null leaves file rows inert. It is read at click time, so setting it after rows are bound
     * still works.
     */
    private View.OnClickListener onFileClickListener;

    private final List<GetTaskMeetingResponse.TaskDetail.JinzhanBean> logs;

    /**
     * Gets only delete clicks, with the position recorded at bind time.
     */
    private OnItemClickListener onItemClickListener;

    public JnMeetingLogAdapter(List<GetTaskMeetingResponse.TaskDetail.JinzhanBean> logs) {
        this.logs = logs;
    }

    public List<GetTaskMeetingResponse.TaskDetail.JinzhanBean> getData() {
        return logs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the row itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_log_jn, viewGroup, false));
        // The position is read from the tag set on each bind.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) return;
                onItemClickListener.onDeleteClick(view, (Integer) view.getTag());
            }
        });
        return holder;
    }

    /**
     * True only when empno is non-empty, a current user exists and that user's empno matches
     * exactly; a null or empty author is never mine.
     */
    private static boolean isMine(String empno) {
        return !TextUtils.isEmpty(empno) && MvpApp.instance.getUser_2() != null
                && empno.equals(MvpApp.instance.getUser_2().getEmpno());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        GetTaskMeetingResponse.TaskDetail.JinzhanBean log = logs.get(i);
        // Called on every bind, before this entry's image and file lists are read further down.
        log.initFjdsType();
        holder.tvLogUser.setText(log.getRztxrname());
        // Cleared first because holders are reused: an entry matching neither case below must not
        // keep the previous row's label.
        holder.tvLogProgress.setText("");
        // A remark written by me shows who else may see or change it; a progress entry shows the
        // progress as a percentage, green at 100%.
        if ("bz".equals(log.getJllx()) && isMine(log.getRztxr())) {
            // brsfkg is tested before brsfkj, so an entry with both set to "1" shows 别人可改.
            if ("1".equals(log.getBrsfkg())) {
                holder.tvLogProgress.setText("别人可改");
            } else if ("1".equals(log.getBrsfkj())) {
                holder.tvLogProgress.setText("别人可见");
            } else {
                holder.tvLogProgress.setText("仅自己可见");
            }
            holder.tvLogProgress.setTextColor(Color.parseColor("#F9BD84"));
        } else if ("jz".equals(log.getJllx()) && !TextUtils.isEmpty(log.getRwjd())) {
            try {
                // Example: rwjd "0.5" formats as 50% and stays orange; "1" formats as 100% and
                // turns green. The format follows the default locale, and the green test compares
                // with the exact text 100%.
                String percent = NumberFormat.getPercentInstance().format(Float.valueOf(log.getRwjd()));
                holder.tvLogProgress.setText(percent);
                holder.tvLogProgress.setTextColor(Color.parseColor("100%".equals(percent) ? "#42AF22" : "#F9BD84"));
            } catch (NumberFormatException e) {
                // A non-numeric rwjd leaves the label blank instead of failing the bind.
                holder.tvLogProgress.setText("");
            }
        }

        holder.tvContent.setText(log.getRznr());

        // The delete listener made in onCreateViewHolder reads this position back.
        holder.tvDelete.setTag(i);
        // Only the entry's own author sees delete.
        holder.tvDelete.setVisibility(isMine(log.getRztxr()) ? View.VISIBLE : View.GONE);

        List<GetTaskMeetingResponse.TaskDetail.RzFjDs> images = log.getFjdsImgs();
        // Removed on each bind, since a reused holder still holds the previous entry's thumbnails
        // and they would pile up.
        holder.imagesGl.removeAllViews();
        if (images == null || images.isEmpty()) {
            holder.imagesGl.setVisibility(View.GONE);
        } else {
            holder.imagesGl.setVisibility(View.VISIBLE);
            holder.imagesGl.setColumnCount(4);
            // image is final so each click listener captures its own picture's URL.
            for (final GetTaskMeetingResponse.TaskDetail.RzFjDs image : images) {
                // Each thumbnail is 200 by 200 px with 20 px margins on all sides, so a cell is
                // 240 px wide and a full row of four needs 960 px.
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(200, 200));
                layoutParams.setMargins(20, 20, 20, 20);
                ImageView imageView = new ImageView(holder.imagesGl.getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The thumbnail's screen position and size travel with the URL in
                        // FullImageInfo.
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        FullImageInfo fullImageInfo = new FullImageInfo();
                        fullImageInfo.setLocationX(location[0]);
                        fullImageInfo.setLocationY(location[1]);
                        fullImageInfo.setWidth(view.getWidth());
                        fullImageInfo.setHeight(view.getHeight());
                        fullImageInfo.setImageUrl(image.getUrl());
                        // Sticky, so FullImageActivity receives it after it starts.
                        EventBus.getDefault().postSticky(fullImageInfo);
                        view.getContext().startActivity(new Intent(view.getContext(), FullImageActivity.class));
                    }
                });
                // Glide loads the URL into the view asynchronously.
                Glide.with(holder.imagesGl.getContext()).load(image.getUrl()).into(imageView);
                holder.imagesGl.addView(imageView);
            }
        }

        List<GetTaskMeetingResponse.TaskDetail.RzFjDs> files = log.getFjdsFiles();
        // Cleared for the same reuse reason as the image grid.
        holder.filesLayout.removeAllViews();
        if (files == null || files.isEmpty()) {
            holder.filesLayout.setVisibility(View.GONE);
        } else {
            holder.filesLayout.setVisibility(View.VISIBLE);
            for (GetTaskMeetingResponse.TaskDetail.RzFjDs file : files) {
                // Given the file list as parent only for its layout params; it is added explicitly
                // below.
                View view = LayoutInflater.from(holder.filesLayout.getContext())
                        .inflate(R.layout.item_log_file_jn, holder.filesLayout, false);
                ImageView fileIcon = (ImageView) view.findViewById(R.id.file_icon);
                TextView fileName = (TextView) view.findViewById(R.id.file_name);
                TextView fileSize = (TextView) view.findViewById(R.id.file_size);
                View fileWrapper = view.findViewById(R.id.file_wrapper);
                fileIcon.setImageResource(FileUtils.getIconByType(file.getWjmc()));
                fileName.setText(file.getWjmc());
                fileSize.setText(FileUtils.formatFileSize(file.getFsize()));
                // The file click listener reads the URL and name from these tags.
                fileWrapper.setTag(R.id.tag_url, file.getUrl());
                fileWrapper.setTag(R.id.tag_name, file.getWjmc());
                fileWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onFileClickListener != null) {
                            onFileClickListener.onClick(v);
                        }
                    }
                });
                holder.filesLayout.addView(view);
            }
        }

        String time = log.getRztxsj();
        // An empty or missing time shows nothing; otherwise DateUtils.s2d2s reformats it.
        holder.tvLogTime.setText(TextUtils.isEmpty(time) ? "" : DateUtils.s2d2s(time));

        List<GetTaskMeetingResponse.TaskDetail.JinzhanBean.Dzr> likes = log.getDzList();
        // getDzList must return a list, possibly empty, since it is used without a null check; an
        // empty list hides the likes line.
        if (likes.isEmpty()) {
            holder.tvLike.setVisibility(View.GONE);
        } else {
            StringBuilder s = new StringBuilder();
            for (GetTaskMeetingResponse.TaskDetail.JinzhanBean.Dzr dzr : likes) {
                // Commas go only between names: likers X and Y give "X,Y" with none trailing.
                if (s.length() > 0) {
                    s.append(",");
                }
                s.append(dzr.getEmpname());
            }
            holder.tvLike.setText(s.toString());
            holder.tvLike.setVisibility(View.VISIBLE);
        }

        List<GetTaskMeetingResponse.TaskDetail.JinzhanBean.Comment> comments = log.getCommentList();
        // getCommentList is likewise used without a null check.
        holder.rvComment.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        holder.rvComment.setNestedScrollingEnabled(false);
        // A fresh comment adapter and layout manager are set on every bind, so nothing from a
        // previous entry's comments carries over.
        MeetingCommentAdapter commentAdapter = new MeetingCommentAdapter(R.layout.item_task_comment);
        holder.rvComment.setLayoutManager(new LinearLayoutManager(holder.rvComment.getContext()));
        holder.rvComment.setAdapter(commentAdapter);
        commentAdapter.setNewData(comments);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return logs == null ? 0 : logs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLogUser;
        final TextView tvLogProgress;
        final TextView tvLogTime;
        final TextView tvContent;
        final GridLayout imagesGl;
        final LinearLayout filesLayout;
        final TextView tvDelete;
        final TextView tvLike;
        final RecyclerView rvComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // AutoUtils.autoSize scales the inflated row for the screen before the views are
            // looked up once per holder.
            AutoUtils.autoSize(itemView);
            tvLogUser = (TextView) itemView.findViewById(R.id.tv_log_user);
            tvLogProgress = (TextView) itemView.findViewById(R.id.tv_log_progress);
            tvLogTime = (TextView) itemView.findViewById(R.id.tv_log_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            imagesGl = (GridLayout) itemView.findViewById(R.id.tv_imgs);
            filesLayout = (LinearLayout) itemView.findViewById(R.id.tv_files);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            tvLike = (TextView) itemView.findViewById(R.id.tv_like);
            rvComment = (RecyclerView) itemView.findViewById(R.id.rv_comment);
        }
    }

    public void setOnFileClickListener(View.OnClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the bind position stored in the delete view's tag.
     */
    public interface OnItemClickListener {
        void onDeleteClick(View view, int position);
    }
}
