/*
 * Renders meeting rooms as RecyclerView rows, each with a nested list of that room's bookings
 * built by hand inside a LinearLayout. The room list lives in data and is swapped whole by
 * refresh. Click handling goes to one optional OnRoomItemClickListener, which receives room
 * numbers, phone numbers or booking sqids instead of the row objects. Every bind rebuilds the
 * booking rows, so a recycled row never keeps another room's bookings.
 */
package cn.com.solvovex.moac.ui.meeting.meetingroom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetMeetingRoomResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per room: name, place and keeper's phone, a book action, and the room's bookings, each
 * with edit and cancel actions.
 */
public class MeetingRoomAdapter extends RecyclerView.Adapter<MeetingRoomAdapter.ViewHolder> {
    private List<GetMeetingRoomResponse.MeetingRoom> data;
    private Context context;
    private OnRoomItemClickListener listener;

    public MeetingRoomAdapter(List<GetMeetingRoomResponse.MeetingRoom> data, Context context) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null.
        this.data = data == null ? new ArrayList<GetMeetingRoomResponse.MeetingRoom>() : data;
        this.context = context;
    }

    public void setOnRoomItemClickListener(OnRoomItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rooms with a new result.
     */
    public void refresh(List<GetMeetingRoomResponse.MeetingRoom> roomList) {
        // The given list is kept as it is; a null result shows no rows.
        data = roomList == null ? new ArrayList<GetMeetingRoomResponse.MeetingRoom>() : roomList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_room, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetMeetingRoomResponse.MeetingRoom room = data.get(position);
        holder.tvName.setText(room.getRoomname());
        holder.tvPlace.setText(room.getDd());
        holder.tvPhone.setText(room.getLxdh());
        // Listeners are set again on each bind, so a recycled holder reports the room it now
        // shows, captured through the final local.
        holder.tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(room.getRoomno());
                }
            }
        });
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone does nothing, so the listener is only asked to call a real
                // number.
                if (listener != null && !TextUtils.isEmpty(room.getLxdh())) {
                    listener.onItemCallClick(room.getLxdh());
                }
            }
        });

        // Booking rows from the holder's previous room are removed first; without this they would
        // pile up on every rebind.
        holder.llApplies.removeAllViews();
        List<GetMeetingRoomResponse.Apply> applies = room.getSqds();
        if (applies == null) {
            // A room without bookings ends the bind here, after its own fields and click actions
            // are already set.
            return;
        }
        for (final GetMeetingRoomResponse.Apply apply : applies) {
            // Each booking inflates a fresh row that joins llApplies only through addView, with
            // its time shown as the start and end joined by " - ".
            View row = LayoutInflater.from(context).inflate(R.layout.item_meeting_room_apply, holder.llApplies, false);
            ((TextView) row.findViewById(R.id.tv_subject)).setText(apply.getHyzt());
            ((TextView) row.findViewById(R.id.tv_time)).setText(apply.getKssj() + " - " + apply.getJssj());
            ((TextView) row.findViewById(R.id.tv_applicant)).setText(apply.getSqrxm());
            row.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Edit and cancel both pass the booking's sqid, not the room number.
                        listener.onItemEditClick(apply.getSqid());
                    }
                }
            });
            row.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDeleteClick(apply.getSqid());
                    }
                }
            });
            holder.llApplies.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of one room row; the bookings container is emptied and refilled on every
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPlace;
        TextView tvPhone;
        TextView tvBook;
        LinearLayout llApplies;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPlace = itemView.findViewById(R.id.tv_place);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvBook = itemView.findViewById(R.id.tv_book);
            llApplies = itemView.findViewById(R.id.ll_applies);
        }
    }

    /**
     * Callbacks for the row actions; each method receives a plain string taken from the row's
     * data.
     */
    public interface OnRoomItemClickListener {
        /** Book the room (roomno). */
        void onItemClick(String roomNo);

        void onItemCallClick(String phone);

        /** Cancel the booking (sqid). */
        void onItemDeleteClick(String applyId);

        /** Change the booking (sqid). */
        void onItemEditClick(String sqid);
    }
}
