/*
 * Feeds an endlessly looping notice ticker. Whenever the adapter holds any notices, it reports
 * Integer.MAX_VALUE items and maps each position back onto its own list with a modulo. Scrolling
 * forward therefore never reaches an end. update replaces the contents and redraws. A tap goes to
 * the optional ItemClickListener with the wrapped index.
 */
package cn.com.solvovex.moac.ui.home.modules.notice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Notice;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.VH> {

    private List<Notice> list = new ArrayList<>();
    private ItemClickListener<Notice> itemClickListener;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_notice_content, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Maps the virtual position onto the real list: with 3 notices, position 7 shows notice 7
        // % 3 = 1. This only runs while getItemCount is non-zero, so list is not empty here.
        int i = position % list.size();
        Notice notice = list.get(i);
        holder.contentTv.setText(notice.getBt());
        // The publish-time string is reformatted through DateUtils.s2d2s before it is shown.
        String dateStr = DateUtils.s2d2s(notice.getFbsj());
        holder.dateTv.setText(dateStr);
    }

    public void update(List<Notice> list) {
        this.list.clear();
        // The elements are copied into the adapter's own list. Later changes to the caller's list
        // do not show until update is called again.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置项目监听器
     * @param itemClickListener
     */
    public void setItemClickListener(ItemClickListener<Notice> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0 items, so binding and clicks never take a modulo by zero.
        // Otherwise the huge count makes the list effectively endless.
        return list.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_date) TextView dateTv;
        @BindView(R.id.tv_content) TextView contentTv;
        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is its own click listener, so it reads its adapter position at the moment
            // of the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                int position = getAdapterPosition();
                // NO_POSITION is returned while the item is not laid out for the current data.
                // Returning early avoids indexing with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener receives the wrapped index, not the virtual adapter position.
                position = position % list.size();
                itemClickListener.onItemCLick(list.get(position), position);
            }
        }
    }
}
