/*
 * Binds one outgoing message to the item_chat_send row. The constructor inflates the row, looks up
 * its views and attaches the click and long-click listeners once. setData then runs on every bind:
 * it sets the time labels and avatar, calls show to leave visible only the part the messageType
 * needs, fills that part, and finally sets the send-state marks. Each listener forwards the tap to
 * the adapter's onItemClickListener with the position read from the row's tag at tap time, so the
 * adapter must tag itemView with an Integer before the row can be tapped.
 */
package cn.com.solvovex.moac.im.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.im.adapter.ChatAdapter;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.widget.BubbleImageView;
import cn.com.solvovex.moac.im.widget.GifTextView;
import cn.com.solvovex.moac.utils.DateUtil;
import cn.com.solvovex.moac.utils.DateUtils;
import cn.com.solvovex.moac.utils.FileUtils;
import cn.com.solvovex.moac.utils.GlideUtils;
import cn.com.solvovex.moac.utils.SizeUtil;
import cn.com.solvovex.moac.utils.Utils;

import com.bumptech.glide.Glide;

/**
 * A row of the user's own message, with its send state: a spinner while sending (sendStatus 0), a
 * warning mark when it failed (2), nothing once the server acknowledged it (1).
 */
public class ChatSendViewHolder extends BaseViewHolder<MessageInfo> {

    TextView chatItemDate;
    ImageView chatItemHeader;
    GifTextView chatItemContentText;
    BubbleImageView chatItemContentImage;
    ImageView chatItemVoice;
    LinearLayout chatItemLayoutContent;
    TextView chatItemVoiceTime;
    LinearLayout chatItemLayoutFile;
    ImageView ivFileType;
    TextView tvFileName;
    TextView tvFileSize;
    LinearLayout chatItemLayoutContact;
    TextView tvContactPhone;
    TextView tvContactName;
    ImageView ivContactAvatar;
    TextView tvContactLabel;
    LinearLayout chatItemLayoutLink;
    TextView tvLinkSubject;
    TextView tvLinkText;
    ImageView ivLinkPicture;
    LinearLayout chatItemLayoutLocation;
    TextView tvLocationName;
    TextView tvLocationAddress;
    TextView tvMessageTime;
    ProgressBar chatItemProgress;
    ImageView chatItemFail;
    /**
     * Receives every click and long click of the row with its position; the listeners call it
     * without a null check, so it must not be null.
     */
    private final ChatAdapter.onItemClickListener onItemClickListener;
    /**
     * Used only when the text bubble's spans are set in setData.
     */
    private final Handler handler;
    /**
     * The parent's context, kept for the Glide loads in setData.
     */
    private final Context mContext;

