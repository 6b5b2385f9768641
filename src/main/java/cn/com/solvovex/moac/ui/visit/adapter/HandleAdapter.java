/*
 * Shows handling records (BljlBean.DataBean) in RecyclerView rows built from handle_item, each
 * with the handler name, the entry time and a button. The button opens HandleDetailActivity for
 * the bound record, while a tap elsewhere on the row goes to the OnItemClickListener with the
 * position stored in the item view's tag. A row is bound before it can be clicked, and the click
 * handler casts that tag to Integer.
 */
package cn.com.solvovex.moac.ui.visit.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.visit.activity.HandleDetailActivity;
import cn.com.solvovex.moac.ui.visit.bean.BljlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerview的adapter
 */
public class HandleAdapter extends RecyclerView.Adapter<HandleAdapter.ViewHolder> {

    Context mContext;
    private List<BljlBean.DataBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * A null list becomes an empty ArrayList, so getItemCount returns 0.
     */
    public HandleAdapter(Context context, List<BljlBean.DataBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.mContext=context;
        this.onItemClickListener = onItemClickListener;

        if (this.data == null) {
            this.data = new ArrayList<BljlBean.DataBean>();
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<BljlBean.DataBean> getData() {
        return data;
    }

    /**
     * Swaps the reference with no null check or redraw; callers notify the adapter themselves.
     */
    public void setData(List<BljlBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.handle_item, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position written in onBindViewHolder; the listener is read at
                // click time, so one set later also reaches existing rows.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Passes the whole record as the "bean" extra to HandleDetailActivity; the extra needs
        // BljlBean.DataBean to implement Serializable.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent per click carries the record at the position captured when this
                // holder was last bound.
                Intent intent  =new Intent(mContext, HandleDetailActivity.class);
                intent.putExtra("bean", data.get(position));
                mContext.startActivity(intent);
            }
        });
        // Label plus field; a null field shows as the text null.
        holder.tv_blr.setText("办理人："+data.get(position).getTbrxm());
        holder.tv_time.setText("办理录入时间："+data.get(position).getTbsj());
        // Set on every bind because holders are reused at other positions and the row handler
        // casts this tag to Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int item);
    }

    /**
     * 自定义的Holder，保存Item的所有的组件
     */

    class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_blr;
        TextView tv_time;
        Button btn;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_blr =  itemView.findViewById(R.id.tv_blr);
            tv_time =  itemView.findViewById(R.id.tv_time);
            btn = (Button) itemView.findViewById(R.id.btn);

        }
    }
}
