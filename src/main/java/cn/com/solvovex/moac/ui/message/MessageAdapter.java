/*
 * Shows a list of MessageInfo conversations in a RecyclerView and passes taps on a row, or on its
 * delete button, to one OnItemClickListener. The adapter keeps its own copy of the data, which
 * refresh replaces as a whole. ViewHolder.create builds each row's views in code. Click handlers
 * are attached once per holder and look up the row only when tapped, so a recycled holder reports
 * the MessageInfo at its current position. onBindViewHolder chooses group or one-to-one fields for
 * each row and loads the avatar through Glide.
 */
package cn.com.solvovex.moac.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.ui.custom.SwipeItemLayout;
import cn.com.solvovex.moac.utils.GlideUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation rows of the message tab: avatar, name, last text, time and unread count. Each row
 * is a SwipeItemLayout whose hidden menu holds a delete button. The rows are built in code.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Rows owned by the adapter: the caller's list is copied in and not kept, so changing that
     * list later has no effect until refresh is called again.
     */
    private final List<MessageInfo> mList = new ArrayList<>();
    /**
     * May be null. Both click handlers read it at tap time, so a new listener takes effect at once
     * without rebinding.
     */
    private OnItemClickListener mOnItemClickListener;

    public MessageAdapter(List<MessageInfo> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Null turns item clicks and deletes off (while messages are being synchronised).
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void refresh(List<MessageInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // The whole list is replaced, so a full redraw is signalled rather than per-item changes.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.create(parent.getContext());
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not captured at creation, because holders are reused for
                // different rows. NO_POSITION occurs while the data has changed but the layout has
                // not yet caught up, and the tap is then dropped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, mList.get(position));
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemDelete(v, mList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageInfo info = mList.get(position);
        // Only the exact chatType "group" selects the group name and avatar. Any other value,
        // including null, is treated as a one-to-one chat and uses the talker's fields.
        boolean group = "group".equals(info.getChatType());
        holder.name.setText(group ? info.getGroupName() : info.getTalkerName());
        // Falls back to getContent when getText is null or empty.
        holder.text.setText(TextUtils.isEmpty(info.getText()) ? info.getContent() : info.getText());
        // A time of 0 or less shows nothing; any other value is rendered relative to now, such as
        // "3 hours ago".
        holder.time.setText(info.getTime() > 0
                ? DateUtils.getRelativeTimeSpanString(info.getTime()) : "");
        int unread = info.getUnReadNumber();
        // Zero or negative counts hide the badge, and counts above 99 are capped: 150 shows "99+",
        // while 42 shows "42".
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // The Glide request is tied to the ImageView, so binding the recycled view to another row
        // replaces the earlier load for it.
        Glide.with(holder.avatar.getContext())
                .load(group ? info.getGroupAvatar() : info.getTalkerAvatar())
                .apply(GlideUtils.getGlideOptions())
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MessageInfo messageInfo);

        void onItemDelete(View view, MessageInfo messageInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View content;
        final ImageView avatar;
        final TextView name;
        final TextView text;
        final TextView time;
        final TextView unread;
        final TextView delete;

        private ViewHolder(SwipeItemLayout root, View content, ImageView avatar, TextView name,
                           TextView text, TextView time, TextView unread, TextView delete) {
            super(root);
            this.content = content;
            this.avatar = avatar;
            this.name = name;
            this.text = text;
            this.time = time;
            this.unread = unread;
            this.delete = delete;
        }

        static ViewHolder create(Context context) {
            // One padding value, 12dp in pixels, is used for the row padding and the avatar's
            // right margin, and doubled for the delete button's sides.
            int pad = dp(context, 12);
            SwipeItemLayout root = new SwipeItemLayout(context);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            content.setPadding(pad, pad, pad, pad);
            content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(dp(context, 44), dp(context, 44));
            avatarLp.rightMargin = pad;
            content.addView(avatar, avatarLp);

            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(Color.BLACK);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(name);
            middle.addView(text);
            // Zero width with weight 1 gives the name and text column whatever space the avatar
            // and right column leave. Long names are then ellipsized instead of pushing the time
            // off the row.
            content.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            TextView time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView unread = new TextView(context);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setGravity(Gravity.CENTER);
            unread.setPadding(dp(context, 5), 0, dp(context, 5), 0);
            right.addView(time);
            right.addView(unread);
            content.addView(right, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView delete = new TextView(context);
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.RED);
            delete.setGravity(Gravity.CENTER);
            delete.setPadding(pad * 2, 0, pad * 2, 0);

            // The content row is added first and the delete button second. The button matches the
            // row's height and is as wide as its text plus padding.
            root.addView(content);
            root.addView(delete, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new ViewHolder(root, content, avatar, name, text, time, unread, delete);
        }

        /**
         * Converts dp to pixels for this screen's density, truncating the result: 12dp is 24px at
         * density 2.0 and 18px at density 1.5, and 44dp at 1.5 gives 66px.
         */
        private static int dp(Context context, int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
