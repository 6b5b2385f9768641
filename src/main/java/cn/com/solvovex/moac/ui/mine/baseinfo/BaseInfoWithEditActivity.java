/*
 * Shows the user's basic profile in editable form and saves changes through the injected
 * presenter. On creation the presenter loads the profile into the inputs. Two local key/value
 * lists, for gender and political status, let pop-up choosers map a displayed label to the code
 * that is sent. Tapping the edit text runs the field checks and, if they pass, sends the trimmed
 * values plus the chosen codes; a successful save closes the screen with result code 201.
 * Flavor.sdtsw.match() decides whether the ID-card checks apply and whether the ID button shows.
 */
package cn.com.solvovex.moac.ui.mine.baseinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.BaseInfoResponse;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.SimpleChooser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.inject.Inject;

/**
 * 个人信息，可修改栏位
 */
public class BaseInfoWithEditActivity extends ValidateTokenActivity implements BaseInfoMvpView {

    /**
     * Filled by the activity component in onCreate and null until then, so nothing may use it
     * before injection.
     */
    @Inject
    BaseInfoMvpPresenter<BaseInfoMvpView> mPresenter;

    /* UI references */
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_lsdw)      //所属单位
            TextView tvLsdw;

    @BindView(R.id.tv_zzmm)      //政治面貌
            TextView tvZzmm;

    @BindView(R.id.tv_edit)     //修改
            TextView tvEdit;

    @BindView(R.id.tv_rygw_e)     //任用岗位
            EditText tv_rygw;

    @BindView(R.id.tv_zw_e)     //职务
            EditText tv_zw;

    @BindView(R.id.tv_sfzhm_e)    //身份号码
            EditText tvSfzhmE;

    @BindView(R.id.sex_arrow_linear)
    LinearLayout sexLinear;

    @BindView(R.id.zzmm_linear)
    LinearLayout zzmmLinear;

    @BindView(R.id.tv_xm_e)      //姓名
            EditText tvXmE;

    @BindView(R.id.tv_xb)       //性别
            TextView tvXb;

    //办公电话
    @BindView(R.id.tv_tel)
    EditText tvTel;

    //手机号码
    @BindView(R.id.tv_phone)
    EditText tvPhone;

    //电子邮件
    @BindView(R.id.tv_email)
    EditText tv_email;

    //工作时限
    @BindView(R.id.tv_gzsx)
    EditText tvGzsx;

    @BindView(R.id.iv_sfzh_bt)
    ImageView iv_sfzh_bt;

    /**
     * Built once by intListData. Positions in each list match the chooser's positions, which is
     * how a picked row is turned back into its key.
     */
    private List<KeyValueBean> sexList = new ArrayList<>();
    private List<KeyValueBean> zzmmList = new ArrayList<>();
    /**
     * Codes sent on save. Each is set either when a chooser row is picked or when loaded text
     * matches a list value, and stays null if neither happens.
     */
    private String sexcode;
    private String zzmmcode;
    /**
     * Index i becomes key i+1, so the first label gets key "1" and the second key "2".
     */
    private String[] sexArray = {"男","女"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Order matters here. The layout must exist before ButterKnife binds it, injection must
        // come before onAttach uses mPresenter, and the view must be attached before setUp starts
        // the load, which calls showLoading on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseinfo_edit);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void onDestroy() {
        // Detaching first lets the presenter's success callbacks see the view as gone and return
        // early.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        // Loading starts before the lists are filled, but the main-thread scheduler delivers the
        // response only after setUp returns. The matching loops in onGetUserInfoDone therefore see
        // complete lists.
        mPresenter.getUserInfo();
        intListData();   //初始化表
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes. The values are read at tap time, so
                // edits made after loading are included.
                if(checkStatues()){    //验证状态可用
                    String empname = tvXmE.getText().toString().trim() ;    //姓名
                    String idcardno = tvSfzhmE.getText().toString().trim() ;    //身份证号码
                    String gender = sexcode ;    //性别
                    String officetel = tvTel.getText().toString().trim() ;    //办公电话
                    String mphone = tvPhone.getText().toString().trim() ;    //移动电话
                    String email = tv_email.getText().toString().trim() ;    //电子邮件
                    String zw = tv_zw.getText().toString().trim() ;  //职务
                    String rygw = tv_rygw.getText().toString().trim() ;  //任用岗位
                    String gzsx = tvGzsx.getText().toString().trim() ;    //工作时限
                    String zzmm = zzmmcode ;    //政治面貌
                    mPresenter.saveUserInfo(empname,idcardno,gender,officetel,mphone,email,zw,rygw,gzsx,zzmm);
                }
            }
        });

        sexLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a row shows its label in tvXb and records its key; the key lookup relies
                // on the chooser reporting positions in sexList.
                showPop(sexList,sexLinear,tvXb, new GetPositionInterface() {
                    @Override
                    public void getPosition(int position) {
                        sexcode = sexList.get(position).getKey();
                    }
                });
            }
        });

        zzmmLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(zzmmList,zzmmLinear,tvZzmm, new GetPositionInterface() {
                    @Override
                    public void getPosition(int position) {
                        zzmmcode = zzmmList.get(position).getKey();
                    }
                });
            }
        });
        if (Flavor.sdtsw.match()) {
            // INVISIBLE hides the button but keeps its layout space, unlike GONE.
            iv_sfzh_bt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one snack bar message for
     * it. The gender check reads the shown label, not sexcode.
     */
    private boolean checkStatues() {
        if(tvXb.getText().toString().equals("")){
            showSnackBar("请选择性别");
            return false ;
        }
        // When Flavor.sdtsw.match() holds, the ID number may be empty or short. Otherwise it must
        // be non-empty and at least 18 characters, so a 15-character number is rejected.
        if (!Flavor.sdtsw.match()) {
            if (tvSfzhmE.getText().toString().equals("")) {
                showSnackBar("身份证号码不能为空");
                return false;
            }

            if (tvSfzhmE.getText().toString().length() < 18) {
                showSnackBar("身份证号码格式不正确");
                return false;
            }
        }

        // The mobile number is required and must fit the pattern in isChinaPhoneLegal.
        if(tvPhone.getText().toString().trim().equals("") || !isChinaPhoneLegal(tvPhone.getText().toString().trim())){
            showSnackBar("手机号为空或格式不正确");
            return false ;
        }

        if(!tv_email.getText().toString().trim().equals("")
                && !Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                .matcher(tv_email.getText().toString().trim()).matches()){
            showSnackBar("邮箱格式不正确");
            return false ;
        }

        // Office phone is optional, and when present only its length is checked, so "1234567"
        // passes and "123456" fails.
        if(!tvTel.getText().toString().trim().equals("") && tvTel.getText().toString().trim().length() < 7){
            showSnackBar("办公电话格式不正确");
            return false ;
        }

        return true ;
    }

    /**
     * 验证字符串是否是合法的手机号
     */
    private boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // Eleven digits in all: a three-digit prefix from the listed groups, then eight more. For
        // example 13812345678 matches, while 15412345678 fails because 15 may not be followed by
        // 4.
        String regExp = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Callback from showPop that reports the chosen row's position in the list that was shown.
     */
    public interface GetPositionInterface {
        void getPosition(int position);
    }

    private void showPop(final List<? extends SimpleChooser.KeyValue> data, View anchor,
                         final TextView showView, final GetPositionInterface get) {
        // The chooser shows the list anchored to the tapped row. On a pick it sets the row label
        // into showView, then hands the position to the callback, which may be null.
        SimpleChooser
                .create(this)
                .setWidthWrapContent()
                .bindData(data)
                .bindAnchorView(anchor)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue item, int position) {
                        showView.setText(item.getValue());
                        if (get != null) {
                            get.getPosition(position);
                        }
                    }
                })
                .show();
    }

    /**
     * 初始化个人基本信息数据
     * @param baseInfo 个人基本信息
     */
    @Override
    public void onGetUserInfoDone(BaseInfoResponse.BaseInfo baseInfo) {
        // Fills the inputs with server values; gender and political status arrive as labels, so
        // their codes are recovered below.
        tvXmE.setText(baseInfo.getEmpname());   //姓名
        tvXb.setText(baseInfo.getGender_content());  //性别
        tvSfzhmE.setText(baseInfo.getIdcardno());    //身份证号码
        tvTel.setText(baseInfo.getOfficetel());     //办公电话
        tvPhone.setText(baseInfo.getMphone());      //手机号码
        tv_email.setText(baseInfo.getEmail());        //电子邮箱
        tvLsdw.setText(baseInfo.getOrgname());        //隶属单位
        tvZzmm.setText(baseInfo.getZzmm());      //政治面貌
        tv_rygw.setText(baseInfo.getRygw());      //任用岗位
        tv_zw.setText(baseInfo.getZw());        //职务
        tvGzsx.setText(baseInfo.getGzsx());       //工作时限
        // Matches the loaded label to a list entry to recover its code. If several entries match,
        // the last wins; if none does, the previous code is kept.
        for(KeyValueBean b : sexList){
            if(b.getValue().equals(baseInfo.getGender_content())){
                sexcode = b.getKey();
            }
        }
        for(KeyValueBean b : zzmmList){
            if(b.getValue().equals(baseInfo.getZzmm())){
                zzmmcode = b.getKey();
            }
        }

    }

    /**
     * 个人信息保存成功
     */
    @Override
    public void saveUserInfoDone() {
        showToast("个人信息修改成功");
        // 201 is a custom code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
        setResult(201);     //通知上一界面，信息已经修改
        finish();
    }

    /**
     * 初始化列表数据
     */
    private void intListData(){
        for(int i = 0;i < sexArray.length;i++){
            KeyValueBean bean = new KeyValueBean();
            bean.setKey(String.valueOf(i+1));
            bean.setValue(sexArray[i]);
            sexList.add(bean);
        }

        // Twelve political-status entries with keys 01 and 03 to 13. They are added in key order,
        // which is the order the chooser lists them.
        KeyValueBean bean01 = new KeyValueBean();
        bean01.setKey("01");
        bean01.setValue("中共党员");

        KeyValueBean bean03 = new KeyValueBean();
        bean03.setKey("03");
        bean03.setValue("共青团员");

        KeyValueBean bean04 = new KeyValueBean();
        bean04.setKey("04");
        bean04.setValue("民革党员");

        KeyValueBean bean05 = new KeyValueBean();
        bean05.setKey("05");
        bean05.setValue("民盟盟员");

        KeyValueBean bean06 = new KeyValueBean();
        bean06.setKey("06");
        bean06.setValue("民建会员");

        KeyValueBean bean07 = new KeyValueBean();
        bean07.setKey("07");
        bean07.setValue("民进会员");

        KeyValueBean bean08 = new KeyValueBean();
        bean08.setKey("08");
        bean08.setValue("农工党党员");

        KeyValueBean bean09 = new KeyValueBean();
        bean09.setKey("09");
        bean09.setValue("致公党党员");

        KeyValueBean bean10 = new KeyValueBean();
        bean10.setKey("10");
        bean10.setValue("九三学社社员");

        KeyValueBean bean11 = new KeyValueBean();
        bean11.setKey("11");
        bean11.setValue("台盟盟员");

        KeyValueBean bean12 = new KeyValueBean();
        bean12.setKey("12");
        bean12.setValue("无党派人士");

        KeyValueBean bean13 = new KeyValueBean();
        bean13.setKey("13");
        bean13.setValue("群众");

        zzmmList.add(bean01);
        zzmmList.add(bean03);
        zzmmList.add(bean04);
        zzmmList.add(bean05);
        zzmmList.add(bean06);
        zzmmList.add(bean07);
        zzmmList.add(bean08);
        zzmmList.add(bean09);
        zzmmList.add(bean10);
        zzmmList.add(bean11);
        zzmmList.add(bean12);
        zzmmList.add(bean13);
    }
    /**
     * The back icon closes the screen without saving or setting a result.
     */
    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

}
