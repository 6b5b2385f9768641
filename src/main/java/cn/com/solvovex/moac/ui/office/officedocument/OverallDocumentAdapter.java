/*
 * Renders a list of DocDataBean records as RecyclerView rows, each showing several text fields and
 * an urgency badge, and reports row taps to a click listener by position. onBindViewHolder stores
 * each row's position as the view tag, and the click handler set in onCreateViewHolder reads it
 * back, so a tap reports the position from the row's last bind. setData only replaces the list
 * reference; this class never notifies the RecyclerView itself.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.office.officedocument.bean.DocDataBean;
import cn.com.solvovex.moac.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OverallDocumentAdapter extends RecyclerView.Adapter<OverallDocumentAdapter.ViewHolder> {
    /**
     * Kept non-null by the constructor; setData stores whatever list it receives without copying
     * it.
     */
    private List<DocDataBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Used only to resolve the badge text colours in onBindViewHolder.
     */
    Context mContext;

    public OverallDocumentAdapter(Context context, List<DocDataBean> data, OnItemClickListener onItemClickListener) {
        this.data = data;
        mContext = context;
        this.onItemClickListener = onItemClickListener;
        if (this.data == null) this.data = new ArrayList<>();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<DocDataBean> getData() {
        return data;
    }

    public void setData(List<DocDataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overall_doc, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener field is read at tap time, not when the holder is made, so
        // setOnItemClickListener also affects rows already created. With no listener set, a tap
        // does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The cast relies on onBindViewHolder having stored this row's Integer
                    // position as the tag.
                    onItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_bt.setText(data.get(position).getBt());
        holder.tv_wh.setText(data.get(position).getWh());
        holder.tv_sw_time.setText(DateUtils.s2d2s(data.get(position).getJssj()));
        // Only the string "0" shows 否; a null value, "1" or any other value shows 是, because
        // "0".equalsIgnoreCase(null) is false.
        if ("0".equalsIgnoreCase(data.get(position).getBjbz())) {
            holder.tv_is_bj.setText("否");
        } else {
            holder.tv_is_bj.setText("是");
        }
        holder.tv_blhj.setText(data.get(position).getDqclhj());
        holder.tv_fwdw.setText(data.get(position).getFwdwmc());
        // Codes "1" to "4" each set text, background and colour together. For example, "3" gives
        // 加急 with bg_gw3 and gw_txt3. Any other code leaves tv_jjcd blank.
        holder.tv_jjcd.setText("");
        // Holders are recycled, so clearing text and background first keeps a row with an
        // unrecognised code from showing the badge of the row bound there before.
        holder.tv_jjcd.setBackgroundResource(0);
        // A switch on a String throws NullPointerException if getJjcd returns null.
        switch (data.get(position).getJjcd()){
            case "1":
                holder.tv_jjcd.setText("普通");
                holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw1);
                holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt1));
                break;
            case "2":
                holder.tv_jjcd.setText("平急");
                holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw2);
                holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt2));
                break;
            case "3":
                holder.tv_jjcd.setText("加急");
                holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw3);
                holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt3));
                break;
            case "4":
                holder.tv_jjcd.setText("特急");
                holder.tv_jjcd.setBackgroundResource(R.drawable.bg_gw4);
                holder.tv_jjcd.setTextColor(mContext.getResources().getColor(R.color.gw_txt4));
                break;
        }
        // The click handler in onCreateViewHolder reads this tag back to report which row was
        // tapped.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, including one swapped in through setData.
        return data.size();
    }

    /**
     * Finds the seven text views once for each inflated row, so onBindViewHolder only sets their
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_bt;
        TextView tv_wh;
        TextView tv_sw_time;
        TextView tv_is_bj;
        TextView tv_blhj;
        TextView tv_fwdw;
        TextView tv_jjcd;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_bt = (TextView) itemView.findViewById(R.id.tv_bt);
            tv_wh = (TextView) itemView.findViewById(R.id.tv_wh);
            tv_sw_time = (TextView) itemView.findViewById(R.id.tv_sw_time);
            tv_is_bj = (TextView) itemView.findViewById(R.id.tv_is_bj);
            tv_blhj = (TextView) itemView.findViewById(R.id.tv_blhj);
            tv_fwdw = (TextView) itemView.findViewById(R.id.tv_fwdw);
            tv_jjcd = (TextView) itemView.findViewById(R.id.tv_jjcd);
        }
    }

}
