/*
 * Shows one person's contact details. setUp reads the "empNo" extra and asks the injected
 * presenter for that person, and the presenter answers through showPersonDetail, which caches the
 * Member and its phone, email and inner-line strings in fields and fills the views. The click
 * handlers build email, SMS, call and chat intents from those cached fields, so the fields must be
 * loaded before the buttons carry real values. Each call goes through AndPermission: the intent is
 * stored in telIntent or dialIntent, and permissionListener starts it once CALL_PHONE is granted.
 * The star icon keeps its stored state in its view tag, and a click hands that state back to the
 * presenter.
 */
package cn.com.solvovex.moac.ui.contact.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.im.ui.activity.IMSingleActivity;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.SpUtil;
import cn.com.solvovex.moac.utils.SystemUtils;
import cn.com.solvovex.moac.utils.ToastUtils;
import cn.com.solvovex.moac.utils.Watermark;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import javax.inject.Inject;

public class DetailActivity extends ValidateTokenActivity implements DetailMvpView, View.OnClickListener {
    private static final String TAG = "DetailActivity";
    /**
     * Call intent for either the office number or the inner line. Both buttons share
     * REQUEST_CODE_PERMISSION_CALL, so whichever one was tapped last is the intent started after
     * the grant.
     */
    private Intent telIntent;
    /**
     * Call intent for the mobile number, started under REQUEST_CODE_PERMISSION_MOBILE.
     */
    private Intent dialIntent;
    /**
     * These request codes let the shared permission callback tell which pending intent to start.
     */
    private static final int REQUEST_CODE_PERMISSION_CALL = 100;
    private static final int REQUEST_CODE_PERMISSION_MOBILE = 200;
    /**
     * Key read from the launch intent. It is passed to the presenter for loading and starring, and
     * to the chat screen.
     */
    private String mEmpNo;
    /**
     * These fields are set only by showPersonDetail and read by the click handlers. Until the
     * detail arrives they are null.
     */
    private String mEmpName;
    private String mPhone;
    private String mOfficeTel;
    private String mEmail;
    private String innerTel;

    /**
     * Injected in onCreate, attached after setUp and detached in onDestroy.
     */
    @Inject
    DetailMvpPresenter<DetailMvpView> mPresenter;

