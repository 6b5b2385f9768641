/*
 * Shows LeaderBean.DataBean records as leader_item rows, each with five labeled text fields and a
 * status line colored by its status text and by the static UploadFile.role. The constructor swaps
 * a null list for an empty one, and getData and setData read or replace the backing list. Each
 * holder gets one click listener in onCreateViewHolder, and onBindViewHolder writes the row's
 * position into the item view's tag. The listener reads that tag and hands the position to
 * OnItemClickListener, so a row must be bound before its clicks mean anything.
 */
package cn.com.solvovex.moac.ui.visit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.visit.bean.LeaderBean;
import cn.com.solvovex.moac.ui.visit.uploadUtil.UploadFile;

import java.util.ArrayList;
import java.util.List;

public class LeaderAdapter extends RecyclerView.Adapter<LeaderAdapter.ViewHolder> {

    /**
     * Used only to resolve the status colors in onBindViewHolder.
     */
    Context mContext;
    private List<LeaderBean.DataBean> data;
    private int type = 0;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public LeaderAdapter(Context context, List<LeaderBean.DataBean> data, OnItemClickListener itemClickListener) {
        this.data = data;
        this.mContext = context;
        onItemClickListener = itemClickListener;
        // A null list becomes an empty ArrayList, so getItemCount returns 0 instead of throwing.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<LeaderBean.DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list by reference and notifies nothing; call notifyDataSetChanged or a similar
     * method afterwards so visible rows are rebound.
     */
    public void setData(List<LeaderBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.leader_item, parent, false);
        final ViewHolder vh = new ViewHolder(itemView);
        // Created once per holder, not per bind; the cast unboxes the Integer position that
        // onBindViewHolder last stored in the tag.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick((int) view.getTag());
            }
        });

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv1.setText("投诉主体：" + data.get(position).getTszt());
        holder.tv2.setText("信访人：" + data.get(position).getXfrxm());
        holder.tv3.setText("登记单位：" + data.get(position).getDjdw());
        holder.tv_no.setText("信访件编号:" + data.get(position).getXfjlsh());
        holder.tv4.setText("办结截至时间：" + data.get(position).getXbjzrq());
        // Resets the status color first because a recycled holder still has the color of the row
        // it last showed; without this, an unmatched status would keep a stale color.
        holder.tv_ps_type.setTextColor(holder.defaultPsTypeColors);

        // "LD".equalsIgnoreCase(...) is false for a null role, so a null role takes the else
        // branch; for "LD" or "ld", both "待批示" and "待审批" get visit_dsp.
        if ("LD".equalsIgnoreCase(UploadFile.role)) {
            holder.tv_ps_type.setText(data.get(position).getZt());
            // Switching on a String throws NullPointerException for null, so getZt() must return a
            // value. Statuses not listed here keep the layout's default text color.
            switch (data.get(position).getZt()) {
                case "待批示":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_dsp));
                    break;
                case "待审批":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_dsp));
                    break;
                case "已办结":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_lan2));
                    break;
                case "办结待审批":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_lan2));
                    break;
            }
        } else {
            holder.tv_ps_type.setText(data.get(position).getZt());
            switch (data.get(position).getZt()) {
                case "已办结":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_lan2));
                    break;
                case "办结待审批":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_dsp));
                    break;
                case "办理中":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_lv));
                    break;
                case "被退回":
                    holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.gw_txt3));
                    break;
            }
        }

        // Must run on every bind, because a recycled row can now stand for a different position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the six text views once per inflated row so binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ps_type;
        TextView tv_no;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        ColorStateList defaultPsTypeColors;

        public ViewHolder(View itemview) {
            super(itemview);

            tv1 = (TextView) itemview.findViewById(R.id.tv1);
            tv2 = (TextView) itemview.findViewById(R.id.tv2);
            tv3 = (TextView) itemview.findViewById(R.id.tv3);
            tv4 = (TextView) itemview.findViewById(R.id.tv4);
            tv_no = (TextView) itemview.findViewById(R.id.tv_no);
            tv_ps_type = (TextView) itemview.findViewById(R.id.tv_ps_type);
            // Read once, right after inflation and before any bind changes it, so it holds the
            // leader_item layout's own colors that every bind restores.
            defaultPsTypeColors = tv_ps_type.getTextColors();
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
