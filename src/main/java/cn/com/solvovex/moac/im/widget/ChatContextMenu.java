/*
 * Shows a small popup menu for one chat message that offers copy, store, forward and withdraw,
 * hiding each option according to the caller's flags and the message itself. Each option does its
 * action and then dismisses the popup. Storing or forwarding an image or file hands its URL to the
 * registered OnClickStoreListener. Forwarding other message types opens a bottom sheet that starts
 * GroupActivity or ContactActivity for a result, so the hosting activity receives REQUEST_GROUP or
 * REQUEST_SINGLE. From Lollipop on, showing the menu on an anchor plays a circular reveal centred
 * on that anchor.
 */
package cn.com.solvovex.moac.im.widget;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.contact.ContactActivity;
import cn.com.solvovex.moac.ui.group.GroupActivity;
import cn.com.solvovex.moac.utils.AppConstants;
import cn.com.solvovex.moac.utils.ContactUtils;
import cn.com.solvovex.moac.utils.RelativePopFactory;

import com.labo.kaji.relativepopupwindow.RelativePopupWindow;

/**
 * Extends RelativePopupWindow so callers can place the menu relative to an anchor view through
 * showOnAnchor.
 */
public class ChatContextMenu extends RelativePopupWindow {

    /**
     * Sets only the activity and context, which is all that showTransitType and
     * showCancelCollectType read, so this form suits those bottom sheets without a message menu.
     */
    public ChatContextMenu(BaseActivity activity) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
    }

    public ChatContextMenu(BaseActivity activity, MessageInfo messageInfo, boolean allowCopy, boolean allowStore,
                           boolean allowTransit) {
        // Passes allowWithdraw as true, so whether withdraw shows depends only on sender, send
        // status and time.
        this(activity, messageInfo, allowCopy, allowStore, allowTransit, true);
    }

    /**
     * messageInfo must be non-null because its type, sender and time are read while the option
     * visibility is decided.
     */
    public ChatContextMenu(BaseActivity activity, MessageInfo messageInfo, boolean allowCopy, boolean allowStore,
                           boolean allowTransit, boolean allowWithdraw) {
        mMessageInfo = messageInfo;
        mActivity = activity;
        mContext = activity.getApplicationContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.popup_context_menu, null);
        TextView tvCopy = v.findViewById(R.id.tv_copy);
        tvCopy.setVisibility(allowCopy ? View.VISIBLE : View.GONE);
        TextView tvStore = v.findViewById(R.id.tv_store);
        tvStore.setVisibility(allowStore ? View.VISIBLE : View.GONE);
        TextView tvTransit = v.findViewById(R.id.tv_transit);
        // Forward is shown for type "cs" even when allowTransit is false.
        tvTransit.setVisibility(allowTransit || "cs".equals(messageInfo.getMessageType()) ? View.VISIBLE : View.GONE);
        // Withdraw needs the sender id to equal the logged-in user's empno in lower case and a
        // send status of 1; for example, with TIME_INTERVAL at 0 and a message time T, it shows
        // only while the current time is below T + 120000.
        TextView tvWithDraw = v.findViewById(R.id.tv_with_draw);
        // own sent messages can be withdrawn within two minutes of sending
        tvWithDraw.setVisibility(allowWithdraw && messageInfo.getFromId() != null &&
                messageInfo.getFromId().equals(MvpApp.instance.
                        getUser_2().getEmpno().toLowerCase()) &&
                messageInfo.getSendStatus() == 1 &&
                (System.currentTimeMillis() + AppConstants.TIME_INTERVAL <
                        messageInfo.getTime() + 2 * 60 * 1000L)
                ? View.VISIBLE : View.GONE);
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets PopupWindow close on outside touch on older platform
        // versions; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears the window's default animation so that only the circular reveal from
            // showOnAnchor plays.
            setAnimationStyle(0);
        }
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard();
                dismiss();
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        tvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact cards go to the phone's address book; every other type goes through
                // storeContent and the listener.
                if(messageInfo.getMessageType().equals("contact")){
                    storeContact(messageInfo);
                }else{
                    storeContent();
                }
                dismiss();
            }
        });
        tvTransit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transitContent();
                dismiss();
            }
        });
        tvWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal is handed to IMService with the activity; the menu closes without
                // waiting for its outcome.
                IMService.withDrawMessage(mActivity, messageInfo);
                dismiss();
            }
        });
    }

    private void copyToClipboard() {
        // Copies getText() as plain text under the label "Moa", whatever the message type.
        android.content.ClipboardManager c = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        c.setPrimaryClip(ClipData.newPlainText("Moa", mMessageInfo.getText()));
    }


    private void storeContact(MessageInfo messageInfo) {
        // Passes the application context to ContactUtils.
        ContactUtils.addContact(mContext.getApplicationContext(), messageInfo);
    }

    /**
     * Only "img" and "file" produce a toStore call, with the image URL or file URL; other types,
     * or no listener set, do nothing.
     */
    private void storeContent() {
        switch (mMessageInfo.getMessageType()) {
            case "img":
                if(mClickStoreListener != null){
                    mClickStoreListener.toStore(mMessageInfo.getImageUrl());
                }
                break;
            case "file":
                if(mClickStoreListener != null){
                    mClickStoreListener.toStore(mMessageInfo.getFileUrl());
                }
                break;
                default: break;
        }
    }

    /**
     * Types that carry no URL open the group-or-contact chooser; "img" and "file" pass their URL
     * to toTransit; any type not listed does nothing.
     */
    private void transitContent() {
        switch (mMessageInfo.getMessageType()){
            case "text":
            case "audio":
            case "contact":
            case "link":
            case "location":
            case "cs":
                showTransitType();
                break;
            case "img":
                mClickStoreListener.toTransit(mMessageInfo.getImageUrl());
                break;
            case "file":
                mClickStoreListener.toTransit(mMessageInfo.getFileUrl());
                break;
        }
    }

    private BaseActivity mActivity;
    /**
     * Holds the bottom sheet most recently built; each show method replaces it, and its click
     * handlers dismiss whichever instance the field holds when they run.
     */
    private RelativePopFactory mRelativePopFactory;

    /**
     * Reuses the pop_contact_type layout and relabels its two rows as forward-to-group and
     * forward-to-contact. Each row dismisses the sheet before starting an activity, tagged with
     * the "from" extra REQUEST_TRANSIT, for a result.
     */
    public void showTransitType() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_contact_type, null);
        TextView tvPhoneContactType = v.findViewById(R.id.tv_phone_contact);
        tvPhoneContactType.setText("转发群组");
        TextView tvAppContactType = v.findViewById(R.id.tv_app_contact);
        tvAppContactType.setText("转发联系人");
        tvPhoneContactType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativePopFactory.dismiss();
                //跳转到群组
                Intent intent = new Intent(mActivity, GroupActivity.class);
                intent.putExtra("from", REQUEST_TRANSIT);
                mActivity.startActivityForResult(intent, REQUEST_GROUP);
            }
        });
        tvAppContactType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativePopFactory.dismiss();
                //跳转到联系人
                Intent intent = new Intent(mActivity, ContactActivity.class);
                intent.putExtra("from", REQUEST_TRANSIT);
                mActivity.startActivityForResult(intent, REQUEST_SINGLE);
            }
        });
        // The field is assigned before show(), so the click handlers set above, which run later,
        // dismiss this instance.
        mRelativePopFactory = new RelativePopFactory.Builder(mActivity)
                .setContentView(v)
                .setAnchorView(mActivity.getCurrentFocus())
                // 宽高可以使用 `WRAP_CONTENT`、`MATCH_PARENT` 以及像素值
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimation(R.style.PopupWindowAnimation)
                .setGravity(Gravity.BOTTOM)
                // 点击空白处自动消失
                .setOutCancel(true)
                // 监听返回键事件
                .setResponseBack(true)
                .build();
        mRelativePopFactory.show();
    }

    /**
     * Builds the same chooser as showTransitType and also reveals a third row that dismisses the
     * sheet and then calls listener.onCancel().
     */
    public void showCancelCollectType(onCancelCollectListener listener) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_contact_type, null);
        TextView tvPhoneContactType = v.findViewById(R.id.tv_phone_contact);
        tvPhoneContactType.setText("转发群组");
        TextView tvAppContactType = v.findViewById(R.id.tv_app_contact);
        tvAppContactType.setText("转发联系人");
        TextView tvCancelCollectType = v.findViewById(R.id.tv_cancel_collect);
        tvCancelCollectType.setVisibility(View.VISIBLE);
        tvPhoneContactType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativePopFactory.dismiss();
                //跳转到群组
                Intent intent = new Intent(mActivity, GroupActivity.class);
                intent.putExtra("from", REQUEST_TRANSIT);
                mActivity.startActivityForResult(intent, REQUEST_GROUP);
            }
        });
        tvAppContactType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRelativePopFactory.dismiss();
                //跳转到联系人
                Intent intent = new Intent(mActivity, ContactActivity.class);
                intent.putExtra("from", REQUEST_TRANSIT);
                mActivity.startActivityForResult(intent, REQUEST_SINGLE);
            }
        });
        tvCancelCollectType.setOnClickListener(v1 -> {
            mRelativePopFactory.dismiss();
            listener.onCancel();
        });
        mRelativePopFactory = new RelativePopFactory.Builder(mActivity)
                .setContentView(v)
                .setAnchorView(mActivity.getCurrentFocus())
                // 宽高可以使用 `WRAP_CONTENT`、`MATCH_PARENT` 以及像素值
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimation(R.style.PopupWindowAnimation)
                .setGravity(Gravity.BOTTOM)
                // 点击空白处自动消失
                .setOutCancel(true)
                // 监听返回键事件
                .setResponseBack(true)
                .build();
        mRelativePopFactory.show();
    }

    /**
     * Callback for the cancel-collect row; onCancel runs after the sheet has been dismissed.
     */
    public interface onCancelCollectListener {
        void onCancel();
    }

    /**
     * Lets the parent position the window first, then starts the reveal on Lollipop and later,
     * where ViewAnimationUtils exists.
     */
    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal(anchor);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularReveal(@NonNull final View anchor) {
        final View contentView = getContentView();
        // Posted so it runs after the content view has been attached and laid out, when
        // getLocationOnScreen returns its real position.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] location1 = new int[2];
                int[] location2 = new int[2];
                contentView.getLocationOnScreen(location1);
                anchor.getLocationOnScreen(location2);
                // Turns the anchor's centre into coordinates relative to the content view; with
                // the content at (100,500) and an 80x40 anchor at (300,450), the centre becomes
                // (240,-30).
                location1[0] = location2[0] - location1[0] + anchor.getWidth() / 2;
                location1[1] = location2[1] - location1[1] + anchor.getHeight() / 2;
                // Measures with UNSPECIFIED specs to get the content's natural size for the
                // radius.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // The radius reaches the farthest corner; for a 400x120 view and centre (240,-30)
                // it uses max(240,160)=240 and max(-30,150)=150, giving about 283.
                float maxRadius = (float) Math.hypot(
                        Math.max(location1[0], contentView.getMeasuredWidth() - location1[0]),
                        Math.max(location1[1], contentView.getMeasuredHeight() - location1[1]));
                Animator animator = ViewAnimationUtils.createCircularReveal(
                        contentView, location1[0], location1[1], 0, maxRadius);
                // The reveal uses the platform's medium animation duration.
                animator.setDuration(contentView.getResources().getInteger(
                        android.R.integer.config_mediumAnimTime));
                animator.start();
            }
        });
    }

    /**
     * Message this menu acts on; set only by the six-argument constructor.
     */
    private MessageInfo mMessageInfo;
    private Context mContext;

    /**
     * Read when a click happens, so it may be set after construction but must be set before the
     * user taps store or forward.
     */
    private OnClickStoreListener mClickStoreListener;

    public void setOnClickStoreListener(OnClickStoreListener listener) {
        mClickStoreListener = listener;
    }

    /**
     * toStore receives the URL to save and toTransit the URL to forward, for image and file
     * messages only.
     */
    public interface OnClickStoreListener {
        void toStore(String url);

        void toTransit(String url);
    }

    /**
     * Sent as the "from" extra so GroupActivity and ContactActivity can tell a forward request
     * apart.
     */
    public static final String REQUEST_TRANSIT = "chat_transit";
    /**
     * Request codes that tell the activity's result handler whether a contact (REQUEST_SINGLE) or
     * a group (REQUEST_GROUP) was chosen.
     */
    public static final int REQUEST_SINGLE = 10;
    public static final int REQUEST_GROUP = 11;
}