    public ChatSendViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener onItemClickListener, Handler handler) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's root size parameters apply.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_send, parent, false));
        this.mContext = parent.getContext();
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
        // findViewByIds must come before setListeners, which reads the view fields and would meet
        // nulls otherwise.
        findViewByIds(itemView);
        setListeners();
    }

    /**
     * Each field maps to one id in item_chat_send; an id missing from that layout leaves its field
     * null, which fails later in setListeners or setData.
     */
    private void findViewByIds(View view) {
        chatItemDate = view.findViewById(R.id.chat_item_date);
        chatItemHeader = view.findViewById(R.id.chat_item_header);
        chatItemContentText = view.findViewById(R.id.chat_item_content_text);
        chatItemContentImage = view.findViewById(R.id.chat_item_content_image);
        chatItemVoice = view.findViewById(R.id.chat_item_voice);
        chatItemLayoutContent = view.findViewById(R.id.chat_item_layout_content);
        chatItemVoiceTime = view.findViewById(R.id.chat_item_voice_time);
        chatItemLayoutFile = view.findViewById(R.id.chat_item_layout_file);
        ivFileType = view.findViewById(R.id.iv_file_type);
        tvFileName = view.findViewById(R.id.tv_file_name);
        tvFileSize = view.findViewById(R.id.tv_file_size);
        chatItemLayoutContact = view.findViewById(R.id.chat_item_layout_contact);
        tvContactPhone = view.findViewById(R.id.tv_contact_phone);
        tvContactName = view.findViewById(R.id.tv_contact_name);
        ivContactAvatar = view.findViewById(R.id.iv_contact_avatar);
        tvContactLabel = view.findViewById(R.id.tv_contact_label);
        chatItemLayoutLink = view.findViewById(R.id.chat_item_layout_link);
        tvLinkSubject = view.findViewById(R.id.tv_link_subject);
        tvLinkText = view.findViewById(R.id.tv_link_text);
        ivLinkPicture = view.findViewById(R.id.iv_link_picture);
        chatItemLayoutLocation = view.findViewById(R.id.chat_item_layout_location);
        tvLocationName = view.findViewById(R.id.tv_location_name);
        tvLocationAddress = view.findViewById(R.id.tv_location_address);
        tvMessageTime = view.findViewById(R.id.tv_message_time);
        chatItemProgress = view.findViewById(R.id.chat_item_progress);
        chatItemFail = view.findViewById(R.id.chat_item_fail);
    }

    /**
     * The position is read at tap time rather than stored, so a recycled holder reports the item
     * it shows now. A null tag throws NullPointerException on unboxing, and a non-Integer tag
     * throws ClassCastException.
     */
    private int position() {
        return (Integer) itemView.getTag();
    }

    /**
     * The listeners are attached once per holder, not per bind; they reach the current item only
     * through position().
     */
    private void setListeners() {
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onHeaderClick(position());
            }
        });
        chatItemContentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onImageClick(chatItemContentImage, position());
            }
        });
        // The content layout holds both the text bubble and the voice icon.
        chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on this layout counts as a voice click only while the voice icon is
                // visible, which happens only for audio messages; taps on a text message are
                // ignored here.
                if (chatItemVoice.getVisibility() == View.VISIBLE) {
                    onItemClickListener.onVoiceClick(chatItemVoice, position());
                }
            }
        });
        chatItemLayoutFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onFileClick(v, position());
            }
        });
        chatItemLayoutLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLinkClick(v, position());
            }
        });
        chatItemLayoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onContactClick(v, position());
            }
        });
        chatItemLayoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLocationClick(v, position());
            }
        });
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // to this view.
        chatItemLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickItem(v, position());
                return true;
            }
        });
        // The text bubble has its own long-click handler, so a long press on the text reports
        // onLongClickText rather than onLongClickItem.
        chatItemContentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickText(v, position());
                return true;
            }
        });
        chatItemContentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickImage(v, position());
                return true;
            }
        });
        chatItemLayoutFile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickFile(v, position());
                return true;
            }
        });
        chatItemLayoutContact.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickContact(v, position());
                return true;
            }
        });
        chatItemLayoutLink.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickLink(v, position());
                return true;
            }
        });
        chatItemLayoutLocation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickLocation(v, position());
                return true;
            }
        });
    }

    /**
     * Shows only the part of the row the message type uses.
     */
    private void show(View part) {
        // Each of the six alternative parts is switched on or off on every bind, so a recycled row
        // never keeps a part from the previous message type.
        chatItemLayoutContent.setVisibility(part == chatItemLayoutContent ? View.VISIBLE : View.GONE);
        chatItemContentImage.setVisibility(part == chatItemContentImage ? View.VISIBLE : View.GONE);
        chatItemLayoutFile.setVisibility(part == chatItemLayoutFile ? View.VISIBLE : View.GONE);
        chatItemLayoutContact.setVisibility(part == chatItemLayoutContact ? View.VISIBLE : View.GONE);
        chatItemLayoutLink.setVisibility(part == chatItemLayoutLink ? View.VISIBLE : View.GONE);
        chatItemLayoutLocation.setVisibility(part == chatItemLayoutLocation ? View.VISIBLE : View.GONE);
        // The text bubble, voice icon and voice time sit inside the content layout and are always
        // hidden here; the text and audio cases turn the one they need back on after calling show.
        chatItemContentText.setVisibility(View.GONE);
        chatItemVoice.setVisibility(View.GONE);
        chatItemVoiceTime.setVisibility(View.GONE);
    }

    @Override
    public void setData(MessageInfo data) {
        // Both labels come from the same time value through two different formatters.
        chatItemDate.setText(DateUtils.converTime(data.getTime()));
        tvMessageTime.setText(DateUtil.getMillon(data.getTime()));
        // into replaces any load still pending for this ImageView, so a fast scroll does not drop
        // an earlier avatar into a reused row.
        Glide.with(mContext).load(data.getAvatar()).apply(GlideUtils.getGlideOptions()).into(chatItemHeader);

        // A null messageType is treated as text, and any value that matches no case below also
        // takes the default text branch.
        String type = data.getMessageType() == null ? "text" : data.getMessageType();
        switch (type) {
            case "img":
                show(chatItemContentImage);
                Glide.with(mContext).load(data.getImageUrl()).into(chatItemContentImage);
                break;
            case "audio":
                show(chatItemLayoutContent);
                chatItemVoice.setVisibility(View.VISIBLE);
                chatItemVoiceTime.setVisibility(View.VISIBLE);
                // voiceTime is multiplied by 1000 as a long before formatting, so a value of 12 is
                // passed to Utils.formatTime as 12000.
                chatItemVoiceTime.setText(Utils.formatTime(data.getVoiceTime() * 1000L));
                break;
            case "file":
                show(chatItemLayoutFile);
                // When fileName is null or empty, the name is derived from content instead.
                String name = TextUtils.isEmpty(data.getFileName())
                        ? FileUtils.getReceiveFileName(data.getContent()) : data.getFileName();
                tvFileName.setText(name);
                tvFileSize.setText(SizeUtil.BTrim.convert(data.getFileSize()));
                // A null name is replaced by an empty string before the icon lookup.
                ivFileType.setImageResource(FileUtils.getIconByType(name == null ? "" : name));
                break;
            case "contact":
                show(chatItemLayoutContact);
                // The label is set only for "app" and "phone"; for any other contactType it keeps
                // its earlier text.
                if ("app".equals(data.getContactType())) {
                    tvContactLabel.setText(R.string.label_contact_app);
                } else if ("phone".equals(data.getContactType())) {
                    tvContactLabel.setText(R.string.label_contact_phone);
                }
                Glide.with(mContext).load(data.getContactAvatar()).apply(GlideUtils.getGlideOptions()).into(ivContactAvatar);
                tvContactName.setText(data.getContactName());
                tvContactPhone.setText(data.getContactPhoneNumber());
                break;
            case "link":
                show(chatItemLayoutLink);
                tvLinkSubject.setText(data.getLinkTitle());
                tvLinkText.setText(data.getLinkDigest());
                // The link picture uses icon_url_default through the options passed to GlideUtils.
                Glide.with(mContext).load(data.getLinkPicUrl()).apply(GlideUtils.getGlideOptions(R.mipmap.icon_url_default)).into(ivLinkPicture);
                break;
            case "location":
                show(chatItemLayoutLocation);
                tvLocationName.setText(data.getLocationName());
                tvLocationAddress.setText(data.getLocationDigest());
                break;
            default:
                show(chatItemLayoutContent);
                chatItemContentText.setVisibility(View.VISIBLE);
                // text is shown when it is not null, otherwise content; an empty but non-null text
                // is still used.
                chatItemContentText.setSpanText(handler, data.getText() == null ? data.getContent() : data.getText(), true);
                break;
        }

        // Both marks are set on every bind: 0 shows the spinner, 2 the warning mark, and 1 or any
        // other value shows neither.
        chatItemProgress.setVisibility(data.getSendStatus() == 0 ? View.VISIBLE : View.GONE);
        chatItemFail.setVisibility(data.getSendStatus() == 2 ? View.VISIBLE : View.GONE);
    }
}
