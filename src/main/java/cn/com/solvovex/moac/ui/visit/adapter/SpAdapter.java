/*
 * Shows SpBean.DataBean records in item_visit_handle rows, styled by the status text from getSpzt.
 * Rows with "待审批" get a filled white-text button and hide tv4 and tv5, while rows with "已审批" get
 * an outlined button and show those two lines. The row button opens ApprovalActivity for "待审批" and
 * ApprovalDetailActivity for any other status, passing the record's dwlzlsh value. Whole-row
 * clicks go to OnItemClickListener with the position stored in the row tag.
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
import cn.com.solvovex.moac.ui.visit.activity.ApprovalActivity;
import cn.com.solvovex.moac.ui.visit.activity.ApprovalDetailActivity;
import cn.com.solvovex.moac.ui.visit.bean.SpBean;

import java.util.ArrayList;
import java.util.List;

public class SpAdapter extends RecyclerView.Adapter<SpAdapter.ViewHolder> {

    /**
     * Resolves colors and starts the approval activities from the row button.
     */
    Context mContext;
    private List<SpBean.DataBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public SpAdapter(Context context, List<SpBean.DataBean> data, OnItemClickListener itemClickListener) {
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

    public List<SpBean.DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list by reference without notifying; call a notify method afterwards so rows
     * are rebound.
     */
    public void setData(List<SpBean.DataBean> data) {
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
        // A String switch needs getSpzt() to be non-null. Only the two listed statuses restyle the
        // row; any other value leaves the button, status color and tv4/tv5 visibility as the
        // recycled view last had them.
        switch (data.get(position).getSpzt()){
            case "待审批":
                holder.btn.setBackgroundResource(R.drawable.btn_visit_bg);
                holder.btn.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btn.setText("审批");
                holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_dsp));
                holder.tv4.setVisibility(View.GONE);
                holder.tv5.setVisibility(View.GONE);
                break;
            case "已审批":
                holder.btn.setBackgroundResource(R.drawable.btn_handle);
                holder.btn.setTextColor(mContext.getResources().getColor(R.color.visit_lan));
                holder.btn.setText("审批详情");
                holder.tv_ps_type.setTextColor(mContext.getResources().getColor(R.color.visit_lan2));
                holder.tv4.setVisibility(View.VISIBLE);
                holder.tv5.setVisibility(View.VISIBLE);
                break;
        }
        // Every text is set on each bind, including tv4 and tv5 while the "待审批" case keeps them
        // hidden.
        holder.tv_sfr.setText("信访人：" + data.get(position).getXfrxm());
        holder.tv_dw.setText("办结申请人：" + data.get(position).getSlrxm());
        holder.tv_time.setText("登记时间：" + data.get(position).getDjsj());
        holder.tv_no.setText("信访件编号：" + data.get(position).getXfjlsh());
        holder.tv4.setText("审批人："+data.get(position).getSprxm());
        holder.tv_ps_type.setText(data.get(position).getSpzt());

        holder.tv5.setText("审批时间："+data.get(position).getSpsj());


        // A new listener replaces the old one on each bind, so a recycled button opens the record
        // at its current position. The status is read again at click time: "待审批".equals returns
        // false for null, so a null or unknown status opens ApprovalDetailActivity.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it;
                if ("待审批".equals(data.get(position).getSpzt()))
                    it = new Intent(mContext, ApprovalActivity.class);
                else
                    it = new Intent(mContext, ApprovalDetailActivity.class);
                // Both target activities receive the record key under the same extra name,
                // "dwlzlsh".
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
     * item_visit_handle is shared with VisitHandleAdapter; here tv4 and tv5 carry the lines built
     * from getSprxm and getSpsj.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sfr;
        TextView tv_dw;
        TextView tv_time;
        TextView tv_no;
        TextView tv_ps_type;
        TextView tv4;
        TextView tv5;
        Button btn;

        public ViewHolder(View itemview) {
            super(itemview);
            tv_sfr = (TextView) itemview.findViewById(R.id.tv_sfr);
            tv_dw = (TextView) itemview.findViewById(R.id.tv_dw);
            tv_time = (TextView) itemview.findViewById(R.id.tv_time);
            tv4 = (TextView) itemview.findViewById(R.id.tv4);
            tv5 = (TextView) itemview.findViewById(R.id.tv5);
            btn = (Button) itemview.findViewById(R.id.btn);
            tv_no = (TextView) itemview.findViewById(R.id.tv_no);
            tv_ps_type = (TextView) itemview.findViewById(R.id.tv_ps_type);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
