package cn.com.solvovex.moac.im.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.solvovex.moac.im.adapter.holder.BaseViewHolder;
import cn.com.solvovex.moac.im.adapter.holder.ChatAcceptViewHolder;
import cn.com.solvovex.moac.im.adapter.holder.ChatSendViewHolder;
import cn.com.solvovex.moac.im.enity.MessageInfo;

import java.util.List;

/**
 * The rows of a chat: messages of others (type 1) on the left, the user's own (type 2) on the
 * right. Each row's itemView is tagged with its position, which the holders hand to the listener.
 * The list is the screen's own; the screen notifies changes.
 */
public class ChatAdapter extends RecyclerView.Adapter<BaseViewHolder<MessageInfo>> {

    private static final int TYPE_ACCEPT = 1;
    private static final int TYPE_SEND = 2;

    /**
     * Runs the animated emoji of the text rows; the screen clears it while the list scrolls.
     */
    public Handler handler = new Handler();

    private List<MessageInfo> messageInfos;
    private onItemClickListener onItemClickListener;
    private ChatAcceptViewHolder.OnClickableSpanItemClick onClickableSpanItemClick;

    public ChatAdapter(List<MessageInfo> messageInfos) {
        this.messageInfos = messageInfos;
    }

    public void addItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnClickableSpanItemClick(ChatAcceptViewHolder.OnClickableSpanItemClick listener) {
        this.onClickableSpanItemClick = listener;
    }

    /**
     * Shows another list (the screen replaced its list object).
     */
    public void refresh(List<MessageInfo> messageInfos) {
        this.messageInfos = messageInfos;
        notifyDataSetChanged();
    }

    /**
     * Appends the messages that are not in the list already (the same list object adds nothing).
     */
    public void addAll(List<MessageInfo> infos) {
        if (infos == null || infos == messageInfos) {
            notifyDataSetChanged();
            return;
        }
        for (MessageInfo info : infos) {
            if (indexOf(info) < 0) {
                messageInfos.add(info);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown message with the same server or client key (a withdrawn message, for
     * example).
     */
    public void onItemChanged(MessageInfo messageInfo) {
        int index = indexOf(messageInfo);
        if (index >= 0) {
            messageInfos.set(index, messageInfo);
            notifyItemChanged(index);
        }
    }

    /**
     * Updates content and status of the shown assistant message with the same key.
     */
    public void onZnItemChanged(MessageInfo messageInfo) {
        int index = indexOf(messageInfo);
        if (index >= 0) {
            MessageInfo shown = messageInfos.get(index);
            shown.setContent(messageInfo.getContent());
            shown.setText(messageInfo.getText());
            shown.setStatus(messageInfo.getStatus());
            notifyItemChanged(index);
        }
    }

    private int indexOf(MessageInfo messageInfo) {
        for (int i = 0; i < messageInfos.size(); i++) {
            MessageInfo info = messageInfos.get(i);
            if (!TextUtils.isEmpty(messageInfo.getHzkey()) && messageInfo.getHzkey().equals(info.getHzkey())) {
                return i;
            }
            if (!TextUtils.isEmpty(messageInfo.getClhzkey()) && messageInfo.getClhzkey().equals(info.getClhzkey())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return messageInfos.get(position).getType() == 2 ? TYPE_SEND : TYPE_ACCEPT;
    }

    @Override
    public BaseViewHolder<MessageInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEND) {
            return new ChatSendViewHolder(parent, onItemClickListener, handler);
        }
        return new ChatAcceptViewHolder(parent, onItemClickListener, handler, onClickableSpanItemClick);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<MessageInfo> holder, int position) {
        holder.itemView.setTag(position);
        holder.setData(messageInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return messageInfos == null ? 0 : messageInfos.size();
    }

    /**
     * Clicks on a row's parts; position is the row's index in the list.
     */
    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);

        void onFileClick(View view, int position);

        void onLinkClick(View view, int position);

        void onContactClick(View view, int position);

        void onLocationClick(View view, int position);

        void onLongClickItem(View view, int position);

        void onLongClickText(View view, int position);

        void onLongClickImage(View view, int position);

        void onLongClickFile(View view, int position);

        void onLongClickContact(View view, int position);

        void onLongClickLink(View view, int position);

        void onLongClickLocation(View view, int position);
    }
}
