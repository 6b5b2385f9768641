/*
 * Binds BlBean.DataBean records to RecyclerView rows inflated from item_bj, restyling each row's
 * button and status text from the record's getBlzt() value. onCreateViewHolder installs one row
 * click handler per holder that reads the position from the item view's tag, and onBindViewHolder
 * rewrites that tag on every bind, so a row can be clicked only after it has been bound. The row
 * button skips the click listener and starts HandleActivity directly with the bound record. The
 * list is kept by reference and setData does not notify, so callers trigger any redraw themselves.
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
import cn.com.solvovex.moac.ui.visit.activity.HandleActivity;
import cn.com.solvovex.moac.ui.visit.bean.BlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerview的adapter
 */
public class BlAdapter extends RecyclerView.Adapter<BlAdapter.ViewHolder> {

    Context mContext;
    private List<BlBean.DataBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * A null list becomes an empty ArrayList, so getItemCount returns 0 instead of throwing; the
     * context is kept for resource colours and for starting HandleActivity.
     */
    public BlAdapter(Context context, List<BlBean.DataBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        this.mContext=context;
        this.onItemClickListener = onItemClickListener;

        if (this.data == null) {
            this.data = new ArrayList<BlBean.DataBean>();
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<BlBean.DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no copy, no null check and no redraw, so a null here
     * makes the next getItemCount throw.
     */
    public void setData(List<BlBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bj, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set later through
                // setOnItemClickListener also reaches existing rows.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null status throws NullPointerException, since a String switch calls hashCode; any
        // status other than the two cases skips the restyling, so the row keeps whatever button,
        // colours and tv5/tv6 visibility its recycled holder last had.
        switch (data.get(position).getBlzt()) {
            case "办理中":
                holder.btn.setBackgroundResource(R.drawable.btn_visit_bg);
                holder.btn.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btn.setText("批示");
                holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_dsp));
                holder.tv5.setVisibility(View.GONE);
                holder.tv6.setVisibility(View.GONE);
                break;

            case "办结待审批":

                holder.btn.setBackgroundResource(R.drawable.btn_handle);
                holder.btn.setTextColor(mContext.getResources().getColor(R.color.visit_lan));
                holder.btn.setText("批示详情");
                holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_lan2));
                // Only this second status shows tv5 and tv6 while the first hides them, so each
                // case sets both to undo the other on recycled holders.
                holder.tv5.setVisibility(View.VISIBLE);
                holder.tv6.setVisibility(View.VISIBLE);
                break;
        }

        // Each line is a fixed label plus the field; a null field prints as the text null through
        // string concatenation.
        holder.tv_sfr.setText("信访人：" + data.get(position).getXfrxm());
        holder.tv4.setText("办理人：" + data.get(position).getBlrxm());
        holder.tv_dw.setText("等级单位：" + data.get(position).getDjdw());
        holder.tv_jzsj.setText("办结截至时间：" + data.get(position).getXbjzrq());
        holder.tv_ps_type.setText(data.get(position).getBlzt());
        holder.tv5.setText("送审时间：" + data.get(position).getSssj());
        holder.tv6.setText("办结审批人：" + data.get(position).getBjspr());

        // Opens HandleActivity with the whole row as the "bean" extra; the extra needs
        // BlBean.DataBean to implement Serializable.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HandleActivity.class);
                intent.putExtra("bean", data.get(position));
                mContext.startActivity(intent);
            }
        });
        // This is the Integer that the handler from onCreateViewHolder casts back; it is set on
        // every bind because holders move between positions.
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


        TextView tv_sfr;
        TextView tv_dw;
        TextView tv_ps_type;
        TextView tv_no;
        Button btn;
        TextView tv_jzsj;
        TextView tv5;
        TextView tv6;
        TextView tv4;
        TextView tv7;
        TextView tv8;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sfr =  itemView.findViewById(R.id.tv_sfr);
            tv_dw =  itemView.findViewById(R.id.tv_dw);
            tv_jzsj = itemView.findViewById(R.id.tv_jzsj);

            tv4 = itemView.findViewById(R.id.tv4);
            btn = (Button) itemView.findViewById(R.id.btn);

            tv_no = itemView.findViewById(R.id.tv_no);
            tv_ps_type = itemView.findViewById(R.id.tv_ps_type);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            tv7 = itemView.findViewById(R.id.tv7);
            tv8 = itemView.findViewById(R.id.tv8);
        }
    }
}
