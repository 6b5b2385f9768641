/*
 * Renders one received chat message into an inflated row that holds a sub-view group for every
 * message kind. Each bind shows the group that matches the message type and hides the others,
 * because a recycled row keeps whatever visibility its previous message left. Click and long-click
 * listeners are attached once in the constructor and report the row position, read from the item
 * view's tag, to the adapter's listener. System messages carry inline markup of the form
 * a(name('arg',...))[label]. The markup prefix is stripped for display, and each remaining
 * bracketed label becomes a tappable span that passes the name, its quoted arguments and the
 * message's Hzkey to an OnClickableSpanItemClick callback. Two product flavors also color system
 * messages by read status.
 */
package cn.com.solvovex.moac.im.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every listener here casts itemView.getTag() to Integer, so the adapter must store the row
 * position as an Integer tag before any tap arrives.
 */
public class ChatAcceptViewHolder extends BaseViewHolder<MessageInfo> {

    private static final String TAG = ChatAcceptViewHolder.class.getSimpleName();
    TextView chatItemDate;
    ImageView chatItemHeader;
    /**
     * Shows text for the text, cs and unsupported-type cases, through setSpanText or
     * handleImplicitLink or a plain setText.
     */
    GifTextView chatItemContentText;
    BubbleImageView chatItemContentImage;
    ImageView chatItemVoice;
    /**
     * Bubble that wraps the text and voice views; its click listener is cleared on every bind and
     * only the audio case installs one.
     */
    LinearLayout chatItemLayoutContent;
    TextView chatItemVoiceTime;
    LinearLayout chatItemLayoutFile;
    ImageView ivFileType;
    TextView tvFileName;
    TextView tvFileSize;
    LinearLayout chatItemLayoutContact;
    TextView tvContactPhone;
    TextView tvContactName;
    LinearLayout chatItemLayoutLink;
    TextView tvLinkSubject;
    TextView tvLinkText;
    ImageView ivLinkPicture;
    ImageView ivContactAvatar;
    TextView tvContactLabel;
    LinearLayout chatItemLayoutLocation;
    TextView tvLocationName;
    TextView tvLocationAddress;
    TextView tvTalkerName;
    /**
     * Container for system messages; tvMultiText inside it shows the stripped markup with its
     * clickable spans.
     */
    LinearLayout chatItemLayoutText;
    TextView tvMultiText;
    TextView tvMessageTime;
    /**
     * Receives every click and long click with the row position; the anonymous listeners read this
     * field at tap time.
     */
    private ChatAdapter.onItemClickListener onItemClickListener;
    /**
     * Receives taps on system-message spans; may be null, in which case span taps do nothing.
     */
    private OnClickableSpanItemClick onClickableSpanItemClick;
    private Context mContext;
    /**
     * Passed to GifTextView.setSpanText in the text and default cases.
     */
    private Handler handler;
    /**
     * Status label beside system messages in the two flavors that track read state; it is emptied
     * on every system bind so a recycled row loses the old label.
     */
    TextView tv_isRed;



