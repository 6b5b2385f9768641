/*
 * Renders documents into item_official_doc rows and reports taps and long taps by adapter
 * position. The screen owns the data: it fills getData and then notifies. Optional rows (send
 * time, receive time, cc person, cc time) are hidden when their value is empty, and their times
 * are reformatted through DateUtils. Click handlers are attached once per created holder and look
 * up the position when they fire, so binding only sets text and visibility.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.OfficialDocResponse;
import cn.com.solvovex.moac.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The documents of one tab (cxfw): title, number, type and send time, plus the receive and
 * cc rows when the document carries them. getData is the list the screen fills page by page.
 */
public class OfficialDocAdapter extends RecyclerView.Adapter<OfficialDocAdapter.ViewHolder> {

    /**
     * Final and exposed through getData. Callers add pages to it and clear it in place, and must
     * notify the adapter after each change.
     */
    private final List<OfficialDocResponse.Gw> data = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * The tab key this adapter was built for. getCxfw lets the screen pick the adapter that
     * matches the cxfw a page of results carries.
     */
    private final String cxfw;

    public OfficialDocAdapter(OnItemClickListener onItemClickListener, String cxfw) {
        this.onItemClickListener = onItemClickListener;
        this.cxfw = cxfw;
    }

    public List<OfficialDocResponse.Gw> getData() {
        return data;
    }

    public String getCxfw() {
        return cxfw;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_official_doc, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up at tap time rather than captured at creation, so it stays right after
                // inserts, removals and rebinding. NO_POSITION means the row is being removed or
                // its layout is still pending.
                int pos = vh.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int pos = vh.getAdapterPosition();
                if (onItemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemLongClickListener.onItemLongClick(pos);
                    // Returning true consumes the long press. With no listener, false leaves the
                    // press unconsumed for default handling.
                    return true;
                }
                return false;
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OfficialDocResponse.Gw gw = data.get(position);
        setText(holder.tvBt, gw.getBt());
        setText(holder.tvWh, gw.getWh());
        setText(holder.tvGwlx, gw.getGwlx_content());
        showRow(holder.llFwsj, holder.tvFwsj, gw.getFwsj());
        showRow(holder.llJssj, holder.tvJssj, gw.getJssj());
        // The cc row shows who copied the document; its time row the cc time.
        showRow(holder.llCsr, null, gw.getCsrname());
        setText(holder.tvCsr, gw.getCsrname());
        showRow(holder.llCssj, holder.tvCssj, gw.getCssj());
        if (holder.llDetail != null) {
            // Always collapsed on bind, so a recycled row never shows a detail section left open
            // by an earlier item.
            holder.llDetail.setVisibility(View.GONE);
        }
    }

    private static void setText(TextView tv, String text) {
        // Views may be missing from the layout, since findViewById then returns null. Null text
        // clears the view, so a recycled row loses its old value.
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
    }

    /**
     * Shows the row only when value is present; times come as yyyyMMddHHmmss and show as dates.
     */
    private static void showRow(View row, TextView tv, String value) {
        // Visibility is set on every bind in both directions, because recycled rows keep whatever
        // state the last item left behind.
        if (row != null) {
            row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        }
        // Empty values leave the text untouched, since the row is hidden anyway.
        if (tv != null && !TextUtils.isEmpty(value)) {
            tv.setText(DateUtils.s2d2sDate(value));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBt;
        TextView tvWh;
        TextView tvGwlx;
        View llFwsj;
        TextView tvFwsj;
        View llJssj;
        TextView tvJssj;
        View llCsr;
        TextView tvCsr;
        View llCssj;
        TextView tvCssj;
        View llDetail;

        ViewHolder(View itemView) {
            super(itemView);
            tvBt = (TextView) itemView.findViewById(R.id.tv_bt);
            tvWh = (TextView) itemView.findViewById(R.id.tv_wh);
            tvGwlx = (TextView) itemView.findViewById(R.id.tv_gwlx);
            llFwsj = itemView.findViewById(R.id.ll_fwsj);
            tvFwsj = (TextView) itemView.findViewById(R.id.tv_fwsj);
            llJssj = itemView.findViewById(R.id.ll_jssj);
            tvJssj = (TextView) itemView.findViewById(R.id.tv_jssj);
            llCsr = itemView.findViewById(R.id.ll_csr);
            tvCsr = (TextView) itemView.findViewById(R.id.tv_csr);
            llCssj = itemView.findViewById(R.id.ll_cssj);
            tvCssj = (TextView) itemView.findViewById(R.id.tv_cssj);
            llDetail = itemView.findViewById(R.id.ll_detail);
        }
    }
}
