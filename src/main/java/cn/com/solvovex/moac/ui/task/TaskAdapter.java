/*
 * Holds its own copy of the task list and binds each task to an item_sub_task row: the title,
 * creator, person in charge, a progress text and an optional state stamp. Click and long-click
 * listeners are wired once per holder in onCreateViewHolder and look up the task by the holder's
 * current adapter position when the event fires, so they stay correct after rows are inserted.
 * refresh swaps the whole list and redraws everything, while add appends and reports only the new
 * range to the RecyclerView.
 */
package cn.com.solvovex.moac.ui.task;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the task tab: title, creator, person in charge, progress and a stamp for overdue or
 * finished tasks. refresh replaces the rows (first page), add appends them (next pages).
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    /**
     * Owned by the adapter. Incoming lists are copied element by element, so later changes to a
     * caller's list do not reach the rows.
     */
    private final List<Task> mTasks = new ArrayList<>();
    private OnTaskClickListener mOnTaskClickListener;
    private OnTaskLongClickListener mOnTaskLongClickListener;

    public TaskAdapter() {
    }

    /**
     * A null list gives an empty adapter.
     */
    public TaskAdapter(List<Task> tasks) {
        if (tasks != null) {
            mTasks.addAll(tasks);
        }
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.mOnTaskClickListener = listener;
    }

    public void setOnTaskLongClickListener(OnTaskLongClickListener listener) {
        this.mOnTaskLongClickListener = listener;
    }

    /**
     * A null argument simply clears the rows.
     */
    public void refresh(List<Task> tasks) {
        mTasks.clear();
        if (tasks != null) {
            mTasks.addAll(tasks);
        }
        notifyDataSetChanged();
    }

    public void add(List<Task> tasks) {
        // Null or empty pages return without notifying. Example: with 10 rows, adding 5 gives
        // start = 10 and reports rows 10 to 14 as inserted.
        if (tasks == null || tasks.isEmpty()) return;
        int start = mTasks.size();
        mTasks.addAll(tasks);
        notifyItemRangeInserted(start, tasks.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_task, parent, false);
        final ViewHolder holder = new ViewHolder(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time. It is NO_POSITION while the
                // holder is being removed or before a data change is laid out, and such clicks are
                // ignored.
                int position = holder.getAdapterPosition();
                if (mOnTaskClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnTaskClickListener.onTaskClick(mTasks.get(position), v);
                }
            }
        });
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returning false leaves the long press unconsumed when there is no listener or no
                // valid position.
                if (mOnTaskLongClickListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                mOnTaskLongClickListener.onTaskLongClick(mTasks.get(position), v);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Task task = mTasks.get(position);
        holder.tvTaskName.setText(task.getRwbt());
        holder.tvTaskUser.setText(task.getRwcjrname());
        holder.tvTaskFzr.setText(task.getRwfzrname());
        String progress;
        // getProgressPercent can throw NumberFormatException. In that case the raw rwjd value is
        // shown as it is.
        try {
            progress = task.getProgressPercent();
        } catch (NumberFormatException e) {
            progress = task.getRwjd();
        }
        holder.tvTaskProgress.setText(progress);
        // "cq" overdue, "ywc" finished; anything else (also null) shows no stamp.
        if ("cq".equals(task.getRwwcqk())) {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.mipmap.icon_stamp_ycq);
        } else if ("ywc".equals(task.getRwwcqk())) {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.mipmap.icon_stamp_ywc);
        } else {
            // Holders are recycled, so the stamp must be hidden here, or a stamp from an earlier
            // task would stay on this row.
            holder.ivState.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mTasks.size();
    }

    public interface OnTaskClickListener {
        void onTaskClick(Task task, View v);
    }

    public interface OnTaskLongClickListener {
        void onTaskLongClick(Task task, View v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTaskName;
        TextView tvTaskUser;
        TextView tvTaskFzr;
        TextView tvTaskProgress;
        ImageView ivState;

        ViewHolder(View itemView) {
            super(itemView);
            tvTaskName = (TextView) itemView.findViewById(R.id.tv_task_name);
            tvTaskUser = (TextView) itemView.findViewById(R.id.tv_task_user);
            tvTaskFzr = (TextView) itemView.findViewById(R.id.tv_task_fzr);
            tvTaskProgress = (TextView) itemView.findViewById(R.id.tv_task_progress);
            ivState = (ImageView) itemView.findViewById(R.id.iv_state);
        }
    }
}
