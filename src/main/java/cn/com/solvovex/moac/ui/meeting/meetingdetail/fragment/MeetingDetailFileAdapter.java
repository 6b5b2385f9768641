/*
 * Lists meeting files, showing name, uploader and upload time, in a RecyclerView with sticky
 * section headers. Consecutive items of the same getType form one section, whose header shows that
 * type. A null list passed in is replaced by an empty one. Item clicks report the bound position
 * to an optional OnItemClickListener, which can be swapped with setItemClickListener.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.MeetingDetailClResponse;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailFileAdapter extends RecyclerView.Adapter<MeetingDetailFileAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<MeetingDetailFileAdapter.HeaderViewHolder> {

    private List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> data;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MeetingDetailFileAdapter(OnItemClickListener clickListener, List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> data) {
        this.clickListener = clickListener;
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    /**
     * Types A, A, B, B, A give header ids 0, 0, 2, 2, 4, so the final A gets its own header.
     * Finding the start of a run costs one step per earlier item in that run.
     */
    @Override
    public long getHeaderId(int position) {
        // The header id is the position of the first item in a run of consecutive items with the
        // same type, so each such run shares one header. A null type throws here.
        String type = data.get(position).getType();
        int start = position;
        while (start > 0 && type.equals(data.get(start - 1).getType())) {
            start--;
        }
        return start;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The position is the item position the sticky-header library asks about, so the header
        // text is the type of that item's run.
        holder.tvContactHead.setText(data.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setData(data.get(position));

        // The tag carries the position that the click listener reports back.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
    }

    /**
     * Returns the adapter's own list rather than a copy; changes made through it appear only after
     * a RecyclerView notify call.
     */
    public List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvName;
        TextView tvTime;

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meetingdetail_file, parent, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void setData(MeetingDetailClResponse.MeetingDetail.MeetingDetailClData data) {
            tvTitle.setText(data.getWjmc());
            tvName.setText(data.getWjscrname());
            tvTime.setText(data.getWjscsj());
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContactHead;

        public HeaderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_contact_head, parent, false));
        }

        public HeaderViewHolder(View view) {
            super(view);
            tvContactHead = (TextView) view.findViewById(R.id.tv_contact_head);
            // Headers are display-only, so taps on them do not act as item clicks.
            view.setClickable(false);
        }
    }

}
