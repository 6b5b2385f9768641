/*
 * Stands in for the contacts provider with an in-memory SQLite database holding raw_contacts and a
 * generic data table. Sub-selects play the ContactsContract views: contacts take display_name from
 * the name row and has_phone_number from the existence of a phone row. Data views expose
 * raw_contact_id as contact_id. source() maps a URI path to a table or sub-select plus an optional
 * mimetype filter, and where() builds the matching WHERE clause and argument list. query, delete
 * and update combine the two, while insert writes straight to a table.
 */
package cn.com.solvovex.moac.ui.contact.export;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's address book for the tests (Robolectric has no contacts provider): raw contacts and
 * their data rows, one contact per raw contact, answering the ContactsContract URIs the app uses.
 */
public class PhoneBook extends ContentProvider {

    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    /**
     * Aliasing raw_contact_id as contact_id lets selections such as Phone.CONTACT_ID = ? work on
     * data rows.
     */
    private static final String DATA = "(SELECT data.*, raw_contact_id AS contact_id FROM data)";
    /**
     * StructuredName.DISPLAY_NAME and Phone.NUMBER both map to data1, so display_name reads data1
     * of the name row. has_phone_number is 0 or 1 from EXISTS.
     */
    private static final String CONTACTS = "(SELECT _id, (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '"
            + NAME + "') AS display_name, EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '"
            + PHONE + "') AS has_phone_number FROM raw_contacts r)";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts with empty
        // tables.
        db = SQLiteDatabase.create(null);
        // account_type is the null-column hack for inserts, which lets an empty ContentValues
        // still create a raw contact row.
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT");
        // data1 to data15 hold the generic columns that the CommonDataKinds constants map to.
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        db.execSQL(data.append(")").toString());
        return true;
    }

    /** The rows the URI names, as a table or sub-select, and the kind of data row it is limited to (or null). */
    private static String[] source(Uri uri) {
        // The order of checks matters: the specific /data/phones, /data/emails and /data/postals
        // prefixes must come before plain /data, or those URIs would lose their mimetype filter.
        String path = uri.getPath();
        if (path.startsWith("/contacts")) return new String[]{CONTACTS, null};
        if (path.startsWith("/raw_contacts")) return new String[]{"(SELECT *, _id AS contact_id FROM raw_contacts)", null};
        if (path.startsWith("/data/phones")) return new String[]{DATA, PHONE};
        if (path.startsWith("/data/emails")) return new String[]{DATA, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
        if (path.startsWith("/data/postals")) return new String[]{DATA, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};
        if (path.startsWith("/data")) return new String[]{DATA, null};
        throw new IllegalArgumentException("unknown uri " + uri);
    }

    /**
     * The mimetype filter goes first so its argument comes before the caller's selection
     * arguments, matching the placeholder order. Example: phones with "contact_id = ?" and ["1"]
     * give " WHERE mimetype = ? AND (contact_id = ?)" with args [PHONE, "1"]. An empty selection
     * drops its arguments, and no parts at all return "".
     */
    private static String where(String kind, String selection, List<String> args, String[] selectionArgs) {
        List<String> parts = new ArrayList<>();
        if (kind != null) {
            parts.add("mimetype = ?");
            args.add(kind);
        }
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
            if (selectionArgs != null) {
                for (String a : selectionArgs) args.add(a);
            }
        }
        return parts.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", parts);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] source = source(uri);
        List<String> args = new ArrayList<>();
        // A null projection selects every column of the view.
        String columns = projection == null ? "*" : TextUtils.join(", ", projection);
        return db.rawQuery("SELECT " + columns + " FROM " + source[0] + where(source[1], selection, args, selectionArgs)
                + (sortOrder == null ? "" : " ORDER BY " + sortOrder), args.toArray(new String[0]));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean raw = uri.getPath().startsWith("/raw_contacts");
        // The path picks the table, and the new row id is appended to the URI so that callers can
        // parse it from the last segment. insertOrThrow throws rather than returning -1 on
        // failure.
        return ContentUris.withAppendedId(uri, db.insertOrThrow(raw ? "raw_contacts" : "data", raw ? "account_type" : null, values));
    }

    /** Deleting a contact or raw contact deletes its data rows too. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] source = source(uri);
        List<String> args = new ArrayList<>();
        // The id sub-select runs over the same view as query, so a selection may use view columns
        // such as contact_id or mimetype.
        String ids = "SELECT _id FROM " + source[0] + where(source[1], selection, args, selectionArgs);
        String[] a = args.toArray(new String[0]);
        if (source[0].equals(DATA)) {
            return db.delete("data", "_id IN (" + ids + ")", a);
        }
        // For contact and raw-contact URIs, the data rows of the matched raw contacts are removed
        // as well. The returned count covers only raw contacts.
        db.delete("data", "raw_contact_id IN (" + ids + ")", a);
        return db.delete("raw_contacts", "_id IN (" + ids + ")", a);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] source = source(uri);
        List<String> args = new ArrayList<>();
        String ids = "SELECT _id FROM " + source[0] + where(source[1], selection, args, selectionArgs);
        // Contact and raw-contact URIs update raw_contacts; all data URIs update data.
        return db.update(source[0].equals(DATA) ? "data" : "raw_contacts", values, "_id IN (" + ids + ")",
                args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
