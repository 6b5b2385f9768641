/*
 * Lists the subtasks of a task detail, showing names, a percentage progress and an optional
 * completion stamp per row. Every row view shares the adapter itself as its click listener.
 * onBindViewHolder tags each row view with the bean it currently shows, and onClick reads that tag
 * to pass the bean to the registered OnSubTaskClickListener. Clicks are ignored until a listener
 * is set.
 */
package cn.com.solvovex.moac.ui.task.taskdetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetTaskDetailResponse;

import com.zhy.autolayout.utils.AutoUtils;

import java.text.NumberFormat;
import java.util.List;

public class SubTaskAdapter extends RecyclerView.Adapter<SubTaskAdapter.ViewHolder> implements View.OnClickListener {
    List<GetTaskDetailResponse.TaskDetail.ZrwvdsBean> zrwvdsBeanList;
    /**
     * May stay null. onClick then does nothing.
     */
    public OnSubTaskClickListener mOnSubTaskClickListener;

    public SubTaskAdapter(List<GetTaskDetailResponse.TaskDetail.ZrwvdsBean> zrwvdsBeanListIn) {
        this.zrwvdsBeanList = zrwvdsBeanListIn;
    }

    public void setOnSubTaskClickListener(OnSubTaskClickListener mOnSubTaskClickListener) {
        this.mOnSubTaskClickListener = mOnSubTaskClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View subItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_task, parent, false);
        ViewHolder holder = new ViewHolder(subItemView);
        // The one adapter-wide listener is set once per created holder, not on each bind.
        holder.itemView.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetTaskDetailResponse.TaskDetail.ZrwvdsBean zrwvdsBean = zrwvdsBeanList.get(position);
        holder.tvTaskUser.setText(zrwvdsBean.getRwcjrname());
        holder.tvTaskFzr.setText(zrwvdsBean.getRwfzrname());
        // Formats in the default locale, multiplying by 100: a value of 0.25 shows as "25%".
        NumberFormat percentFormat= NumberFormat.getPercentInstance();
        holder.tvTaskProgress.setText(percentFormat.format(Float.valueOf(zrwvdsBean.getRwjd())));
        holder.tvTaskName.setText(zrwvdsBean.getRwbt());
        // Rebinding refreshes the tag, so a recycled row reports the bean it shows now, not an
        // earlier one.
        holder.itemView.setTag(zrwvdsBean);

        // Every case sets the visibility, since a recycled row would otherwise keep the previous
        // row's stamp. "cq" and "ywc" show their own stamp, and any other value hides it.
        switch (zrwvdsBean.getRwwcqk()) {
            case "cq":
                holder.ivState.setVisibility(View.VISIBLE);
                holder.ivState.setImageResource(R.mipmap.icon_stamp_ycq);
                break;
            case "ywc":
                holder.ivState.setVisibility(View.VISIBLE);
                holder.ivState.setImageResource(R.mipmap.icon_stamp_ywc);
                break;
            case "":
                holder.ivState.setVisibility(View.GONE);
                break;
            default:
                holder.ivState.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return zrwvdsBeanList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnSubTaskClickListener == null) {
            return;
        } else {
            // The tag set in onBindViewHolder identifies which bean the clicked row shows.
            mOnSubTaskClickListener.onSubTaskClick(v, (GetTaskDetailResponse.TaskDetail.ZrwvdsBean) v.getTag());
        }
    }

    public interface OnSubTaskClickListener {
        void onSubTaskClick(View v, GetTaskDetailResponse.TaskDetail.ZrwvdsBean zrwvdsBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_task_user)
        TextView tvTaskUser;
        @BindView(R.id.tv_task_fzr)
        TextView tvTaskFzr;
        @BindView(R.id.tv_task_progress)
        TextView tvTaskProgress;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.iv_state)
        ImageView ivState;

        public ViewHolder(View itemView) {
            super(itemView);
            // Scales the row's dimensions before binding its views.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