    @BindView(R.id.tv_person_image)
    ImageView tvPersonImage;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_department)
    TextView tvPersonDepartment;
    @BindView(R.id.tv_person_place)
    TextView tvPersonPlace;
    @BindView(R.id.tv_person_mobile)
    TextView tvPersonMobile;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.tv_person_email)
    TextView tvPersonEmail;
    @BindView(R.id.iv_person_mobile)
    ImageView ivPersonMobile;
    @BindView(R.id.iv_person_email)
    ImageView ivPersonEmail;
    @BindView(R.id.iv_person_message)
    ImageView ivPersonMessage;
    @BindView(R.id.iv_person_tel)
    ImageView ivPersonTel;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    /**
     * Holds the Boolean stored state in its view tag, which updateStored writes and updatePerson
     * reads.
     */
    @BindView(R.id.tv_person_store)
    ImageView tvPersonStore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_office_location)
    TextView tvOfficeLocation;
    @BindView(R.id.iv_copy_contact)
    ImageView ivCopyContact;
    @BindView(R.id.tv_person_orgn)
    TextView tvPersonOrgn;
    @BindView(R.id.tv_politics_status)
    TextView tvPoliticsStatus;
    @BindView(R.id.tv_inner_tel)
    TextView innerTelTv;
    @BindView(R.id.layout_inner_tel)
    View innerTelLayout;
    @BindView(R.id.iv_inner_tel)
    ImageView iv_inner_tel;
    /**
     * Resolved through the moac_gaoxin R class, while every other id here comes from moac.R.
     */
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;

    /**
     * Latest Member from the presenter. The send-message and copy handlers do nothing while it is
     * null.
     */
    private Member mMember;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DetailActivity.class);
    }

    /**
     * onSucceed picks the intent to start from the request code. onFailed is empty, so a denied
     * permission just leaves the stored intent unused.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == REQUEST_CODE_PERMISSION_CALL) {
                startActivity(telIntent);
            } else if (requestCode == REQUEST_CODE_PERMISSION_MOBILE) {
                startActivity(dialIntent);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set, the presenter injected and the views bound before setUp, because
        // setUp uses both the views and mPresenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));

        setUp();
        mPresenter.onAttach(this);
        // Watermark text is the user name plus a suffix of the stored mobile. For "12345678901"
        // (length 11 > 5) the suffix is the last four characters, "8901". An empty value, or one
        // of five characters or fewer, is shown whole.
        if (Flavor.gaoxin.match()) {/*水印*/
            String mphone = SpUtil.getMphone();
            String substring = mphone;
            if (!"".equals(mphone) && mphone.length() > 5){
                substring = mphone.substring(mphone.length()-4, mphone.length());
            }
            Watermark.getInstance().show(this, MvpApp.instance.getUser_2().getUserName() + " " + substring + " ");
        }
    }

    @Override
    protected void setUp() {
        mEmpNo = getIntent().getStringExtra("empNo");
        // On first creation the m* fields are still unset here, so these lines show empty text
        // until showPersonDetail overwrites them.
        tvPersonName.setText(mEmpName);
        tvPersonMobile.setText(mPhone);
        tvPersonPhone.setText(mOfficeTel);
        tvPersonEmail.setText(mEmail);

        // The inner-line row is visible only in the dongying, donga and dongyingOutSource flavors.
        if(Flavor.dongying.match()||Flavor.donga.match()||Flavor.dongyingOutSource.match()){
            innerTelLayout.setVisibility(View.VISIBLE);
        }else {
            innerTelLayout.setVisibility(View.GONE);
        }
        // The chat button is hidden in the dongyingOutSource flavor.
        if(Flavor.dongyingOutSource.match()){
            tvSendMessage.setVisibility(View.GONE);
        }
        // These seven views are routed to onClick. The star, copy and inner-line row get their
        // listeners from DetailActivity_ViewBinding instead.
        ivPersonEmail.setOnClickListener(this);
        ivPersonTel.setOnClickListener(this);
        ivPersonMessage.setOnClickListener(this);
        ivPersonMobile.setOnClickListener(this);
        tvSendMessage.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        iv_inner_tel.setOnClickListener(this);
        // The result comes back asynchronously through showPersonDetail.
        mPresenter.getPersonDetail(mEmpNo);
    }

    @Override
    public void updateStored(boolean isStored) {
        // Besides swapping the icon, the state is stored in the view tag so the next click on the
        // star can report it.
        tvPersonStore.setImageResource(isStored ? R.mipmap.icon_store_in : R.mipmap.icon_store_un);
        tvPersonStore.setTag(isStored);
    }

    @OnClick(R.id.tv_person_store)
    public void updatePerson(View view) {
        // Casts the tag written by updateStored. The tag is unset until the first updateStored
        // call.
        mPresenter.updatePersonStore(mEmpNo, (Boolean) tvPersonStore.getTag());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_email:
                // ACTION_SENDTO with a mailto: URI targets mail apps. The subject and body are
                // empty, and the chooser lets the user pick a client.
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + mEmail));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Select Email Client"));

                break;
            case R.id.iv_person_message:
                // The smsto: URI carries the mobile number, and the "sms_body" extra pre-fills an
                // empty message.
                Uri uriSms = Uri.parse("smsto:" + mPhone);
                Intent intentSMS = new Intent(Intent.ACTION_SENDTO, uriSms);
                intentSMS.putExtra("sms_body", "");
                startActivity(intentSMS);

                break;
            case R.id.iv_person_mobile:
                // The intent is kept in a field because the permission callback starts it later,
                // outside this method.
                dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPhone));
                AndPermission.with(this)
                        .requestCode(REQUEST_CODE_PERMISSION_MOBILE)
                        .permission(Manifest.permission.CALL_PHONE)
                        .callback(permissionListener)
                        .start();
                break;
            case R.id.iv_person_tel:
                telIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOfficeTel));
                AndPermission.with(this)
                        .requestCode(REQUEST_CODE_PERMISSION_CALL)
                        .permission(Manifest.permission.CALL_PHONE)
                        .callback(permissionListener)
                        .start();
                break;
            case R.id.tv_send_message:
                // Chat opens only with a non-empty empNo and a loaded Member. The name extra is
                // taken from the displayed name view.
                if (mEmpNo == null || "".equals(mEmpNo)) {
                    return;
                }
                if (mMember == null) {
                    return;
                }
                Intent intent = IMSingleActivity.getStartIntent(DetailActivity.this);
                intent.putExtra("id",mEmpNo);
                intent.putExtra("type","friend");
                intent.putExtra("time",System.currentTimeMillis());
                intent.putExtra("name",tvPersonName.getText());
                intent.putExtra("talkerAvatar",mMember == null? "" : mMember.getPicurl());//头像url

                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_inner_tel:
                // Reuses telIntent and the CALL request code, which replaces any office-call
                // intent still waiting on the permission.
                telIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + innerTel));
                AndPermission.with(this)
                        .requestCode(REQUEST_CODE_PERMISSION_CALL)
                        .permission(Manifest.permission.CALL_PHONE)
                        .callback(permissionListener)
                        .start();
                break;
            default:

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showPersonDetail(Member member) {
        // Cached so that copyContact and the chat handler can use the record later.
        mMember = member;
        tvTitle.setText(member.getEmpname());

        mEmpName = member.getEmpname();
        mPhone = member.getMphone();
        mOfficeTel = member.getOfficetel();
        innerTel = member.getNxdh();
        mEmail = member.getEmail();

        tvPersonOrgn.setText(member.getDwmc());

        // The avatar is circle-cropped and loaded at high priority with Glide's automatic disk
        // caching.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this).load(member.getPicurl()).apply(requestOptions).into(tvPersonImage);
        tvPersonName.setText(member.getEmpname());
        tvPersonDepartment.setText(member.getNsjgmc());
        tvPersonPlace.setText(member.getPost());
        tvPersonMobile.setText(member.getMphone());
        tvPersonPhone.setText(member.getOfficetel());
        tvPersonEmail.setText(member.getEmail());
        tvOfficeLocation.setText(member.getBgdd());
        tvPoliticsStatus.setText(member.getZzmm());
        innerTelTv.setText(member.getNxdh());
        // The Member's getIssc value sets both the star icon and its tag.
        updateStored(member.getIssc());
    }

    /**
     * 复制联系人信息
     * @param view  view
     */
    @OnClick(R.id.iv_copy_contact)
    public void copyContact(View view) {
        // Does nothing until showPersonDetail has supplied a Member.
        if (mMember == null) {
            return;
        }
        // Builds one "label：value" line per field, each ending in CRLF, in a fixed order. The
        // email comes last with no trailing CRLF.
        StringBuffer sb = new StringBuffer();

        sb.append("姓名：");
        sb.append(mMember.getEmpname());
        sb.append("\r\n");

        sb.append("部门：");
        sb.append(mMember.getNsjgmc());
        sb.append("\r\n");

        sb.append("单位：");
        sb.append(mMember.getDwmc());
        sb.append("\r\n");

        sb.append("职务：");
        sb.append(mMember.getPost());
        sb.append("\r\n");

        sb.append("手机：");
        sb.append(mMember.getMphone());
        sb.append("\r\n");

        sb.append("办公电话：");
        sb.append(mMember.getOfficetel());
        sb.append("\r\n");

        // The inner line is copied only in the dongying flavor, a narrower set than the three
        // flavors that show its row.
        if(Flavor.dongying.match()){
            sb.append("内线电话：");
            sb.append(mMember.getNxdh());
            sb.append("\r\n");
        }

        sb.append("邮箱：").append(mMember.getEmail());

        // The person's name serves as the clip label, and a success toast names the person whose
        // data was copied.
        SystemUtils.copyToClipboard(this, mMember.getEmpname(), sb.toString());
        ToastUtils.shortSuccessToast(this, "已将[" + mMember.getEmpname() + "]的信息复制到剪贴板");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the base class teardown.
        mPresenter.onDetach();
    }
    /**
     * Bound to the inner-line row by DetailActivity_ViewBinding, but empty. Calling happens
     * through the iv_inner_tel icon.
     */
    @OnClick(R.id.layout_inner_tel)
    public void onInnerTelClick() {
    }
}
