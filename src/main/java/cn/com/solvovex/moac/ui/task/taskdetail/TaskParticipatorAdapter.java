/*
 * Lists a task's participants by name in the item_task_contact row, the same layout the observer
 * list uses. onBindViewHolder sets the name and a new click listener that captures that row's
 * bean, so a click reports the rwcyz of the person shown now. mClickListener is looked up when the
 * click happens, and clicks are dropped while it is null.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;

import java.util.List;

/**
 * A task's participants (cyzvds), one name per row. A click hands the person's id (rwcyz) on.
 */
public class TaskParticipatorAdapter extends RecyclerView.Adapter<TaskParticipatorAdapter.ViewHolder> {
    /**
     * Kept by reference and not modified by the adapter; when the list is null the count is zero.
     */
    private List<GetTaskDetailResponse.TaskDetail.CyzvdsBean> cyzvdsBeanList;
    private OnTaskContactClickListener mClickListener;

    public TaskParticipatorAdapter(List<GetTaskDetailResponse.TaskDetail.CyzvdsBean> cyzvdsBeanList) {
        this.cyzvdsBeanList = cyzvdsBeanList;
    }

    public void setClickListener(OnTaskContactClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetTaskDetailResponse.TaskDetail.CyzvdsBean bean = cyzvdsBeanList.get(position);
        holder.tvName.setText(bean.getCyzname());
        // Rebinding swaps the listener along with the name, so a reused row cannot report a
        // participant it displayed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onContactClick(bean.getRwcyz());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cyzvdsBeanList == null ? 0 : cyzvdsBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_contact_name);
        }
    }
}
