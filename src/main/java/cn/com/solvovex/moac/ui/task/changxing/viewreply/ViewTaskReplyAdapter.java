/*
 * Shows one row per task reply, with the replier, reply state, time and message. The list is
 * stored by reference, so whoever owns it must call the notify methods after changing it. Each row
 * view is created from item_task_reply, and its text views are bound once in VH.
 */
package cn.com.solvovex.moac.ui.task.changxing.viewreply;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.TaskReply;

import java.util.List;

public class ViewTaskReplyAdapter extends RecyclerView.Adapter<ViewTaskReplyAdapter.VH> {
    private List<TaskReply> list;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public ViewTaskReplyAdapter(List<TaskReply> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_reply, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        TaskReply taskReply = list.get(position);
        holder.nameTv.setText(taskReply.getFpr());
        holder.repliedTv.setText(taskReply.getHfzt());
        holder.timeTv.setText(taskReply.getHfrq());
        // An empty or null message shows a fixed placeholder.
        holder.msgTv.setText(TextUtils.isEmpty(taskReply.getHfsm())?"未回复":taskReply.getHfsm());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_replied)
        TextView repliedTv;
        @BindView(R.id.tv_time)
        TextView timeTv;
        @BindView(R.id.tv_msg)
        TextView msgTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
