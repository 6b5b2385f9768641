/*
 * Shows the picked images as thumbnails loaded from local file paths and lets the user remove
 * them. Removal deletes entries straight from the list given to the constructor, so the caller's
 * own list loses the path too.
 */
package cn.com.solvovex.moac.ui.task.tasklog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.solvovex.moac.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Thumbnails of the images picked for a task log (local paths). A click on the delete mark drops
 * the image from the list.
 */
public class TaskLogImgAdapter extends RecyclerView.Adapter<TaskLogImgAdapter.ViewHolder> {
    private List<String> imgList;

    public TaskLogImgAdapter(List<String> imgList) {
        this.imgList = imgList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_log_img, parent, false));
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens. NO_POSITION means the holder is no
                // longer tied to an item, and removing at that index would throw.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    imgList.remove(position);
                    // Only the removed item is notified rather than the whole set, which keeps the
                    // remaining thumbnails' positions in step with the list.
                    notifyItemRemoved(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(holder.ivImg.getContext()).load(new File(imgList.get(position))).into(holder.ivImg);
    }

    @Override
    public int getItemCount() {
        return imgList == null ? 0 : imgList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_log_img);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_log_img_delete);
        }
    }
}
