package cn.com.solvovex.moac.ui.workflow;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Work;

import java.util.List;

/**
 * The pending work items: label, application name and time of each; a tap reports the view and
 * the row position.
 */
public class WorkFlowAdapter extends RecyclerView.Adapter<WorkFlowAdapter.ViewHolder> {

    private final List<Work> mWorkList;
    private OnItemClickListener mListener;

    public WorkFlowAdapter(List<Work> workList) {
        // The list is held by reference, not copied; a null list is tolerated by getItemCount,
        // which then reports 0.
        this.mWorkList = workList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finished_work, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Work work = mWorkList.get(position);
        holder.tvTitle.setText(work.getTlabel());
        holder.tvContent.setText(work.getAppname());
        holder.tvTime.setText(work.getTlsj());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so moves are accounted
                // for; NO_POSITION, for a row being removed or not yet laid out, is skipped.
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWorkList == null ? 0 : mWorkList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
