package cn.com.solvovex.moac.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.solvovex.moac.im.enity.MessageInfo;
import cn.com.solvovex.moac.im.ui.externalsharing.ContactPickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirmation dialogs, and the confirmations of sending a contact card or a shared item to the
 * person or group just picked.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    public interface OnPositiveClickedListener {
        void onClick(DialogInterface dialog, int which);
    }

    public interface OnNegativeClickedListener {
        void onClick(DialogInterface dialog, int which);
    }

    /**
     * A message with one button; back and outside touches close it.
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  OnPositiveClickedListener positiveListener) {
        build(context, title, message, positiveText, positiveListener).show();
    }

    /**
     * As showDialog, but only the button closes it.
     */
    public static void showDialogNotCancelAble(Context context, String title, String message, String positiveText,
                                               OnPositiveClickedListener positiveListener) {
        AlertDialog.Builder builder = build(context, title, message, positiveText, positiveListener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A message with a confirm and a cancel button.
     */
    public static void showDialog(Context context, String title, String message, String positiveText,
                                  String negativeText, OnPositiveClickedListener positiveListener,
                                  final OnNegativeClickedListener negativeListener) {
        build(context, title, message, positiveText, positiveListener)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, which);
                        }
                    }
                })
                .show();
    }

    /**
     * Asks whether to send empname's contact card to the chat with talkerName. On confirm the card
     * (a "contact" message: name, avatar, phone and the contact's type, "app" for a colleague from
     * the address book) is posted on the EventBus for the open chat to send, and the picking
     * screen closes. The employee number is not part of the card.
     */
    public static void showContactDialog(final Activity activity, String talkerName, final String empname,
                                         final String picurl, final String mphone, final String contactType,
                                         String empno) {
        new AlertDialog.Builder(activity)
                .setTitle("发送名片")
                .setMessage("将[" + nonNull(empname) + "]的名片发送给" + nonNull(talkerName) + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MessageInfo card = new MessageInfo();
                        card.setType(2);
                        card.setMessageType("contact");
                        card.setContactType(contactType);
                        card.setContactName(empname);
                        card.setContactAvatar(picurl);
                        card.setContactPhoneNumber(mphone);
                        MessageCenter.generateContent(card);
                        EventBus.getDefault().post(card);
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Asks whether to send the shared item (described by the sharing bundle) to a colleague; on
     * confirm a ContactPickEvent for that single chat is posted.
     */
    public static void showExternalShareContactDialog(Activity activity, Bundle bundle, final String empno,
                                                      final String picurl, final String empname) {
        new AlertDialog.Builder(activity)
                .setTitle("发送给：" + nonNull(empname))
                .setMessage(describe(bundle))
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContactPickEvent event = new ContactPickEvent();
                        event.setChatType("friend");
                        event.settId(empno);
                        event.settName(empname);
                        event.settAvatar(picurl);
                        EventBus.getDefault().post(event);
                    }
                })
                .show();
    }

    /**
     * As showExternalShareContactDialog, for a group chat.
     */
    public static void showExternalShareDepartDialog(Activity activity, Bundle bundle, final String roomId,
                                                     final String roomName) {
        new AlertDialog.Builder(activity)
                .setTitle("发送给：" + nonNull(roomName))
                .setMessage(describe(bundle))
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ContactPickEvent event = new ContactPickEvent();
                        event.setChatType("group");
                        event.setgId(roomId);
                        event.setgName(roomName);
                        EventBus.getDefault().post(event);
                    }
                })
                .show();
    }

    private static AlertDialog.Builder build(Context context, String title, String message, String positiveText,
                                             final OnPositiveClickedListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, which);
                        }
                    }
                });
    }

    /**
     * One line about what is being shared, from the keys ExternalSharingActivity puts in it.
     */
    private static String describe(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        String linkType = bundle.getString("linkType");
        if ("TEXT".equals(linkType)) {
            return nonNull(bundle.getString("linkText"));
        } else if ("IMAGE".equals(linkType)) {
            return "[图片]";
        } else if ("FILE".equals(linkType)) {
            return "[文件]" + FileUtils.getFileName(bundle.getString("linkFileUrl"));
        } else if ("LINK".equals(linkType)) {
            String title = bundle.getString("linkTitle");
            return "[链接]" + (TextUtils.isEmpty(title) ? nonNull(bundle.getString("linkOriginUrl")) : title);
        }
        return "";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
