/*
 * Shows one tab's projects in a RecyclerView, one item_project row each, and reports taps by list
 * position. The row list is owned here but handed out by getData, so whoever fills it must also
 * notify the adapter of the change for RecyclerView to redraw.
 */
package cn.com.solvovex.moac.ui.project;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ProjectResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Project rows of one tab: name, responsible unit, state and update time.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {
    /**
     * Final, so the list returned by getData is the same one this adapter reads for every bind and
     * count.
     */
    private final List<ProjectResponse.Project> data = new ArrayList<>();
    private final OnItemClickListener clickListener;

    public ProjectAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ProjectResponse.Project> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProjectResponse.Project project = data.get(position);
        holder.tvTitle.setText(project.getXmmc());
        holder.tvUnit.setText(project.getZrdw());
        holder.tvTime.setText(project.getGxsj());
        holder.tvState.setText(project.getXmzt());
        // The tag keeps the position at bind time and the click reads it back instead of capturing
        // position, so a recycled row reports the position of its latest bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (clickListener != null) {
                    clickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvUnit;
        TextView tvTime;
        TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            // Row views are looked up once per inflated row and reused on every rebind.
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
