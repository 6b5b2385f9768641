/*
 * Runs the directory export end to end against the stub server and the in-memory PhoneBook
 * provider. Setup starts the server, registers PhoneBook under the contacts authority and grants
 * contact permissions. Each test seeds the phone book with addToPhoneBook, then calls
 * exportEveryone to reach the merge screen. It then compares phoneBook() snapshots with expected
 * lists built by sorted(). Both sides are sorted strings, so the order in which the provider
 * returns rows never affects the result.
 */
package cn.com.solvovex.moac.ui.contact.export;

import static cn.com.solvovex.moac.ScreenSteps.find;
import static cn.com.solvovex.moac.ScreenSteps.waitForStarted;
import static cn.com.solvovex.moac.ScreenSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.solvovex.moac.ScreenSteps;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.TestServer;
import cn.com.solvovex.moac.ui.contact.export.activity.ExportContactActivity;
import cn.com.solvovex.moac.ui.contact.export.activity.MergeContactActivity;
import cn.com.solvovex.moac.ui.contact.export.activity.MergeContactConfirmActivity;
import cn.com.solvovex.moac.ui.main.MainActivity;
import cn.com.solvovex.moac.ui.mine.MineFragment;

/** Job: export directory contacts into the phone book (我的 → 通讯录导出) and merge duplicates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ExportContactActivityTest {

    /**
     * Set in setup from the application, so every read and write in the tests reaches the
     * PhoneBook tables the activities also use.
     */
    private ContentResolver resolver;

    @Before
    public void phoneWithContactsAccess() {
        TestServer.start(RuntimeEnvironment.getApplication());
        // Binds PhoneBook to ContactsContract.AUTHORITY, so the screens' contact queries and the
        // test's own queries share one set of tables.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Both read and write are granted, so permission checks for reading and for writing
        // contacts both pass during export and merge.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /**
     * Inserts an empty raw contact and takes its id from the last segment of the returned URI,
     * which PhoneBook.insert builds by appending the new row id. It then adds one StructuredName
     * row and one mobile Phone row per number; with no numbers the contact has a name only.
     * Example: addToPhoneBook("张伟", "13900000009") yields the snapshot row "张伟: 13900000009".
     */
    private void addToPhoneBook(String name, String... mobiles) {
        long raw = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues())
                .getLastPathSegment());
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
        row.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        for (String mobile : mobiles) {
            row = new ContentValues();
            row.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            row.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            row.put(Phone.NUMBER, mobile);
            row.put(Phone.TYPE, Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        }
    }

    /** Each contact of the phone book as "name: numbers (sorted)", sorted. */
    private List<String> phoneBook() {
        List<String> out = new ArrayList<>();
        // In PhoneBook a contact id equals its raw contact id, so the Phone query by CONTACT_ID
        // finds the numbers inserted under that raw id.
        try (Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                List<String> numbers = new ArrayList<>();
                try (Cursor p = resolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?",
                        new String[]{c.getString(c.getColumnIndex(ContactsContract.Contacts._ID))}, null)) {
                    while (p.moveToNext()) numbers.add(p.getString(p.getColumnIndex(Phone.NUMBER)));
                }
                // Sorting puts landlines before mobiles here, because '0' sorts before '1', giving
                // "0531-80000001 13800000001". A contact with no numbers becomes "name: " with
                // nothing after the colon.
                Collections.sort(numbers);
                out.add(c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) + ": " + String.join(" ", numbers));
            }
        }
        Collections.sort(out);
        return out;
    }

    /** Opens the export from the 我的 tab, checks everyone, exports, and returns the result screen's intent. */
    private Intent exportEveryone() throws Exception {
        TestServer.signIn("lina", "ln123456");
        MainActivity main = ScreenSteps.openMain();
        ScreenSteps.openTab(main, "我的");
        ScreenSteps.tap(ScreenSteps.page(main, MineFragment.class), "通讯录导出");
        // waitForStarted returns the intent the tap asked to start; Robolectric does not launch
        // it, so the test builds the activity from it.
        Intent intent = waitForStarted();
        assertEquals(ExportContactActivity.class.getName(), intent.getComponent().getClassName());

        ExportContactActivity export = Robolectric.buildActivity(ExportContactActivity.class, intent).setup().get();
        View screen = export.getWindow().getDecorView();
        // Waiting for "王强" makes sure the rows have loaded before check_all is pressed, so the
        // counter can move from 0/4 to 4/4.
        waitForText(screen, "(0/4)");
        waitForText(screen, "王强");
        export.findViewById(R.id.check_all).performClick();
        assertNotNull(find(screen, "(4/4)"));
        export.findViewById(R.id.check_out_btn).performClick();
        // The merge screen's intent carries insertNum and repeatNum, which the tests read
        // directly.
        Intent result = waitForStarted();
        assertEquals(MergeContactActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void theDirectoryGoesIntoThePhoneBookAndTwoEntriesOfOnePersonMergeIntoOne() throws Exception {
        // A second 张伟 under a number the directory does not have: the export does not count it as
        // a repeat, yet two entries share the name.
        addToPhoneBook("张伟", "13900000009");
        Intent result = exportEveryone();
        // The default of -1 tells a missing extra apart from a real zero.
        assertEquals(4, result.getIntExtra("insertNum", -1));
        assertEquals(0, result.getIntExtra("repeatNum", -1));
        assertEquals(sorted("张伟: 13900000009", "张伟: 0531-80000001 13800000001", "李娜: 0531-80000002 13800000002",
                "王强: 0531-80000003 13800000003", "赵敏: 0531-80000004 13800000004"), phoneBook());

        MergeContactActivity merge = Robolectric.buildActivity(MergeContactActivity.class, result).setup().get();
        View screen = merge.getWindow().getDecorView();
        waitForText(screen, "成功导出4位联系人到手机通讯录。");
        final RecyclerView duplicates = merge.findViewById(R.id.insert_recycle);
        // The duplicate rows load asynchronously, so the test polls until both 张伟 entries are
        // shown before tapping them.
        TestServer.waitFor(() -> duplicates.getChildCount() == 2);
        duplicates.getChildAt(0).performClick();
        duplicates.getChildAt(1).performClick();
        merge.findViewById(R.id.check_btn).performClick();
        Intent confirm = waitForStarted();
        assertEquals(MergeContactConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        MergeContactConfirmActivity form = Robolectric.buildActivity(MergeContactConfirmActivity.class, confirm).setup().get();
        // The confirm form lists the seeded number, so the merged contact will carry it.
        assertNotNull(find(form.getWindow().getDecorView(), "13900000009"));
        form.findViewById(R.id.submit).performClick();
        assertEquals(sorted("张伟: 0531-80000001 13800000001 13900000009", "李娜: 0531-80000002 13800000002",
                "王强: 0531-80000003 13800000003", "赵敏: 0531-80000004 13800000004"), phoneBook());
    }

    @Test
    public void peopleThePhoneBookAlreadyHoldsWithTheseNumbersAreSkipped() throws Exception {
        // 李娜 is seeded with both of her directory numbers, so she counts as a repeat: 4 directory
        // people give 3 inserted and 1 skipped.
        addToPhoneBook("李娜", "13800000002", "0531-80000002");
        Intent result = exportEveryone();
        assertEquals(3, result.getIntExtra("insertNum", -1));
        assertEquals(1, result.getIntExtra("repeatNum", -1));
        View screen = Robolectric.buildActivity(MergeContactActivity.class, result).setup().get().getWindow().getDecorView();
        waitForText(screen, "成功导出3位联系人到手机通讯录，跳过1位重复联系人");
    }

    /**
     * Builds expected lists sorted the same way as phoneBook(), so assertEquals compares content
     * only.
     */
    private static List<String> sorted(String... rows) {
        List<String> out = new ArrayList<>();
        Collections.addAll(out, rows);
        Collections.sort(out);
        return out;
    }
}
