/*
 * Reads, inserts, updates and deletes entries in the Android contacts provider, using the
 * ContentResolver of the Context given at construction. insert splits a list into chunks of up to
 * 100 and passes each chunk to createNewContact, which builds one batch of
 * ContentProviderOperations: a raw-contact insert followed by data rows that back-reference it.
 * modifyContact takes maps keyed by "name", "rawId" and "phones", updates name and phone rows, and
 * inserts phones that carry no "phoneId". search walks every aggregate contact and runs further
 * queries for phones, emails, addresses and organization, filling ContactBean objects. The private
 * helpers translate between phone or email type labels and the provider's integer type constants.
 */
package cn.com.solvovex.moac.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import cn.com.solvovex.moac.ui.contact.export.bean.ContactBean;
import cn.com.solvovex.moac.ui.contact.export.bean.TelListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactDaoUtil {
    /**
     * Tag for the Log.d start and timing messages written by insert and search.
     */
    private String TAG = "ContactDaoUtil";

    /**
     * Every method calls getContentResolver on this Context, so it must be non-null before any
     * public method is used.
     */
    private Context context;

    /**
     * 构造方法
     *
     * @param ctx Context
     */
    public ContactDaoUtil(Context ctx) {
        context = ctx;
    }

    /**
     * Deletes the aggregate contact whose _ID equals id, then the raw contacts whose CONTACT_ID
     * equals the same id. The id is joined with "" to make the selection argument, so a null id
     * becomes the literal text "null" and matches nothing numeric.
     */
    public void deleteId(String id) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        resolver.delete(uri, ContactsContract.Contacts._ID + "=?", new String[]{"" + id});
        // Second delete, aimed at the raw-contact rows linked to the same contact id through
        // CONTACT_ID.
        resolver.delete(ContactsContract.RawContacts.CONTENT_URI,
                ContactsContract.Data.CONTACT_ID + "=?", new String[]{"" + id});
    }

    /**
     * 批量插入通讯录
     */
    public void insert(List<ContactBean> contactModels) {
        Log.d(TAG, "开始插入联系人");
        long startTime = System.currentTimeMillis();
        // Chunk count is the ceiling of size/100: for 250 contacts, 250/100 gives 2, the remainder
        // 50 is not zero, so size becomes 3. An empty list gives 0 chunks and no batch at all.
        int size = contactModels.size() / 100;
        if (contactModels.size() % 100 != 0) {
            size++;
        }
        for (int i = 0; i < size; i++) {
            int index = i * 100;
            int count = 100;
            // The last chunk is shortened to what is left: with 250 contacts, i = 2 gives index
            // 200 and count 50, so the chunk is [200, 250).
            if (contactModels.size() - index < 100) {//余下的条数小于100
                count = contactModels.size() - index;
            }
            // subList returns a view backed by contactModels, so the caller's list must not be
            // structurally changed while createNewContact runs.
            List<ContactBean> subContactModels = contactModels.subList(index, index + count);
            // Each chunk is applied as its own batch. createNewContact catches its batch
            // exceptions, so a failed chunk is only printed, and the loop goes on to the next
            // chunk while the earlier chunks stay written.
            createNewContact(subContactModels);
        }
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "插入联系人结束，耗时" + (endTime - startTime) + "ms");
    }

    /**
     * 插入一批新的联系人
     */
    public void createNewContact(List<ContactBean> contactModels) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (int i = 0; i < contactModels.size(); i++) {
            ContactBean contactModel = contactModels.get(i);

            // Position that the raw-contact insert will take in this batch. Each data row passes
            // it to withValueBackReference so RAW_CONTACT_ID is filled with the id produced by
            // that insert. Example: if the first contact adds a raw row, a name and two phones at
            // positions 0 to 3, the second contact's raw row is at position 4.
            int rawContactInsertIndex = operations.size();
            // ACCOUNT_TYPE and ACCOUNT_NAME are set to null, so the raw contact belongs to no
            // account. withYieldAllowed marks each operation as a point where the provider may
            // yield during a long batch.
            operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .withYieldAllowed(true)
                    .build());


            // A name row is added only for a non-null display name; an empty string is still
            // written as the name.
            if (contactModel.getDisplayName() != null) {
                String name = contactModel.getDisplayName();
                operations.add(ContentProviderOperation.
                        newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(
                                ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                                rawContactInsertIndex)
                        .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                        .withYieldAllowed(true)
                        .build());
            }

            // Phones with a null or empty number are skipped. The type label goes through
            // getPhoneType, so a null type becomes TYPE_OTHER and an unrecognized label becomes
            // TYPE_CUSTOM.
            if (contactModel.getTelList() != null) {
                for (TelListBean bean : contactModel.getTelList()) {
                    String tel = bean.getPhone();
                    String type = bean.getType();
                    if (tel != null && !tel.equals("")) {
                        operations.add(ContentProviderOperation
                                .newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(
                                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                                        rawContactInsertIndex)
                                .withValue(
                                        ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, tel)
                                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                        getPhoneType(type))
                                .withYieldAllowed(true)
                                .build());
                    }
                }
            }

            // The email row's type comes from getContactType("work"), so it is always TYPE_WORK
            // whatever the bean holds. Only one email per bean is written.
            if (contactModel.getEmail() != null && !contactModel.getEmail().equals("")) {
                String email = contactModel.getEmail();
                if (email != null && !email.equals("")) {
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
                                    rawContactInsertIndex)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                            .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                                    getContactType("work"))
                            .withYieldAllowed(true)
                            .build());
                }

            }


            // The whole address string goes into STREET with TYPE_OTHER; it is not split into
            // city, region or postcode.
            if (contactModel.getAddress() != null && !contactModel.getAddress().equals("")) {
                String address = contactModel.getAddress();
                if (address != null && !address.equals("")) {
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,
                                    rawContactInsertIndex)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                                    ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                                    address)
                            .withYieldAllowed(true)
                            .build());
                }

            }

            // An organization row is written only when company is non-empty. The department is
            // stored in TITLE, with null replaced by "". search reads TITLE back into the
            // department field, so the two methods use the same column.
            if (contactModel.getCompany() != null && !contactModel.getCompany().equals("")) {
                String company = contactModel.getCompany();
                if (company != null && !company.equals("")) {
                    operations.add(ContentProviderOperation
                            .newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(
                                    ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,
                                    rawContactInsertIndex)
                            .withValue(ContactsContract.Data.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
                                    ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                            .withValue(ContactsContract.CommonDataKinds.Organization.TITLE,
                                    contactModel.getDepartment() == null ? "" : contactModel.getDepartment())
                            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY,
                                    company)
                            .withYieldAllowed(true)
                            .build());
                }

            }


        }
        // The whole chunk is applied in one applyBatch call. On RemoteException or
        // OperationApplicationException the stack trace is printed and the method returns
        // normally, so callers get no failure signal.
        try {
            context.getContentResolver()
                    .applyBatch(ContactsContract.AUTHORITY,
                            operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }


    /**
     * 只修改姓名和电话；改成时返回 true
     */
    public boolean modifyContact(List<Map<String, Object>> ContactsList) {

        // Operations for every contact in the list are collected here and applied together in one
        // batch at the end.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

        for (int i = 0; i < ContactsList.size(); i++) {
            Map<String, Object> ContactsMap = ContactsList.get(i);
            // The "name" and "rawId" keys must be present with non-null values, because toString
            // is called on them directly. rawId is the raw-contact id that the name and phone rows
            // are matched against.
            String name = ContactsMap.get("name").toString();
            String rawId = ContactsMap.get("rawId").toString();
            if (name != null) {
                // Matches the structured-name row whose RAW_CONTACT_ID equals the value passed as
                // rawId.
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                        ContactsContract.Data.CONTENT_URI)
                        .withSelection(
                                ContactsContract.Data.RAW_CONTACT_ID + "=? AND " +
                                        ContactsContract.Data.MIMETYPE + "=?",
                                new String[]{
                                        rawId,
                                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                                });
                builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
                ops.add(builder.build());
            }

            // The "phones" value must be a non-null List of maps; the cast is unchecked, and
            // isEmpty is called on it without a null check.
            List<Map<String, Object>> tels = (List<Map<String, Object>>) ContactsMap.get("phones");

            if (!tels.isEmpty()) {
                for (Map<String, Object> phones : tels) {
                    Object phoneIdValue = phones.get("phoneId");
                    // A missing or null "phoneId" marks a new number. Otherwise phoneId is the
                    // Data row _ID to update, and the update is also limited to rows of the phone
                    // mimetype.
                    String phoneId = phoneIdValue == null ? null : phoneIdValue.toString();
                    if (phoneId == null) {
                        // 没有电话ID时新增电话
                        ContentValues values = new ContentValues();
                        // The new phone row is tied to the existing raw contact by its id
                        // directly, with no back reference, because that raw contact already
                        // exists outside this batch. Both "phone" and "type" must be non-null,
                        // since toString is called on each.
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
                        values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                phones.get("phone").toString());
                        values.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                                getPhoneType(phones.get("type").toString()));
                        ops.add(ContentProviderOperation.
                                newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValues(values).build());
                    } else {
                        //更新电话
                        ops.add(ContentProviderOperation.newUpdate(
                                ContactsContract.Data.CONTENT_URI)
                                .withSelection(
                                        ContactsContract.Data._ID + "=? AND " +
                                                ContactsContract.Data.MIMETYPE + "=?",
                                        new String[]{phoneId,
                                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                                        })
                                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,
                                        phones.get("phone").toString())
                                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                        getPhoneType(phones.get("type").toString()))
                                .build());
                    }
                }
            }
        }
        // Returns true only when applyBatch finishes without throwing. RemoteException and
        // OperationApplicationException are logged under the "contact" tag and lead to false.
        // Other exceptions are not caught and reach the caller.
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            return true;
        } catch (RemoteException e) {
            Log.d("contact", e.getMessage(), e);
        } catch (OperationApplicationException e) {
            Log.d("contact", e.getMessage(), e);
        }
        return false;
    }

    /**
     * 读取联系人
     */
    public List<ContactBean> search() {
        Log.d(TAG, "开始读取联系人");
        long startTime = System.currentTimeMillis();
        List<ContactBean> contactModels = new ArrayList<ContactBean>();
        ContentResolver cr = context.getContentResolver();//获取通讯录
        // Queries all columns of every aggregate contact with no selection or sort order. If
        // moveToFirst finds no row, the method returns an empty list.
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cur.moveToFirst()) {
            // Column indexes are looked up once and reused for every row of the contacts cursor.
            int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
            int displayNameColumn = cur.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME);
            do {
                ContactBean contactModel = new ContactBean();
                // 获取联系人的ID
                String contactId = cur.getString(idColumn);
                contactModel.setContactId(contactId);
                // 获取联系人的名字
                String name = cur.getString(displayNameColumn);
                // 保存联系人名字到实体类
                contactModel.setDisplayName(name);
                //查看该联系人是否有电话号码，没有则为0
                int PhoneCount = cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.
                        Phone.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is read from the contact row, and the phone query runs only
                // when it is greater than 0. Every bean gets a tel list, which is empty when there
                // are no phones.
                List<TelListBean> tels = new ArrayList<>();
                if (PhoneCount > 0) {
                    //获得联系人的电话号码
                    Cursor phones = context.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null,
                            null);
                    // The loop visits every phone row of this contact, turning its numeric TYPE
                    // into a label with getPhoneStr.
                    if (phones.moveToFirst()) {
                        //遍历所有电话号码
                        for (; !phones.isAfterLast(); phones.moveToNext()) {
                            TelListBean bean = new TelListBean();
                            int index = phones.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER);
                            String PhoneNumber = phones.getString(index);

                            String PhoeId = phones.getString(phones
                                    .getColumnIndex(ContactsContract.Data._ID));
                            String phoneType = phones.getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                            // The label is built so getPhoneType can turn it back into a constant,
                            // for example "work" to TYPE_WORK, when the bean is inserted again.
                            String statusType = getPhoneStr(phoneType);
                            bean.setPhone(PhoneNumber);
                            bean.setType(statusType);
                            tels.add(bean);
                        }
                    }
                    phones.close();
                }
                contactModel.setTelList(tels);
                // 根据联系人的ID获取此人的邮箱，遍历所有Email
                Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
                // Every email row is visited, but setEmail replaces the previous value, so the
                // bean keeps only the last email the cursor returns. Each address is also logged
                // at error level under the tag "emailAddress".
                while (emails.moveToNext()) {
                    // 遍历所有的email
                    String emailAddress = emails.getString(emails.getColumnIndex(
                            ContactsContract.CommonDataKinds.Email.DATA));
                    Log.e("emailAddress", emailAddress);
                    contactModel.setEmail(emailAddress);
                }
                emails.close();

                //获取地址信息
                Cursor addr = cr.query(ContactsContract.CommonDataKinds.StructuredPostal
                                .CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = " + contactId,
                        null, null);
                // Same pattern for postal rows: StructuredPostal.DATA holds the formatted address,
                // and the last row returned replaces any earlier one.
                while (addr.moveToNext()) {
                    String adr = addr.getString(addr.getColumnIndex(ContactsContract
                            .CommonDataKinds.StructuredPostal.DATA));
                    contactModel.setAddress(adr);
                }
                addr.close();
                // 获取单位信息
                String orgWhere = ContactsContract.Data.CONTACT_ID + " = ?" +
                        " AND " + ContactsContract.Data.MIMETYPE + " = ?";
                // The organization query reads from the generic Data table, filtered by contact id
                // and the organization mimetype through bound arguments. Only the first matching
                // row supplies company and department.
                String[] orgWhereParams = new String[]{contactId,
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor orgCur = cr.query(ContactsContract.Data.CONTENT_URI,
                        null, orgWhere, orgWhereParams, null);
                if (orgCur.moveToFirst()) {
                    String company = orgCur.getString(orgCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.COMPANY));
                    String department = orgCur.getString(orgCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.TITLE));
                    contactModel.setCompany(company);
                    contactModel.setDepartment(department);
                }
                orgCur.close();


                // The bean is added after all four per-contact queries, so each contact costs up
                // to five queries in total.
                contactModels.add(contactModel);
            } while (cur.moveToNext());
        }
        // Closes the contacts cursor after the loop; each inner cursor was closed before the next
        // contact.
        cur.close();
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "读取联系人结束，耗时" + (endTime - startTime) + "ms");
        return contactModels;
    }


    /**
     * Maps the provider's phone TYPE value, read as a string, to a label. "1" (TYPE_HOME) gives
     * "home", "3" (TYPE_WORK) gives "work", and every other value, including "2" (TYPE_MOBILE) and
     * the fax types, gives "mobile". A work fax read here is therefore written back as TYPE_MOBILE
     * by getPhoneType.
     */
    private String getPhoneStr(String pString) {
        if (pString.equals("1")) {
            return "home";
        } else if (pString.equals("3")) {
            return "work";
        } else {
            return "mobile";
        }
    }

    /**
     * 获取电话类型
     */
    private int getPhoneType(String type) {
        // A null label gives TYPE_OTHER. Labels are lower-cased with the default locale before
        // matching, so "Home" and "HOME" both give TYPE_HOME.
        if (type == null) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        }
        // Case-folding uses the device locale, which decides how letters outside plain ASCII are
        // lowered.
        type = type.toLowerCase(Locale.getDefault());
        if ("home".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
        } else if ("mobile".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
        } else if ("work".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
        } else if ("work fax".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
        } else if ("home fax".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME;
        } else if ("fax".equals(type)) {
            // A bare "fax" gets the same constant as "work fax", so the two labels cannot be told
            // apart after storage.
            return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
        } else if ("pager".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_PAGER;
        } else if ("other".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        } else if ("car".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_CAR;
        } else if ("company main".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN;
        } else if ("isdn".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_ISDN;
        } else if ("main".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_MAIN;
        } else if ("other fax".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX;
        } else if ("radio".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_RADIO;
        } else if ("telex".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_TELEX;
        } else if ("work mobile".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE;
        } else if ("work pager".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER;
        } else if ("assistant".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT;
        } else if ("mms".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_MMS;
        } else if ("callback".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK;
        } else if ("tty ttd".equals(type)) {
            return ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD;
        }
        // Any label not listed, such as "personal", falls through to TYPE_CUSTOM.
        return ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM;
    }

    /**
     * 获取Email类型
     */
    private int getContactType(String type) {
        // Same scheme as getPhoneType for email types: null gives TYPE_OTHER, matching is done on
        // the lower-cased label, and an unknown label gives TYPE_CUSTOM. createNewContact calls it
        // only with "work".
        if (type == null) {
            return ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
        }
        type = type.toLowerCase(Locale.getDefault());
        if ("home".equals(type)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_HOME;
        } else if ("work".equals(type)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_WORK;
        } else if ("other".equals(type)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
        } else if ("mobile".equals(type)) {
            return ContactsContract.CommonDataKinds.Email.TYPE_MOBILE;
        }
        return ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM;
    }


}
