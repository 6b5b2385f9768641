/*
 * List adapter for one category's meetings, backed by a list it owns. getData returns that same
 * list rather than a copy, so rows added to it through MeetingActivity's rowsOf show up only once
 * the adapter is notified. Each bound row keeps its position in the item view's tag and passes
 * that position to the click listener.
 */
package cn.com.solvovex.moac.ui.meeting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.MeetingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Meeting rows of one category: subject, place, time and state.
 */
public class MeetingAdapter extends RecyclerView.Adapter<MeetingAdapter.ViewHolder> {
    /**
     * Final and never replaced, so the list handed out by getData stays the one this adapter
     * shows.
     */
    private final List<MeetingResponse.Meeting> data = new ArrayList<>();
    private final OnItemClickListener clickListener;

    public MeetingAdapter(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MeetingResponse.Meeting> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeetingResponse.Meeting meeting = data.get(position);
        holder.tvTitle.setText(meeting.getHyzt());
        holder.tvPlace.setText(meeting.getHydd());
        // A null start or end time is shown as the text "null".
        holder.tvTime.setText(meeting.getHykssj() + " - " + meeting.getHyjssj());
        holder.tvState.setText(meeting.getHynr());
        // The position is taken at bind time; if rows change without a rebind, a click reports the
        // old index.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed and makes rows ignore clicks.
                if (clickListener != null) {
                    // The tag always holds the Integer set during binding, so this cast is unboxed
                    // straight to the position.
                    clickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPlace;
        TextView tvTime;
        TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPlace = itemView.findViewById(R.id.tv_place);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
