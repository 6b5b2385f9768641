/*
 * Lists a task's observers by name, using the same row layout as the participant list. Each bind
 * sets a new click listener that captures that row's bean, so a click reports the id of the person
 * shown at that moment. mClickListener is read when the click happens, and a click does nothing
 * while it is unset.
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
 * A task's observers (gzzvds), one name per row. A click hands the person's id (rwgzz) on.
 */
public class TaskObserverAdapter extends RecyclerView.Adapter<TaskObserverAdapter.ViewHolder> {
    /**
     * Kept by reference and never changed here; a null list gives a count of zero.
     */
    private List<GetTaskDetailResponse.TaskDetail.GzzvdsBean> gzzvdsBeanList;
    private OnTaskContactClickListener mClickListener;

    public TaskObserverAdapter(List<GetTaskDetailResponse.TaskDetail.GzzvdsBean> gzzvdsBeanList) {
        this.gzzvdsBeanList = gzzvdsBeanList;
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
        final GetTaskDetailResponse.TaskDetail.GzzvdsBean bean = gzzvdsBeanList.get(position);
        holder.tvName.setText(bean.getGzzname());
        // The listener is replaced on every bind, so a recycled row never reports the id of the
        // observer it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onContactClick(bean.getRwgzz());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gzzvdsBeanList == null ? 0 : gzzvdsBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_contact_name);
        }
    }
}
