/*
 * Shows a task's progress and note log in a RecyclerView, one row per JinzhanBean from the list
 * given to the constructor. onCreateViewHolder inflates a row and attaches a single delete
 * listener. onBindViewHolder fills the row from its bean, building image thumbnails, file rows,
 * the list of likers and a nested comment list. The list is held by reference and exposed by
 * getData, so callers change it and notify the adapter themselves. Delete and file taps go to
 * listeners set from outside, and image taps open a full-screen viewer.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;
import cn.com.solvovex.moac.im.enity.FullImageInfo;
import cn.com.solvovex.moac.im.ui.activity.FullImageActivity;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FileUtils;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JnTaskLogAdapter extends RecyclerView.Adapter<JnTaskLogAdapter.ViewHolder> {

    /**
     * Receives taps on file rows; the view it gets carries the file's url and name as tags.
     */
    private View.OnClickListener onFileClickListener;

    /**
     * Backs the whole adapter; getItemCount and onBindViewHolder read it directly, so it must not
     * be null.
     */
    List<GetTaskDetailResponse.TaskDetail.JinzhanBean> rzvdsBeanList;

    private OnItemClickListener onItemClickListener;

    public JnTaskLogAdapter(List<GetTaskDetailResponse.TaskDetail.JinzhanBean> rzvdsBeanList) {
        this.rzvdsBeanList = rzvdsBeanList;
    }

    public List<GetTaskDetailResponse.TaskDetail.JinzhanBean> getData() {
        return rzvdsBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_log_jn, viewGroup, false));

        // Attached once per holder. It reads the position from the view tag, which every bind
        // overwrites, so it always reports the row the holder currently shows. Taps are dropped
        // while no listener is set.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) return;
                onItemClickListener.onDeleteClick(view, (Integer) view.getTag());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        GetTaskDetailResponse.TaskDetail.JinzhanBean rzvdsBean = rzvdsBeanList.get(i);
        // Called before getFjdsImgs and getFjdsFiles are read further down.
        rzvdsBean.initFjdsType();
        holder.tvLogUser.setText(rzvdsBean.getRztxrname());
        // A note row shows a visibility label only when the current user wrote it. brsfkg is
        // tested before brsfkj, so "1" in both reads as 别人可改.
        if ("bz".equals(rzvdsBean.getJllx()) &&
                !TextUtils.isEmpty(rzvdsBean.getRztxr()) &&
                rzvdsBean.getRztxr().equals(MvpApp.instance.getUser_2().getEmpno())) {//备注记录取相对应的字段
            if ("1".equals(rzvdsBean.getBrsfkg())) {
                holder.tvLogPregress.setText("别人可改");
            } else if ("1".equals(rzvdsBean.getBrsfkj())) {
                holder.tvLogPregress.setText("别人可见");
            } else {
                holder.tvLogPregress.setText("仅自己可见");
            }
            holder.tvLogPregress.setTextColor(Color.parseColor("#F9BD84"));
        } else if ("jz".equals(rzvdsBean.getJllx())) {//进展记录取任务进度
            // The percent format scales by 100, so an rwjd of "0.5" shows 50% and "1" shows 100%.
            // rwjd must parse as a float.
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            holder.tvLogPregress.setText(numberFormat.format(Float.valueOf(rzvdsBean.getRwjd())));
            // Only a value that formats exactly as "100%" gets #42AF22; any other progress uses
            // #F9BD84.
            if ("100%".equals(numberFormat.format(Float.valueOf(rzvdsBean.getRwjd())))) {
                holder.tvLogPregress.setTextColor(Color.parseColor("#42AF22"));
            } else {
                holder.tvLogPregress.setTextColor(Color.parseColor("#F9BD84"));
            }
        } else {
            // Other record types, and notes written by someone else, get an empty label so a
            // recycled row drops its old one.
            holder.tvLogPregress.setText("");
        }

        holder.tvContent.setText(rzvdsBean.getRznr());

        // The delete listener from onCreateViewHolder reads this position tag.
        holder.tvDelete.setTag(i);
        // Only the record's author sees delete; an empty rztxr hides it.
        if (!TextUtils.isEmpty(rzvdsBean.getRztxr()) && rzvdsBean.getRztxr().equals(MvpApp.instance.getUser_2().getEmpno())) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        // A null or empty image list hides the grid. Otherwise removeAllViews drops thumbnails
        // from an earlier bind before the new ones are added.
        if (rzvdsBean.getFjdsImgs() == null || rzvdsBean.getFjdsImgs().size() == 0) {
            holder.tvFJImgs.setVisibility(View.GONE);
        } else {
            holder.tvFJImgs.setVisibility(View.VISIBLE);
            holder.tvFJImgs.removeAllViews();
            final List<GetTaskDetailResponse.TaskDetail.RzFjDs> tuList = rzvdsBean.getFjdsImgs();
            // Four thumbnails per grid row, each 200 by 200 pixels with a margin of 20 on every
            // side; five images fill one row and one cell of the next.
            holder.tvFJImgs.setColumnCount(4);
            for (final GetTaskDetailResponse.TaskDetail.RzFjDs tp : tuList) {
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(200, 200));
                layoutParams.setMargins(20, 20, 20, 20);
                ImageView imageView = new ImageView(holder.tvFJImgs.getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The thumbnail's screen position and size go into FullImageInfo along
                        // with the url. The event is posted sticky, so it stays stored for
                        // subscribers that register after the post, and that post happens before
                        // the activity starts.
                        int[] viewPositions = new int[2];
                        view.getLocationOnScreen(viewPositions);
                        FullImageInfo fullImageInfo = new FullImageInfo();
                        fullImageInfo.setLocationX(viewPositions[0]);
                        fullImageInfo.setLocationY(viewPositions[1]);
                        fullImageInfo.setWidth(view.getWidth());
                        fullImageInfo.setHeight(view.getHeight());
                        fullImageInfo.setImageUrl(tp.getUrl());

                        EventBus.getDefault().postSticky(fullImageInfo);
                        view.getContext().startActivity(new Intent(view.getContext(), FullImageActivity.class));
                    }
                });
                Glide.with(holder.tvFJImgs.getContext())
                        .load(tp.getUrl())
                        .into(imageView);
                holder.tvFJImgs.addView(imageView);
            }
        }

        if (rzvdsBean.getFjdsFiles() == null || rzvdsBean.getFjdsFiles().size() == 0) {
            holder.tvFJFiles.setVisibility(View.GONE);
        } else {
            holder.tvFJFiles.setVisibility(View.VISIBLE);
            // Old file rows are removed as well, then one item_log_file_jn row is inflated per
            // file.
            holder.tvFJFiles.removeAllViews();
            for (GetTaskDetailResponse.TaskDetail.RzFjDs tp : rzvdsBean.getFjdsFiles()) {
                View view = LayoutInflater.from(holder.tvFJFiles.getContext())
                        .inflate(R.layout.item_log_file_jn, holder.tvFJFiles, false);
                // Binds that row's views; it is not kept after this iteration. The icon type is
                // the name from its last dot on, so "plan.docx" gives ".docx".
                ViewHolderFile viewHolderFile = new ViewHolderFile(view);
                // file names without an extension use the whole name
                viewHolderFile.fileIcon.setImageResource(FileUtils.getIconByType(tp.getWjmc().substring(Math.max(tp.getWjmc().lastIndexOf("."), 0))));
                viewHolderFile.fileName.setText(tp.getWjmc());
                // fsize arrives as a string and must parse as an int.
                viewHolderFile.fileSize.setText(FileUtils.formatFileSize(Integer.valueOf(tp.getFsize())));
                // The url and name are stored on the wrapper, which is the view passed to
                // onFileClickListener.
                viewHolderFile.fileWrapper.setTag(R.id.tag_url, tp.getUrl());
                viewHolderFile.fileWrapper.setTag(R.id.tag_name, tp.getWjmc());
                viewHolderFile.fileWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read at tap time, so one set after binding still
                        // gets taps.
                        if (onFileClickListener != null) {
                            onFileClickListener.onClick(view);
                        }
                    }
                });
                holder.tvFJFiles.addView(view);
            }
        }

        // A null or empty rztxsj leaves the time blank; otherwise DateUtils.s2d2s reformats it.
        String rzdate = "";
        if (rzvdsBean.getRztxsj() != null && !"".equals(rzvdsBean.getRztxsj())) {
            rzdate = rzvdsBean.getRztxsj();
            rzdate = DateUtils.s2d2s(rzdate);
        }

        holder.tvLogTime.setText(rzdate);

        //点赞列表
        List<GetTaskDetailResponse.TaskDetail.JinzhanBean.Dzr> dzList = rzvdsBean.getDzList();
        // dzList must not be null. The names are joined with commas and the trailing comma is cut,
        // so "A,B," becomes "A,B".
        if (dzList.size() > 0) {
            holder.tv_like.setVisibility(View.VISIBLE);
            StringBuilder s = new StringBuilder();
            for (GetTaskDetailResponse.TaskDetail.JinzhanBean.Dzr dzr : dzList) {
                s.append(dzr.getEmpname()).append(",");
            }
            String s1 = s.toString().substring(0, s.length() - 1);
            holder.tv_like.setText(s1);
        } else {
            holder.tv_like.setVisibility(View.GONE);
        }

        //评论列表
        if (rzvdsBean.getCommentList().size() > 0) {
            holder.rv_comment.setVisibility(View.VISIBLE);
        } else {
            holder.rv_comment.setVisibility(View.GONE);
        }
        // A fresh CommentAdapter and layout manager are set on every bind, even when the list is
        // hidden. Nested scrolling is off so the inner list scrolls with the outer one.
        holder.rv_comment.setNestedScrollingEnabled(false);
        CommentAdapter commentAdapter = new CommentAdapter(R.layout.item_task_comment);
        holder.rv_comment.setLayoutManager(new LinearLayoutManager(holder.rv_comment.getContext()));
        holder.rv_comment.setAdapter(commentAdapter);
        commentAdapter.setNewData(rzvdsBean.getCommentList());

    }

    @Override
    public int getItemCount() {
        return rzvdsBeanList.size();
    }

    /**
     * AutoUtils.autoSize runs on the inflated view before ButterKnife.bind fills these fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_log_user)
        TextView tvLogUser;
        @BindView(R.id.tv_log_progress)
        TextView tvLogPregress;
        @BindView(R.id.tv_log_time)
        TextView tvLogTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_imgs)
        GridLayout tvFJImgs;
        @BindView(R.id.tv_files)
        LinearLayout tvFJFiles;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.rv_comment)
        RecyclerView rv_comment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of one file row inside a log row, created for each file while binding.
     */
    public class ViewHolderFile {

        @BindView(R.id.file_wrapper)
        LinearLayout fileWrapper;
        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.file_name)
        TextView fileName;
        @BindView(R.id.file_size)
        TextView fileSize;


        public ViewHolderFile(View view) {
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnFileClickListener(View.OnClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the index the row had when it was last bound.
     */
    public interface OnItemClickListener {
        void onDeleteClick(View view, int position);
    }

}
