/*
 * Shows VisiHandleBean.DataBean records in item_visit_handle rows, styled by the status text from
 * getPszt. A "待批示" row gets a filled white-text button and hides tv5, while a "已批示" row gets an
 * outlined button and shows tv5 with the getPsrxm value. The row button opens InstructionsActivity
 * for "待批示" and InstructionsDetailActivity for any other status, passing the record's dwlzlsh
 * value. Whole-row clicks report the position stored in the row tag to OnItemClickListener.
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
import cn.com.solvovex.moac.ui.visit.activity.InstructionsActivity;
import cn.com.solvovex.moac.ui.visit.activity.InstructionsDetailActivity;
import cn.com.solvovex.moac.ui.visit.bean.VisiHandleBean;

import java.util.ArrayList;
import java.util.List;

public class VisitHandleAdapter extends RecyclerView.Adapter<VisitHandleAdapter.ViewHolder> {

    /**
     * Resolves colors and starts the instruction activities from the row button.
     */
    Context mContext;
    private List<VisiHandleBean.DataBean> data;
    private int type = 0;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public VisitHandleAdapter(Context context, int type, List<VisiHandleBean.DataBean> data, OnItemClickListener itemClickListener) {
        this.data = data;
        this.type = type;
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

    public List<VisiHandleBean.DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list by reference without notifying; call a notify method afterwards so rows
     * are rebound.
     */
    public void setData(List<VisiHandleBean.DataBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_visit_handle, parent, false);
        final ViewHolder vh = new ViewHolder(itemView);
        // One listener per holder; it reads the Integer position that onBindViewHolder last put in
        // the tag.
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
        // A String switch needs getPszt() to be non-null. Only tv5 toggles here, and a status
        // other than the two listed leaves the button, status color and tv5 visibility from the
        // recycled view's previous row.
        switch (data.get(position).getPszt()){
            case "待批示":
                holder.btn.setBackgroundResource(R.drawable.btn_visit_bg);
                holder.btn.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btn.setText("批示");
                holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_dsp));
                holder.tv5.setVisibility(View.GONE);
                break;
            case "已批示":
                holder.btn.setBackgroundResource(R.drawable.btn_handle);
                holder.btn.setTextColor(mContext.getResources().getColor(R.color.visit_lan));
                holder.btn.setText("批示详情");
                holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_lan2));
                holder.tv5.setVisibility(View.VISIBLE);
                break;
        }

        // All labels are rewritten on every bind, so recycled rows never keep another record's
        // text.
        holder.tv_sfr.setText("信访人：" + data.get(position).getXfrxm());
        holder.tv_acceptance.setText("本单位受理人：" + data.get(position).getSlrxm());
        holder.tv_dw.setText("等级单位：" + data.get(position).getDjdw());
        holder.tv_time.setText("登记时间：" + data.get(position).getDjsj());
        holder.tv_no.setText("信访件编号：" + data.get(position).getXfjlsh());
        holder.tv_ps_type.setText(data.get(position).getPszt());

        // Set even while the "待批示" case keeps tv5 hidden.
        holder.tv5.setText("批示人："+data.get(position).getPsrxm());

        // A new listener replaces the old one on each bind. The status is read again at click
        // time, so "待批示" opens InstructionsActivity and any other value, null included, opens
        // InstructionsDetailActivity.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it;
                if ("待批示".equals(data.get(position).getPszt()))
                    it = new Intent(mContext, InstructionsActivity.class);
                else
                    it = new Intent(mContext, InstructionsDetailActivity.class);
                // Both target activities receive the record key under the extra name "dwlzlsh".
                it.putExtra("dwlzlsh", data.get(position).getDwlzlsh());
                mContext.startActivity(it);
            }
        });
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's views, looked up once at inflation; item_visit_handle is the same layout
     * SpAdapter inflates.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sfr;
        TextView tv_acceptance;
        TextView tv_dw;
        TextView tv_time;
        TextView tv_no;
        TextView tv_ps_type;
        TextView tv5;
        Button btn;

        public ViewHolder(View itemview) {
            super(itemview);
            tv_sfr = (TextView) itemview.findViewById(R.id.tv_sfr);
            tv_dw = (TextView) itemview.findViewById(R.id.tv_dw);
            tv_time = (TextView) itemview.findViewById(R.id.tv_time);
            // Looked up by id tv4, the view SpAdapter uses for its getSprxm line. No branch here
            // changes its visibility, so it shows the getSlrxm line for every status.
            tv_acceptance = (TextView) itemview.findViewById(R.id.tv4);
            btn = (Button) itemview.findViewById(R.id.btn);
            tv_no = (TextView) itemview.findViewById(R.id.tv_no);
            tv_ps_type = (TextView) itemview.findViewById(R.id.tv_ps_type);
            tv5 = (TextView) itemview.findViewById(R.id.tv5);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
