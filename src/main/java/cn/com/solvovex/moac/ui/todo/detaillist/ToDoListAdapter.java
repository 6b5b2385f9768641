package cn.com.solvovex.moac.ui.todo.detaillist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse.TodoDetail;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Todo列表的Adapter
 *
 */
public class ToDoListAdapter extends RecyclerView.Adapter<ToDoListAdapter.ViewHolder> {

    private OnContentClickListener onItemClickListener;
    private List<TodoDetail> list;


    /**
     * The list is kept as given, so it must be mutable, because refresh, clear and add call clear
     * and addAll on it.
     */
    public ToDoListAdapter(List<TodoListByPdidResponse.TodoDetail> list) {

        this.list = list;
    }

    public void refresh(List<TodoDetail> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void add(List<TodoDetail> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Until a listener is set, clicks are dropped by the null checks in the holder.
     */
    public void setOnContentClickListener(OnContentClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_todo_list_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TodoDetail todoDetail = list.get(position);

        holder.nameTv.setText(todoDetail.getTlabel());
        holder.dateTv.setText(todoDetail.getTask_create_time());
        holder.tlsjTv.setText(todoDetail.getTlsj());

        // The claim-status block is hidden only in the weifang flavor; every other flavor shows
        // it.
        if (Flavor.weifang.match()) {
            holder.ll_assigned.setVisibility(View.GONE);
        } else {
            holder.ll_assigned.setVisibility(View.VISIBLE);
        }

        // The unread marker is hidden only for claimed items in weifang; unclaimed items there and
        // all items in other flavors show it.
        if (Flavor.weifang.match() && todoDetail.getIsassigned()) {
            holder.iv_unread.setVisibility(View.GONE);
        } else {
            holder.iv_unread.setVisibility(View.VISIBLE);
        }

        holder.assignedTv.setText(todoDetail.getIsassigned() ? "已签领" : "未签领");
        // The abort action shows only for claimed items whose getCanunclaimtask is "1"; equals
        // runs only after getIsassigned is true, so that value must be non-null for claimed items.
        holder.abortTv.setVisibility(todoDetail.getIsassigned() && todoDetail.getCanunclaimtask().equals("1") ? View.VISIBLE : View.GONE);
        // The last row hides its divider but keeps its space: with 3 items, position 2 gets
        // INVISIBLE and positions 0 and 1 get VISIBLE.
        holder.divider.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Other flavors never set tv_source, so it keeps its layout text; a null app name becomes
        // an empty string.
        if (Flavor.weinan.match() || Flavor.dazhou.match() || Flavor.weifang.match()) {
            holder.tv_source.setText(todoDetail.getAppname() != null ? "" + todoDetail.getAppname() : "");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_todo_name)
        TextView nameTv;
        @BindView(R.id.tv_todo_date)
        TextView dateTv;
        @BindView(R.id.tv_assigned)
        TextView assignedTv;
        @BindView(R.id.tv_abort)
        TextView abortTv;
        @BindView(R.id.tv_tlsj)
        TextView tlsjTv;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.ll_assigned)
        View ll_assigned;
        @BindView(R.id.iv_unread)
        ImageView iv_unread;
        @BindView(R.id.tv_source)
        TextView tv_source;

        /**
         * Click handlers are set once per holder and read the position at click time, so they stay
         * correct after rows are recycled; getAdapterPosition can return RecyclerView.NO_POSITION
         * while the adapter is updating.
         */
        ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);

            abortTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onDeAssignClick(getAdapterPosition());
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onDealClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * 定义Item内容的点击接口
     */
    public interface OnContentClickListener {
        void onDealClick(int position);

        void onDeAssignClick(int position);
    }


}
