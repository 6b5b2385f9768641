/*
 * Hands a chat contact card to the system contacts app as a prefilled new contact.
 */
package cn.com.solvovex.moac.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.solvovex.moac.im.enity.MessageInfo;

public final class ContactUtils {

    private ContactUtils() {
    }

    /**
     * Opens the system's new-contact screen filled with a chat contact card's name and phone
     * number; the user saves it there. Works with the application context.
     */
    public static void addContact(Context context, MessageInfo messageInfo) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        // With the raw-contact type the insert screen creates a new contact instead of editing
        // one.
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, messageInfo.getContactName());
        // Without a phone number only the name is filled in.
        if (!TextUtils.isEmpty(messageInfo.getContactPhoneNumber())) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, messageInfo.getContactPhoneNumber());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        }
        // Starting an activity from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app handles the insert action the user sees a toast and nothing else
            // happens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以保存联系人的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
