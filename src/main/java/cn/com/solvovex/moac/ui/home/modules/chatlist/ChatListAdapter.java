/*
 * Shows MessageInfo conversations in a RecyclerView, one row per entry, inflated from
 * item_home_chat. update replaces the adapter's own list and redraws every row, and
 * onBindViewHolder reads from that list. Each row's click looks up its entry by adapter position
 * and passes it to the listener set through setItemClickListener.
 */
package cn.com.solvovex.moac.ui.home.modules.chatlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation rows: talker or group name, last message text, its time and the unread count.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.VH> {

    /**
     * The adapter owns this list: callers' lists are copied in and never kept.
     */
    private final List<MessageInfo> list = new ArrayList<>();
    private ItemClickListener<MessageInfo> itemClickListener;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_chat, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        MessageInfo info = list.get(position);
        // Only chatType "group" shows the group name; any other value, null included, shows the
        // talker name.
        String name = "group".equals(info.getChatType()) ? info.getGroupName() : info.getTalkerName();
        holder.nameTv.setText(name);
        holder.contentTv.setText(summary(info));
        // A time of zero or less leaves the time cell empty instead of formatting it.
        holder.timeTv.setText(info.getTime() > 0 ? DateUtils.converTime(info.getTime()) : "");
        int unread = info.getUnReadNumber();
        // Both branches set visibility because rows are recycled. An unread count of 150 shows
        // "99+", 7 shows "7", and 0 hides the badge.
        if (unread > 0) {
            holder.unreadTv.setVisibility(View.VISIBLE);
            holder.unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            holder.unreadTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The text of a text message; a short label for the other message types.
     */
    private static String summary(MessageInfo info) {
        // Types are matched by literal equals, so a null or unknown type falls through to the
        // message text.
        String type = info.getMessageType();
        if ("img".equals(type)) {
            return "[图片]";
        } else if ("file".equals(type)) {
            return "[文件]";
        } else if ("audio".equals(type)) {
            return "[语音]";
        } else if ("link".equals(type)) {
            return "[链接]";
        } else if ("location".equals(type)) {
            return "[位置]";
        } else if ("contact".equals(type)) {
            return "[名片]";
        }
        return info.getText();
    }

    /**
     * Copies the given list, so later changes to it show only after another update.
     */
    public void update(List<MessageInfo> list) {
        this.list.clear();
        // A null argument just empties the list.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<MessageInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv;
        TextView contentTv;
        TextView timeTv;
        TextView unreadTv;

        VH(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content);
            timeTv = (TextView) itemView.findViewById(R.id.tv_time);
            unreadTv = (TextView) itemView.findViewById(R.id.tv_unread);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while a row has no current position, for
            // example right after notifyDataSetChanged. Such clicks, and clicks with no listener
            // set, are ignored.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemCLick(list.get(position), position);
            }
        }
    }
}
