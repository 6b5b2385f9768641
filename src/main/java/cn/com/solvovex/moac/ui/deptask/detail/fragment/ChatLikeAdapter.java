/*
 * Renders IChatLike entries as rows showing the message, the formatted date, the person, an
 * optional progress percentage and image attachments in a nested three-column grid. The person
 * text is coloured by whether the entry has a person id, and a tap on it sends that id and the row
 * position to an optional listener. The adapter reads the list it was given directly, and getList
 * returns that same list.
 */
package cn.com.solvovex.moac.ui.deptask.detail.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DepTaskDetail;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.utils.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChatLikeAdapter<E extends IChatLike> extends RecyclerView.Adapter<ChatLikeAdapter<E>.VH> {
    /**
     * May be null, and getItemCount then reports zero rows.
     */
    private List<E> list;
    /**
     * Optional; while it is null, person taps do nothing.
     */
    private ItemClickListener<String> personClickListener;

    public ChatLikeAdapter(List<E> list) {
        this.list = list;
    }

    public List<E> getList() {
        return list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dep_task_detail_chatlike,
                parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        E log = list.get(position);
        holder.messageTv.setText(log.getMessage());
        holder.dateTv.setText(DateUtil.s2d2s(log.getDate()));
        holder.personTv.setText(log.getPerson());
        // Only the colour depends on the id; the tap handler still runs when the id is null and
        // passes null on.
        if (log.getPersonId() != null) {
            holder.personTv.setTextColor(holder.itemView.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.personTv.setTextColor(holder.itemView.getResources().getColor(R.color.txt_777));
        }
        int progress;
        if (log.getProgress() != null && !log.getProgress().isEmpty()) {
            try {
                // Progress is a fraction string: "0.5" shows as "当前进度：50%". The decimal
                // shift is exact and intValue truncates, so "0.29" shows 29% and "0.357" 35%.
                progress = BigDecimal.valueOf(Double.valueOf(log.getProgress())).movePointRight(2).intValue();
                holder.progressTv.setVisibility(View.VISIBLE);
                holder.progressTv.setText("当前进度：".concat(String.valueOf(progress)).concat("%"));
            } catch (Exception e) {
                holder.progressTv.setVisibility(View.GONE);
            }
        } else {
            holder.progressTv.setVisibility(View.GONE);
        }
        if (log.getExtras() != null && !log.getExtras().isEmpty()) {
            // Only image attachments are shown. When every attachment is another file type, the
            // filtered list is empty and the grid is hidden.
            List<DepTaskDetail.Extra> extras = filterPics(log.getExtras());
            if (extras != null && !extras.isEmpty()) {
                holder.extrasRv.setVisibility(View.VISIBLE);
                // Each bind builds a new inner adapter and layout manager, replacing the ones the
                // recycled holder had before.
                ChatLikeExtraAdapter adapter = new ChatLikeExtraAdapter(extras);
                holder.extrasRv.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(),3));
                holder.extrasRv.setAdapter(adapter);
            } else {
                holder.extrasRv.setVisibility(View.GONE);
            }
        } else {
            holder.extrasRv.setVisibility(View.GONE);
        }
        // Only the last row has no divider: with 4 entries, positions 0 to 2 show one and position
        // 3 does not.
        if (position != list.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for null or empty input, and otherwise a new list that can be empty. Matching
     * ignores case, so "A.JPG" is kept, while "doc.pdf" and entries with a null name are dropped.
     */
    private List<DepTaskDetail.Extra> filterPics(List<DepTaskDetail.Extra> extras) {
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        List<DepTaskDetail.Extra> pics = new ArrayList<>();
        for (DepTaskDetail.Extra e : extras) {
            String name = e.getFileName() == null ? null : e.getFileName().toLowerCase();
            if (name != null && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".gif"))) {
                pics.add(e);
            }
        }
        return pics;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setPersonClickListener(ItemClickListener<String> personClickListener) {
        this.personClickListener = personClickListener;
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message)
        TextView messageTv;
        @BindView(R.id.tv_date)
        TextView dateTv;
        @BindView(R.id.tv_person)
        TextView personTv;
        @BindView(R.id.tv_progress)
        TextView progressTv;
        @BindView(R.id.rv_extras)
        RecyclerView extrasRv;
        @BindView(R.id.divider)
        View divider;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stops the inner grid from scrolling on its own, so scrolling inside a row moves the
            // outer list.
            extrasRv.setNestedScrollingEnabled(false);
        }

        @OnClick(R.id.tv_person)
        public void onPersonClick() {
            if (personClickListener != null) {
                // The position is read at tap time, so it matches the current list even after rows
                // have moved.
                int position = getAdapterPosition();
                personClickListener.onItemCLick(list.get(position).getPersonId(), position);
            }
        }
    }
}
