/*
 * Shows department task summaries as RecyclerView rows and reports taps on them. Rows come from an
 * internal list that refreshData replaces outright and appendData extends, and each method sends
 * the matching notify call so the view redraws accordingly. onBindViewHolder maps one DepTaskAbs
 * onto text fields, a progress value and five flag icons. VH binds its views and, on a tap, looks
 * up the task at its current adapter position and passes it to the listener given through
 * setItemClickListener.
 */
package cn.com.solvovex.moac.ui.deptask.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DepTaskAbs;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.custom.NumberProgressBarGradient;
import cn.com.solvovex.moac.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.VH> {

    /**
     * refreshData and appendData copy elements into this list, so a caller changing its own list
     * later does not alter the rows.
     */
    private final List<DepTaskAbs> tasks = new ArrayList<>();
    private ItemClickListener<DepTaskAbs> itemClickListener;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dep_task_lis, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        DepTaskAbs task = tasks.get(position);
        holder.titleTv.setText(task.getTitle());
        holder.contentTv.setText(task.getContent());

        // TextUtils.isEmpty is true for null or zero-length, so both get the fixed text; otherwise
        // the deadline is reformatted by DateUtils.s2d2s and a suffix is appended.
        if (TextUtils.isEmpty(task.getDeadline())) {
            holder.deadlineTv.setText("没有时间限制");
        } else {
            String deadline = DateUtils.s2d2s(task.getDeadline()) + " 超期";
            holder.deadlineTv.setText(deadline);
        }
        holder.respDepTv.setText(task.getRespDep());
        holder.respPerTv.setText(task.getRespPerson());
        holder.progressPb.setProgress(task.getProgress());

        // Every flag is set both ways on each bind because a recycled holder keeps the previous
        // row's visibility; GONE lets absent icons take no space.
        holder.urgeFlagIv.setVisibility(task.hasUrgeFlag() ? View.VISIBLE : View.GONE);
        holder.chargeFlagIv.setVisibility(task.hasMyChargeFlag() ? View.VISIBLE : View.GONE);
        holder.finishFlagIv.setVisibility(task.hasFinishFlag() ? View.VISIBLE : View.GONE);
        holder.overdueFlagIv.setVisibility(task.hasOverDueFlag() ? View.VISIBLE : View.GONE);
        holder.warningFlagIv.setVisibility(task.hasWarningFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Non-static inner class so onClick can reach the adapter's tasks list and listener.
     */
    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_content)
        TextView contentTv;
        @BindView(R.id.pb_progress)
        NumberProgressBarGradient progressPb;

        @BindView(R.id.tv_deadline)
        TextView deadlineTv;
        @BindView(R.id.tv_resp_dep)
        TextView respDepTv;
        @BindView(R.id.tv_resp_per)
        TextView respPerTv;

        @BindView(R.id.iv_flag_urge)
        ImageView urgeFlagIv;
        @BindView(R.id.iv_flag_charge)
        ImageView chargeFlagIv;
        @BindView(R.id.iv_flag_overdue)
        ImageView overdueFlagIv;
        @BindView(R.id.iv_flag_warning)
        ImageView warningFlagIv;
        @BindView(R.id.iv_flag_finish)
        ImageView finishFlagIv;

        public VH(View itemView) {
            super(itemView);
            // The whole row is the click target, not any single child view.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                int position = getAdapterPosition();
                // NO_POSITION (-1) appears while the holder is being removed or a full data change
                // has not been laid out yet; the tap is dropped rather than indexing tasks with
                // -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The task is read at tap time, so the listener gets the task currently shown at
                // that position.
                itemClickListener.onItemCLick(tasks.get(position), position);
            }
        }
    }

    public void setItemClickListener(ItemClickListener<DepTaskAbs> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list leaves the adapter empty; notifyDataSetChanged then rebinds every visible row.
     */
    public void refreshData(List<DepTaskAbs> tasks) {
        this.tasks.clear();
        if (tasks != null) {
            this.tasks.addAll(tasks);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<DepTaskAbs> tasks) {
        // Example: with 20 rows and 10 new tasks, previousCount is 20 and the insert notice covers
        // positions 20 to 29, so existing rows are not rebound; a null list changes nothing and
        // sends no notice.
        if (tasks != null) {
            int previousCount = this.tasks.size();
            this.tasks.addAll(tasks);
            notifyItemRangeInserted(previousCount, tasks.size());
        }
    }
}