    /**
     * The listeners are wired before the callback fields are assigned. This works because each
     * anonymous listener reads onItemClickListener from the holder when tapped, not when it is
     * created.
     */
    public ChatAcceptViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener onItemClickListener,
                                Handler handler, OnClickableSpanItemClick onClickableSpanItemClick) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_accept, parent, false));
        findViewByIds(itemView);

        setItemLongClick();
        setItemClick();
        this.mContext = parent.getContext();
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
        this.onClickableSpanItemClick = onClickableSpanItemClick;
    }

    /**
     * Looks up each sub-view once so setData can switch between them without repeated searches; an
     * id missing from item_chat_accept would leave its field null.
     */
    private void findViewByIds(View view) {

        chatItemDate = (TextView) view.findViewById(R.id.chat_item_date);
        chatItemHeader = (ImageView) view.findViewById(R.id.chat_item_header);
        chatItemContentText = (GifTextView) view.findViewById(R.id.chat_item_content_text);
        chatItemContentImage = (BubbleImageView) view.findViewById(R.id.chat_item_content_image);
        chatItemVoice = (ImageView) view.findViewById(R.id.chat_item_voice);
        chatItemLayoutContent = (LinearLayout) view.findViewById(R.id.chat_item_layout_content);
        chatItemVoiceTime = (TextView) view.findViewById(R.id.chat_item_voice_time);
        chatItemLayoutFile = (LinearLayout) view.findViewById(R.id.chat_item_layout_file);
        ivFileType = (ImageView) view.findViewById(R.id.iv_file_type);
        tvFileName = (TextView) view.findViewById(R.id.tv_file_name);
        tvFileSize = (TextView) view.findViewById(R.id.tv_file_size);
        chatItemLayoutContact = (LinearLayout) view.findViewById(R.id.chat_item_layout_contact);
        tvContactPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
        tvContactName = (TextView) view.findViewById(R.id.tv_contact_name);
        chatItemLayoutLink = (LinearLayout) view.findViewById(R.id.chat_item_layout_link);
        tvLinkSubject = (TextView) view.findViewById(R.id.tv_link_subject);
        tvLinkText = (TextView) view.findViewById(R.id.tv_link_text);
        ivLinkPicture = (ImageView) view.findViewById(R.id.iv_link_picture);
        ivContactAvatar = (ImageView) view.findViewById(R.id.iv_contact_avatar);
        tvContactLabel = (TextView) view.findViewById(R.id.tv_contact_label);
        chatItemLayoutLocation = (LinearLayout) view.findViewById(R.id.chat_item_layout_location);
        tvLocationName = (TextView) view.findViewById(R.id.tv_location_name);
        tvLocationAddress = (TextView) view.findViewById(R.id.tv_location_address);
        tvTalkerName = (TextView) view.findViewById(R.id.tv_talker_name);
        chatItemLayoutText = (LinearLayout) view.findViewById(R.id.chat_item_layout_text);
        tvMultiText = (TextView) view.findViewById(R.id.tv_multi_text);
        tvMessageTime = (TextView) view.findViewById(R.id.tv_message_time);
        tv_isRed=(TextView) view.findViewById(R.id.tv_isRed);
    }

    /**
     * Fills the common header first and then switches on the message type. The type must be
     * non-null, because a Java string switch throws NullPointerException on null.
     */
    @Override
    public void setData(final MessageInfo data) {

        // The same timestamp is formatted twice: DateUtils.converTime for the date line and
        // DateUtil.getMillon for the per-message time.
        chatItemDate.setText(DateUtils.converTime(data.getTime()));
        tvTalkerName.setText(data.getUsername());
        tvMessageTime.setText(DateUtil.getMillon(data.getTime()));
        Glide.with(mContext).load(data.getAvatar()).apply(GlideUtils.getGlideOptions()).into(chatItemHeader);

        // Recreated on each bind; it reports only the row position, taken from the tag when
        // tapped, so the current message is used after recycling.
        chatItemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onHeaderClick((Integer) itemView.getTag());
            }
        });

        String messageType = data.getMessageType();
        // Cleared because only the audio case sets a click on the bubble. Without this, a row
        // recycled from an audio message would still call onVoiceClick for text or cs messages.
        chatItemLayoutContent.setOnClickListener(null);

        switch (messageType) {

            // cs content goes through handleImplicitLink from the base holder; when that returns
            // false, the fixed placeholder replaces whatever it set.
            case "cs":

                chatItemVoice.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                chatItemContentText.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);

                boolean eventCs = handleImplicitLink(chatItemContentText, data.getContent());
                if (!eventCs) {
                    chatItemContentText.setText("[暂不支持的消息体类型]");
                }

                break;
            case "system":

                chatItemVoice.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);

                chatItemContentText.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.VISIBLE);

                // LinkMovementMethod routes taps inside tvMultiText to the ClickableSpans built by
                // generateMultiText; without it the spans draw but never fire.
                tvMultiText.setMovementMethod(LinkMovementMethod.getInstance());
                // The color is reset to normal first, because a recycled row may still carry red,
                // primary or green from an earlier status.
                tvMultiText.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));

                tv_isRed.setText("");
                // Only the sdtsw and dongying flavors show read state. A task-opening link marks
                // the message unread first, and a non-null status of 0, 1 or 2 then overrides
                // that. For example, content with openTaskFromDIV and status 2 ends with the
                // completed label in green. Any other status keeps what the link check set.
                if (Flavor.sdtsw.match()||Flavor.dongying.match()){
                    Log.d("---Status",data.getStatus()+"-");
                    if (isReadType(data.getContent())){
                        tvMultiText.setTextColor(mContext.getResources().getColor(R.color.red));
                        tv_isRed.setTextColor(mContext.getResources().getColor(R.color.red));
                        tv_isRed.setText("   未读");
                    }
                    if (data.getStatus()!=null){
                        switch (data.getStatus()){
                            case "0": //未读
                                tvMultiText.setTextColor(mContext.getResources().getColor(R.color.red));
                                tv_isRed.setTextColor(mContext.getResources().getColor(R.color.red));
                                tv_isRed.setText("   未读");
                                break;
                            case "1"://已读
                                tvMultiText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                tv_isRed.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                tv_isRed.setText("   已读");
                                break;
                            case "2"://已完成
                                tvMultiText.setTextColor(mContext.getResources().getColor(R.color.Green));
                                tv_isRed.setTextColor(mContext.getResources().getColor(R.color.Green));
                                tv_isRed.setText("   已完成");
                                break;
                            default:break;
                        }
                    }
                }



                // Hzkey is stored in every span, so onMethodClick receives it along with the
                // method and arguments of each tap.
                tvMultiText.setText(generateMultiText(data.getContent(), data.getHzkey()));

                break;
            case "text":

                // Plain text goes through GifTextView.setSpanText with the holder's handler
                // instead of a direct setText.
                chatItemContentText.setSpanText(handler, data.getText(), true);

                chatItemVoice.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                chatItemContentText.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);

                break;
            case "img":
                chatItemVoice.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);

                chatItemVoiceTime.setVisibility(View.GONE);

                chatItemContentText.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.VISIBLE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                // The image URL is loaded with no request options, unlike the avatar and contact
                // loads, which use GlideUtils options.
                Glide.with(mContext).load(data.getImageUrl()).into(chatItemContentImage);

                // Re-sets the same image click that setItemClick installed, forwarding the bubble
                // image view and row position to onImageClick.
                chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onImageClick(chatItemContentImage, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                    }
                });
                break;
            case "audio":
                chatItemVoice.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);

                chatItemContentText.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.VISIBLE);

                chatItemContentImage.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                // Multiplying by 1000L makes the product a long before Long.valueOf; a voice time
                // of 5 reaches Utils.formatTime as 5000.
                chatItemVoiceTime.setText(Utils.formatTime(Long.valueOf(data.getVoiceTime() * 1000L)));

                // The tap reports the voice icon view, not the tapped bubble, to onVoiceClick.
                chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onVoiceClick(ChatAcceptViewHolder.this.chatItemVoice, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                    }
                });
                break;
            case "file":
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                chatItemLayoutFile.setVisibility(View.VISIBLE);

                // The shown name comes from getContent through getReceiveFileName; getFileName is
                // used only in the icon fallback below.
                tvFileName.setText(FileUtils.getReceiveFileName(data.getContent()));
                // Any exception from size conversion or type lookup is printed and the rest of the
                // block is skipped. The size text and type icon can then keep values from the
                // row's previous bind.
                try {
                    tvFileSize.setText(SizeUtil.BTrim.convert(data.getFileSize()));

                    // The type string is lowercased, so DOCX and docx pick the same Word icon.
                    String fileType = FileUtils.getFileType(FileUtils.getReceiveFileName(data.getContent())).toLowerCase();
                    switch (fileType) {
                        case "doc":
                        case "docx":
                            ivFileType.setImageResource(R.mipmap.icon_file_word);
                            break;
                        case "ppt":
                        case "pptx":
                            ivFileType.setImageResource(R.mipmap.icon_file_ppt);
                            break;
                        case "xls":
                        case "xlsx":
                            ivFileType.setImageResource(R.mipmap.icon_file_excel);
                            break;
                        case "pdf":
                            ivFileType.setImageResource(R.mipmap.icon_file_pdf);
                            break;
                        case "rar":
                        case "zip":
                            ivFileType.setImageResource(R.mipmap.icon_file_zip);
                            break;
                        case "jpg":
                        case "jpeg":
                        case "png":
                        case "bmp":
                            ivFileType.setImageResource(R.mipmap.icon_file_img);
                            break;
                        // Unlisted types fall back to getIconByType on the message's file name, or
                        // to the generic icon when that name is null or empty; TextUtils.isEmpty
                        // covers both.
                        default:
                            if (TextUtils.isEmpty(data.getFileName())) {
                                ivFileType.setImageResource(R.mipmap.icon_file_other);
                            } else {
                                ivFileType.setImageResource(FileUtils.getIconByType(data.getFileName()));
                            }

                            break;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "contact":
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                chatItemLayoutContact.setVisibility(View.VISIBLE);

                // Only app and phone set a label; any other contact type leaves the label as the
                // recycled row had it. getContactType must be non-null, since equals is called on
                // it.
                if (data.getContactType().equals("app")) {
                    tvContactLabel.setText(R.string.label_contact_app);
                } else if (data.getContactType().equals("phone")) {
                    tvContactLabel.setText(R.string.label_contact_phone);
                }

                Glide.with(mContext).load(data.getContactAvatar()).apply(GlideUtils.getGlideOptions()).into(ivContactAvatar);
                tvContactName.setText(data.getContactName());
                tvContactPhone.setText(data.getContactPhoneNumber());
                break;

            case "link":
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                chatItemLayoutLink.setVisibility(View.VISIBLE);

                tvLinkSubject.setText(data.getLinkTitle());
                tvLinkText.setText(data.getLinkDigest());

                // The Glide options overload is given the link default icon; the other loads use
                // the plain options.
                Glide.with(mContext).load(data.getLinkPicUrl()).apply(GlideUtils.getGlideOptions(R.mipmap.icon_url_default)).into(ivLinkPicture);


                break;
            case "location":
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                chatItemLayoutLocation.setVisibility(View.VISIBLE);

                tvLocationName.setText(data.getLocationName());
                tvLocationAddress.setText(data.getLocationDigest());
                break;

            // Unknown types first run setSpanText and then overwrite it with the fixed
            // unsupported-type text, so only that text is visible.
            default:
                chatItemContentText.setSpanText(handler, data.getText(), true);

                chatItemVoice.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemLayoutContact.setVisibility(View.GONE);
                chatItemLayoutFile.setVisibility(View.GONE);
                chatItemLayoutLink.setVisibility(View.GONE);
                chatItemLayoutLocation.setVisibility(View.GONE);
                chatItemLayoutText.setVisibility(View.GONE);

                chatItemContentText.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);

                chatItemContentText.setText("[系统]:不支持消息类型");
                break;
        }
    }

    /**
     * Each handler reports the pressed view and row position to its own listener method. Each
     * returns true, which consumes the long press so no click follows it.
     */
    public void setItemLongClick() {
        chatItemLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickItem(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                return true;
            }
        });
        chatItemContentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                onItemClickListener.onLongClickText(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                return true;
            }
        });
        chatItemContentImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickImage(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                return true;
            }
        });
        chatItemLayoutFile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickFile(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                return true;
            }
        });
        chatItemLayoutContact.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickContact(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                return true;
            }
        });
        chatItemLayoutLink.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickLink(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                return true;
            }
        });
        chatItemLayoutLocation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onLongClickLocation(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
                return true;
            }
        });
    }

    /**
     * Installed once per holder. setData clears the bubble's click and re-sets the image's, but
     * leaves these file, link, contact and location clicks in place across recycling.
     */
    public void setItemClick() {

        chatItemContentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onImageClick(chatItemContentImage, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
            }
        });
        chatItemLayoutFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onVoiceClick(ChatAcceptViewHolder.this.chatItemVoice, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
            }
        });
        // A second setOnClickListener on the same view replaces the first, so taps on the file
        // layout reach onFileClick.
        chatItemLayoutFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onFileClick(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
            }
        });
        chatItemLayoutLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLinkClick(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
            }
        });
        chatItemLayoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onContactClick(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
            }
        });
        chatItemLayoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLocationClick(v, (Integer) ChatAcceptViewHolder.this.itemView.getTag());
            }
        });
    }

    /**
     * Returns true at the first entity whose name equals openTaskByTidForGlo or openTaskFromDIV,
     * ignoring case, and false when none does. For example, a(openTaskFromDIV('7'))[Task] gives
     * true and a(openJsp('x'))[Page] gives false. content must be non-null for Pattern.matcher.
     */
    private boolean isReadType(String content) {

        // Matches a( then word characters and (, a run without any closing parenthesis, then ))
        // and a bracketed label. Arguments therefore cannot contain ), and a label cannot contain
        // ].
        String regex = "(a\\((\\w)*\\()([^\\)])*(\\)\\))(\\[[^\\]]*\\])";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String entity = m.group();

            // The anchored a\(\w+ match plus substring(2) drops the leading a( and leaves only the
            // name, such as openTaskFromDIV.
            Pattern p1 = Pattern.compile("^a\\(\\w+");
            Matcher m1 = p1.matcher(entity);

            if (m1.find()) {

                String str = m1.group();
                String method = str.substring(2);

                if ("openTaskByTidForGlo".equalsIgnoreCase(method)||"openTaskFromDIV".equalsIgnoreCase(method)){
                    return  true;
                }
            }
        }
        return  false;
    }

    /**
     * Builds the display string from generateNewContent, then walks the entities in the original
     * text and puts a span over each label's position in the display string. Supported names keep
     * their name and arguments; any other name gets METHOD_DEFAULT with null params.
     */
    private SpannableString generateMultiText(String multiText, String Hzkey) {


        List<String> methodList = getSupportList();
        String newText = generateNewContent(multiText);

        SpannableString spannableString = new SpannableString(newText);

        String regex = "(a\\((\\w)*\\()([^\\)])*(\\)\\))(\\[[^\\]]*\\])";
        Pattern p = Pattern.compile(regex);
        // The matcher runs on the original text, not newText, so match offsets include the
        // prefixes and must be shifted.
        Matcher m = p.matcher(multiText);
        // Total prefix characters removed before the current entity; it turns original offsets
        // into display offsets.
        int occupyLength = 0;
        while (m.find()) {
            String entity = m.group();

            Pattern p1 = Pattern.compile("^a\\(\\w+");
            Matcher m1 = p1.matcher(entity);

            if (m1.find()) {
                List<String> args = new ArrayList<>();

                String str = m1.group();

                //获取参数
                Pattern p2 = Pattern.compile("\\'.*?\\'");
                // Each single-quoted piece, matched lazily, becomes one argument without its
                // quotes. a(openJsp('a','b'))[X] gives [a, b], and an entity with no quotes gives
                // an empty list.
                Matcher m2 = p2.matcher(entity);

                while (m2.find()) {
                    String arg = m2.group();
                    args.add(arg.substring(1, arg.length() - 1));
                }
                String method = str.substring(2);

                // Case-sensitive lookup, unlike the equalsIgnoreCase check in isReadType.
                if (methodList.contains(method)) {

                    MyClickableSpan span = new MyClickableSpan(method, args, Hzkey);
                    Pattern p3 = Pattern.compile("\\[.+\\]");
                    Matcher m3 = p3.matcher(entity);

                    if (m3.find()) {

                        // the a(...) prefix is removed from the shown text, so shift the span by the removed length
                        int occupy = m3.start();
                        // In "See a(openJsp('x'))[Doc] now" the entity spans 4 to 24 and its
                        // prefix is 15 long, so the span is 4 to 9. That covers exactly [Doc] in
                        // "See [Doc] now", and the next entity is shifted by a further 15.
                        int start = m.start() - occupyLength;
                        int end = m.end() - occupy - occupyLength;

                        occupyLength += occupy;
                        // The brackets lie inside the span. INCLUSIVE_INCLUSIVE also extends it
                        // over any text later inserted at either edge.
                        spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                } else {
                    Pattern p3 = Pattern.compile("\\[.+\\]");
                    Matcher m3 = p3.matcher(entity);

                    // Names outside the supported list are still tappable, but they report
                    // METHOD_DEFAULT with null params.
                    MyClickableSpan span = new MyClickableSpan(OnClickableSpanItemClick.METHOD_DEFAULT, null, Hzkey);
                    if (m3.find()) {

                        int occupy = m3.start();
                        int start = m.start() - occupyLength;
                        int end = m.end() - occupy - occupyLength;

                        occupyLength += occupy;
                        spannableString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }


            }

        }
        return spannableString;
    }

    /**
     * Removes every a(name(...)) prefix and keeps the bracketed labels and the text around them,
     * so "See a(openJsp('x'))[Doc]" becomes "See [Doc]". generateMultiText computes its span
     * offsets against this result, so this pattern must stay equal to the prefix part of the
     * entity pattern used there.
     */
    private String generateNewContent(String multiText) {
        String regex = "(a\\((\\w)*\\()([^\\)])*(\\)\\))";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(multiText);
        multiText = m.replaceAll("");

        List<String> methodList = getSupportList();

        regex = "(a\\((\\w)*\\()([^\\)])*(\\)\\))(\\[[^\\]]*\\])";
        p = Pattern.compile(regex);
        m = p.matcher(multiText);

        while (m.find()) {
            String entity = m.group();

            Pattern p1 = Pattern.compile("^a\\(\\w+");
            Matcher m1 = p1.matcher(entity);

            if (m1.find()) {
                String str = m1.group();
                String method = str.substring(2);

                if (methodList.contains(method)) {
                    Pattern p3 = Pattern.compile("\\[.+\\]");
                    Matcher m3 = p3.matcher(entity);
                    if (m3.find()) {
                        int occupy = m3.start();
                    }
                }
            }
        }

        return multiText;
    }

    /**
     * Builds a new list on each call from every interface constant except METHOD_DEFAULT; only
     * these names keep their own method and arguments in a span.
     */
    private List<String> getSupportList() {
        List<String> methodList = new ArrayList<>();
        methodList.add(OnClickableSpanItemClick.SHOW_RENWU_TREE_RES);
        methodList.add(OnClickableSpanItemClick.SHOW_RICHENG_DETL);
        methodList.add(OnClickableSpanItemClick.SHOW_HUIYI_BY_TREE);
        methodList.add(OnClickableSpanItemClick.SHOW_ATTACHTO_FOR_PUB);
        methodList.add(OnClickableSpanItemClick.DOWNLOAD_ZLF);
        methodList.add(OnClickableSpanItemClick.COLLECTION_ZLF);
        methodList.add(OnClickableSpanItemClick.OPEN_TASK_FROM_DIV);
        methodList.add(OnClickableSpanItemClick.OPEN_TASK_BY_TID);
        methodList.add(OnClickableSpanItemClick.OPEN_GW_BY_ID);
        methodList.add(OnClickableSpanItemClick.OPEN_PROJECT);
        methodList.add(OnClickableSpanItemClick.FUNC_COMMON);
        methodList.add(OnClickableSpanItemClick.SHOW_TZ);
        methodList.add(OnClickableSpanItemClick.SHOW_LDRC);
        methodList.add(OnClickableSpanItemClick.SHOW_ON_DUTY);
        methodList.add(OnClickableSpanItemClick.OPEN_JSP);
        methodList.add(OnClickableSpanItemClick.ENTER_SHOW_DCWJ);

        return methodList;
    }

    /**
     * Callback for taps on system-message labels. The constants are the markup names
     * generateMultiText recognises, and METHOD_DEFAULT is reported for any other name.
     */
    public interface OnClickableSpanItemClick {

        String SHOW_RENWU_TREE_RES = "showRenWuTreeRES";
        String SHOW_RICHENG_DETL = "showRiChengDetl";
        String SHOW_HUIYI_BY_TREE = "showHuiYiByTree";
        String SHOW_ATTACHTO_FOR_PUB = "viewAttachForPub";
        String DOWNLOAD_ZLF = "downloadZlF";
        String COLLECTION_ZLF = "collectionZlF";
        String OPEN_TASK_FROM_DIV = "openTaskFromDIV";
        String OPEN_TASK_BY_TID = "openTaskByTidForGlo";
        String OPEN_GW_BY_ID = "showGongWenFromDIV";
        String OPEN_PROJECT = "showXmTreeByDiv";
        String FUNC_COMMON = "doFuncByIm";
        String SHOW_TZ = "showTZ";
        String SHOW_LDRC = "showLdrc";
        String SHOW_ON_DUTY = "showOnDuty";
        String OPEN_JSP = "openJsp";
        String METHOD_DEFAULT = "default";
        String ENTER_SHOW_DCWJ = "entershowDcwj";

        /**
         * params is null for METHOD_DEFAULT and otherwise holds the quoted arguments in order;
         * Hzkey is the bound message's getHzkey value.
         */
        void onMethodClick(String method, List<String> params, String Hzkey);
    }

    /**
     * One span per label, created anew on each bind, so the click timer starts fresh for every
     * bound message.
     */
    private class MyClickableSpan extends ClickableSpan {

        String method;
        List<String> params;
        String hzKey;
        /**
         * Earliest elapsedRealtime at which a tap is accepted; it starts at 0, so the first tap
         * always passes.
         */
        long nextClickTime;

        public MyClickableSpan(String method, List<String> params, String hzKey) {
            this.method = method;
            this.params = params;
            this.hzKey = hzKey;
        }

        /**
         * super applies the underline and link color, and the color is then replaced with
         * light_blue, so labels keep that color whatever the TextView's link color is.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, R.color.light_blue));
        }

        @Override
        public void onClick(View widget) {
            // With no callback the tap does nothing and the timer is not started.
            if (onClickableSpanItemClick != null) {
                // At most one tap per 2 seconds is passed to onMethodClick, so a quick double
                // tap does not fire the action twice.
                long now = SystemClock.elapsedRealtime();
                // elapsedRealtime counts from boot and ignores wall-clock changes. A tap at 10000
                // ms sets the limit to 12000, so a tap at 11500 is dropped and one at 12000
                // passes.
                if (now < nextClickTime) {
                    return;
                }
                nextClickTime = now + 2000;
                onClickableSpanItemClick.onMethodClick(MyClickableSpan.this.method, MyClickableSpan.this.params, MyClickableSpan.this.hzKey);
            }
        }
    }
}
