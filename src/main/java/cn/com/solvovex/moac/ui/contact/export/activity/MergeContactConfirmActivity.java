/*
 * Merges several contacts into one. It gathers the distinct values of each field from the contacts
 * passed in the intent, fills an editable form with the first value of each, and lets the user
 * edit a field or pick another value from a chooser. setUp builds the value lists and one phone
 * row per distinct number, and setOnClick then presets the fields and wires the choosers and
 * submit. On submit, the source contacts that carry an id are deleted through ContactDaoUtil, one
 * new contact built from the form is inserted, and the screen closes with result code 100.
 */
package cn.com.solvovex.moac.ui.contact.export.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.export.bean.ContactBean;
import cn.com.solvovex.moac.ui.contact.export.bean.TelListBean;
import cn.com.solvovex.moac.utils.ActivityStackManager;
import cn.com.solvovex.moac.utils.ContactDaoUtil;
import cn.com.solvovex.moac.utils.DialogUtil;
import cn.com.solvovex.moac.utils.ShowChoosePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MergeContactConfirmActivity extends ValidateTokenActivity {


    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.name_arrow)
    LinearLayout nameArrow;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.phone_add)
    LinearLayout phoneAdd;
    @BindView(R.id.company_edit)
    EditText companyEdit;
    @BindView(R.id.company_arrow)
    LinearLayout companyArrow;
    @BindView(R.id.position_edit)
    EditText positionEdit;
    @BindView(R.id.position_arrow)
    LinearLayout positionArrow;
    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.email_arrow)
    LinearLayout emailArrow;
    @BindView(R.id.contact_main_layout)
    LinearLayout contactMainLayout;
    @BindView(R.id.submit)
    ImageView submit;


    @BindView(R.id.name_layout)
    LinearLayout nameLayout;

    @BindView(R.id.company_layout)
    LinearLayout companyLayout;
    @BindView(R.id.position_layout)
    LinearLayout positionLayout;
    @BindView(R.id.email_layout)
    LinearLayout emailLayout;



    /**
     * The contacts to merge, read from the "needMergeList" intent extra. On submit, each one that
     * has a contact id is deleted.
     */
    private List<ContactBean> needMergeList;
    /**
     * Each list holds a field's distinct non-null values in first-seen order. Index 0 is what the
     * form shows at start, and the whole list is what the chooser offers; for example, companies
     * "A", "B", "A" give [A, B].
     */
    private List<String> nameList = new ArrayList<>();
    private List<String> phoneList = new ArrayList<>();
    private List<String> companyList = new ArrayList<>();
    private List<String> positionList = new ArrayList<>();
    private List<String> emailList = new ArrayList<>();
    /**
     * Addresses have no field on the form.
     */
    private List<String> addressList = new ArrayList<>();


    private List<String> mobileTypeList = new ArrayList<>();
    /**
     * Phone rows currently on screen, keyed by the value of index when each row was made. Removing
     * a row also removes its entry, so submit reads only the rows still shown.
     */
    private HashMap<Integer, View> conditions = new HashMap<>();

    /**
     * Next key for conditions. It only grows, so keys are never reused: after rows 0, 1 and 2
     * exist and row 1 is removed, the keys are 0 and 2, and the next row gets 3.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_confirm);
        getActivityComponent().inject(this);
        // Binding has to happen before setUp, because setUp adds phone rows into phoneLayout and
        // setOnClick writes text into the bound edits.
        setUnBinder(ButterKnife.bind(this));
        ActivityStackManager.getInstance().addActivity(this);
        setUp();
    }

    @Override
    protected void setUp() {

        if (getIntent() != null) {

            // The extra is cast unchecked to a List of ContactBean.
            needMergeList = (List<ContactBean>) getIntent().getSerializableExtra("needMergeList");

            for (ContactBean contactBean : needMergeList) {

                // Name, company, department, email and address filter out only null, while phones
                // also skip "". Duplicates are found with contains on the list itself.
                if (contactBean.getDisplayName() != null && !nameList.contains(contactBean.getDisplayName())) {
                    nameList.add(contactBean.getDisplayName());
                }
                if (contactBean.getTelList() != null) {
                    for (TelListBean telListBean : contactBean.getTelList()) {
                        if (telListBean.getPhone() != null && !telListBean.getPhone().equals("") && !phoneList.contains(telListBean.getPhone())) {
                            phoneList.add(telListBean.getPhone());
                            // A row is made only for the first occurrence of each number, so a
                            // number shared by several contacts shows once, with the type from the
                            // contact where it first appears.
                            addMobileView(telListBean.getType(), telListBean.getPhone());
                        }
                    }
                }
                if (contactBean.getCompany() != null && !companyList.contains(contactBean.getCompany())) {
                    companyList.add(contactBean.getCompany());
                }
                if (contactBean.getDepartment() != null && !positionList.contains(contactBean.getDepartment())) {
                    positionList.add(contactBean.getDepartment());
                }
                if (contactBean.getEmail() != null && !emailList.contains(contactBean.getEmail())) {
                    emailList.add(contactBean.getEmail());
                }
                if (contactBean.getAddress() != null && !addressList.contains(contactBean.getAddress())) {
                    addressList.add(contactBean.getAddress());
                }
            }
        }
        mobileTypeList.add("手机");
        mobileTypeList.add("座机");
        setOnClick();
    }

    private void setOnClick() {

        phoneAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row added here starts with no number. Submit skips rows whose number is blank,
                // so an untouched added row stores nothing.
                addMobileView("phone", "");
            }
        });

        // A field with no collected values is hidden, except the name, which stays visible because
        // submit requires it. A hidden field's edit stays empty, and submit then stores "" for it.
        if (nameList.size() == 0) {
            nameLayout.setVisibility(View.VISIBLE);
        } else {
            nameEdit.setText(nameList.get(0));
        }
        nameArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowChoosePop pop = new ShowChoosePop(MergeContactConfirmActivity.this);
                // The chooser is anchored at the field's layout and writes the picked value back
                // into the edit; it does not change nameList.
                pop.showChooser(nameList, nameLayout, new ShowChoosePop.GetCooseValueLitenner() {
                    @Override
                    public void getValue(String value) {
                        nameEdit.setText(value);
                    }
                });
            }
        });
        // Phone rows have no chooser, so the phone block is hidden outright when no number was
        // collected.
        if (phoneList.size() == 0) {
            phoneLayout.setVisibility(View.GONE);
        }
        if (companyList.size() == 0) {
            companyLayout.setVisibility(View.GONE);
        } else {
            companyEdit.setText(companyList.get(0));
        }
        companyArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowChoosePop pop = new ShowChoosePop(MergeContactConfirmActivity.this);
                pop.showChooser(companyList, companyLayout, new ShowChoosePop.GetCooseValueLitenner() {
                    @Override
                    public void getValue(String value) {
                        companyEdit.setText(value);
                    }
                });
            }
        });

        if (positionList.size() == 0) {
            positionLayout.setVisibility(View.GONE);
        } else {
            positionEdit.setText(positionList.get(0));
        }
        positionArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowChoosePop pop = new ShowChoosePop(MergeContactConfirmActivity.this);
                pop.showChooser(positionList, positionLayout, new ShowChoosePop.GetCooseValueLitenner() {
                    @Override
                    public void getValue(String value) {
                        positionEdit.setText(value);
                    }
                });
            }
        });

        if (emailList.size() == 0) {
            emailLayout.setVisibility(View.GONE);
        } else {
            emailEdit.setText(emailList.get(0));
        }
        emailArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowChoosePop pop = new ShowChoosePop(MergeContactConfirmActivity.this);
                pop.showChooser(emailList, emailLayout, new ShowChoosePop.GetCooseValueLitenner() {
                    @Override
                    public void getValue(String value) {
                        emailEdit.setText(value);
                    }
                });
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = nameEdit.getText().toString().trim();
                // An empty or whitespace-only name stops submit with a dialog before any contact
                // is deleted.
                if (TextUtils.isEmpty(name)) {
                    DialogUtil.showDialog(MergeContactConfirmActivity.this, "提示", "请输入姓名", "确定", new DialogUtil.OnPositiveClickedListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    return;
                }

                // The sources are deleted before the merged contact is inserted. A source without
                // a contact id is not deleted.
                for (ContactBean contactBean : needMergeList) {
                    if(contactBean.getContactId()!=null){
                        String contactId = contactBean.getContactId();
                        new ContactDaoUtil(MergeContactConfirmActivity.this).deleteId(contactId);
                    }
                }

                List<ContactBean> mList = new ArrayList<>();


                ContactBean contactBean = new ContactBean();


                // Each value is taken from the form and trimmed, so whatever the user typed or
                // picked last is what gets stored.
                contactBean.setDisplayName(name);
                contactBean.setEmail(emailEdit.getText().toString().trim());
                contactBean.setCompany(companyEdit.getText().toString().trim());
                contactBean.setDepartment(positionEdit.getText().toString().trim());

                // The address has no field on screen, so the first collected address is carried
                // over, or "" when none was collected.
                contactBean.setAddress(addressList.isEmpty() ? "" : addressList.get(0));

                List<TelListBean> mlist = new ArrayList<>();

                // Each remaining row gives one TelListBean. Blank numbers are dropped, and the
                // row's label is mapped back to a type code, for example "手机" to "mobile".
                for (View view : conditions.values()) {
                    String phone = ((EditText) view.findViewById(R.id.mobile_edit)).getText().toString().trim();
                    TextView type = view.findViewById(R.id.mobile_text);
                    if (!phone.equals("")) {
                        TelListBean telListBean = new TelListBean();
                        telListBean.setPhone(phone);
                        telListBean.setType(getPhoneType(type.getText().toString()));
                        mlist.add(telListBean);
                    }
                }
                contactBean.setTelList(mlist);

                mList.add(contactBean);
                //添加联系人
                if (!mList.isEmpty()) {
                    ContactDaoUtil contactDaoUtil = new ContactDaoUtil(MergeContactConfirmActivity.this);
                    contactDaoUtil.insert(mList);
                }
                // The caller receives result code 100 in its result callback.
                setResult(100);
                finish();
            }
        });
    }



    private void addMobileView(String type, String phone) {
        // The row is inflated without a parent because it is added to phoneLayout at the end of
        // this method.
        View view1 = LayoutInflater.from(this).inflate(R.layout.activity_contact_mobile, null, false);
        TextView mobileType = view1.findViewById(R.id.mobile_text);
        EditText mobileEdit = view1.findViewById(R.id.mobile_edit);
        LinearLayout mobileArrow = view1.findViewById(R.id.mobile_arrow);
        LinearLayout chooseMobileLayout = view1.findViewById(R.id.choose_mobile);
        // The tag carries the row's key, so the remove handler finds its own row even after other
        // rows have been removed.
        mobileArrow.setTag(index);
        mobileArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = (int) v.getTag();
                phoneLayout.removeView(conditions.get(id));
                conditions.remove(id);

            }
        });
        mobileType.setText(getPhoneName(type));
        mobileEdit.setText(phone);
        // The row is stored before index is incremented, so its key matches the tag set above.
        conditions.put(index, view1);
        index++;
        phoneLayout.addView(view1);

    }

    /**
     * Maps a stored type code to the label shown in a row: "mobile" gives "手机", "work" gives "座机",
     * and anything else gives "". Because equals is called on type, it must not be null.
     */
    private String getPhoneName(String type) {
        if (type.equals("mobile")) {
            return "手机";
        } else if (type.equals("work")) {
            return "座机";
        }
        return "";
    }

    /**
     * Reverses getPhoneName and is applied on submit to a row's label. An empty or unknown label
     * yields "".
     */
    private String getPhoneType(String type) {
        if (type.equals("手机")) {
            return "mobile";
        } else if (type.equals("座机")) {
            return "work";
        }
        return "";
    }

    @OnClick(R.id.monitor_back)
    public void onBack() {
        finish();
    }


}
