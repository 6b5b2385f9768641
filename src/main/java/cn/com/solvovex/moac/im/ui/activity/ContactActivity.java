/*
 * Lists every phone number in the address book, sorted by display name, once the contacts
 * permission is granted, and closes the screen if it is refused. The list and the click handler
 * share one contacts list, so a tapped position is also that contact's index. A tap hands the
 * name, the number and the talker name from the intent to DialogUtil.showContactDialog.
 */
package cn.com.solvovex.moac.im.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.com.solvovex.moac.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a contact of the phone's address book to send as a card into the chat named by the
 * "name" extra. The confirmation dialog posts the card (DialogUtil.showContactDialog), which the
 * chat screen sends.
 */
public class ContactActivity extends AppCompatActivity {

    /**
     * Any request code works, as long as onRequestPermissionsResult compares against this same
     * constant.
     */
    private static final int REQUEST_READ_CONTACTS = 171;

    private ListView listView;
    /**
     * Backs the SimpleAdapter as well as the click handler; each entry has the keys "name" and
     * "phone".
     */
    private final List<Map<String, String>> contacts = new ArrayList<>();
    private String talkerName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; it is passed to the dialog unchanged.
        talkerName = getIntent().getStringExtra("name");
        setTitle("手机联系人");
        // The list is built in code, so the screen needs no layout resource.
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is a valid index because the adapter was built over this same list.
                Map<String, String> contact = contacts.get(position);
                DialogUtil.showContactDialog(ContactActivity.this, talkerName, contact.get("name"), null,
                        contact.get("phone"), "phone", null);
            }
        });
        // With the permission already granted the list loads at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes fall through to super only.
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty grantResults, as when the request is interrupted, counts as a refusal and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                Toast.makeText(this, "请同意读取联系人权限后继续", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void loadContacts() {
        // Clearing first keeps a second load from listing every contact twice.
        contacts.clear();
        // Rows come from the phone-number table, so a contact with two numbers shows up twice,
        // once per number.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor still leads to an empty adapter being set below, so the screen shows an
        // empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Map<String, String> contact = new HashMap<>();
                    // Columns 0 and 1 follow the order of the projection: display name, then
                    // number.
                    contact.put("name", cursor.getString(0));
                    contact.put("phone", cursor.getString(1));
                    contacts.add(contact);
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }
        // simple_list_item_2 shows the name in text1 and the number in text2.
        listView.setAdapter(new SimpleAdapter(this, contacts, android.R.layout.simple_list_item_2,
                new String[]{"name", "phone"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
