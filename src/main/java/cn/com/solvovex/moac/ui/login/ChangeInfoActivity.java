/*
 * Shows the user's profile in an editable form, fills it from the server, checks it and posts it
 * back. onCreate binds the views and calls init, which builds the two key/value lists and then
 * calls getInfo. getInfo's success callback fills the form and works out sexcode and zzmmcode from
 * the returned display text. A tap on a chooser row opens a popup through showPop, whose callback
 * replaces the matching code, so a chosen position must be looked up in the same list that was
 * shown. saveInfo runs checkStatues, posts the field texts plus both codes, and on success opens
 * LoginActivity and closes this screen.
 */
package cn.com.solvovex.moac.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.HttpCallbacks;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.BaseInfoWithEditActivity;
import cn.com.solvovex.moac.ui.mine.baseinfo.KeyValueBean;
import cn.com.solvovex.moac.utils.SimpleChooser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses showLoading, hideLoading, showSnackBar, setUnBinder and context, which it inherits through
 * ValidateTokenActivity.
 */
public class ChangeInfoActivity extends ValidateTokenActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_xm)
    TextView tvXm;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.et_sfzhm)
    EditText etSfzhm;
    @BindView(R.id.et_nxdh)
    EditText etNxdh;
    @BindView(R.id.rl_nxdh)
    RelativeLayout rlNxdh;
    @BindView(R.id.et_bgdh)
    EditText etBgdh;
    @BindView(R.id.et_yddh)
    EditText etYddh;
    @BindView(R.id.et_dzyx)
    EditText etDzyx;
    @BindView(R.id.tv_lsdw)
    TextView tvLsdw;
    @BindView(R.id.tv_nsjg)
    TextView tvNsjg;
    @BindView(R.id.et_rygw)
    EditText etRygw;
    @BindView(R.id.et_zw)
    EditText etZw;
    @BindView(R.id.tv_zzmm)
    TextView tvZzmm;
    @BindView(R.id.rel_zzmm)
    RelativeLayout relZzmm;
    @BindView(R.id.et_bgdd)
    EditText etBgdd;
    @BindView(R.id.et_fjh)
    EditText etFjh;
    @BindView(R.id.et_gzsx)
    EditText etGzsx;
    /**
     * Anchor view for both chooser popups opened from onViewClicked.
     */
    @BindView(R.id.view_zw)
    View view_zw;
    /**
     * The order here fixes the keys that init builds: the entry at index 0 gets key "1" and the
     * one at index 1 gets "2".
     */
    private String[] sexArray = {"男", "女"};



    /**
     * Codes that saveInfo sends as gender and zzmmcode. They stay null until getInfo finds a
     * matching display value or the user picks from a chooser.
     */
    private String sexcode,zzmmcode;

    /**
     * The chooser reports a position, and zzmmList.get(position) turns it back into a key, so this
     * list must be the one passed to showPop.
     */
    private List<KeyValueBean> zzmmList = new ArrayList<>();
    private List<KeyValueBean> sexList = new ArrayList<>();

    /**
     * Set by getInfo. It is true only when the server returned an empty gender, and only then does
     * a tap on rel_xb open the gender chooser.
     */
    boolean sexIsChange = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds views in the window's
        // decor view. init runs after binding because getInfo's callback writes into the bound
        // views.
        setContentView(R.layout.activity_change_info);
        setUnBinder(ButterKnife.bind(this));
        init();

    }

    private void init() {
        // Keys are one-based positions. The first entry (i = 0) gets key "1" and the second gets
        // key "2".
        for (int i = 0; i < sexArray.length; i++) {
            KeyValueBean bean = new KeyValueBean();
            bean.setKey(String.valueOf(i + 1));
            bean.setValue(sexArray[i]);
            sexList.add(bean);
        }

        // Fixed pairs for zzmmList. The keys are the codes saveInfo sends, and the values must
        // equal the text the server returns so that getInfo can map that text back to a key.
        KeyValueBean zzmm1 = new KeyValueBean();
        zzmm1.setKey("01");
        zzmm1.setValue("中共党员");

        KeyValueBean zzmm2 = new KeyValueBean();
        zzmm2.setKey("03");
        zzmm2.setValue("共青团员");

        KeyValueBean zzmm3 = new KeyValueBean();
        zzmm3.setKey("04");
        zzmm3.setValue("民革党员");

        KeyValueBean zzmm4 = new KeyValueBean();
        zzmm4.setKey("05");
        zzmm4.setValue("民盟盟员");

        KeyValueBean zzmm5 = new KeyValueBean();
        zzmm5.setKey("06");
        zzmm5.setValue("民建会员");

        KeyValueBean zzmm6 = new KeyValueBean();
        zzmm6.setKey("07");
        zzmm6.setValue("民进会员");

        KeyValueBean zzmm7 = new KeyValueBean();
        zzmm7.setKey("08");
        zzmm7.setValue("农工党党员");

        KeyValueBean zzmm8 = new KeyValueBean();
        zzmm8.setKey("09");
        zzmm8.setValue("致公党党员");

        KeyValueBean zzmm9 = new KeyValueBean();
        zzmm9.setKey("10");
        zzmm9.setValue("九三学社社员");

        KeyValueBean zzmm10 = new KeyValueBean();
        zzmm10.setKey("11");
        zzmm10.setValue("台盟盟员");

        KeyValueBean zzmm11 = new KeyValueBean();
        zzmm11.setKey("12");
        zzmm11.setValue("无党派人士");

        KeyValueBean zzmm12 = new KeyValueBean();
        zzmm12.setKey("13");
        zzmm12.setValue("群众");

        // The order of insertion is the order the chooser lists the items, and so the order in
        // which positions map back to keys.
        zzmmList.add(zzmm1);
        zzmmList.add(zzmm2);
        zzmmList.add(zzmm3);
        zzmmList.add(zzmm4);
        zzmmList.add(zzmm5);
        zzmmList.add(zzmm6);
        zzmmList.add(zzmm7);
        zzmmList.add(zzmm8);
        zzmmList.add(zzmm9);
        zzmmList.add(zzmm10);
        zzmmList.add(zzmm11);
        zzmmList.add(zzmm12);
        // Called last so that both lists are complete before the success callback searches them.
        getInfo();

    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.rel_zzmm, R.id.rel_xb})
    public void onViewClicked(View view) {
        // Receives clicks from the four views that the binding class wires up. rel_xb has no field
        // in this class and is known only by its ID.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveInfo();
                break;
            case R.id.rel_zzmm:
                // The callback turns the chosen position into a key through zzmmList. showPop has
                // already written the display text into tvZzmm.
                showPop(zzmmList, view_zw, tvZzmm, new BaseInfoWithEditActivity.GetPositionInterface() {
                    @Override
                    public void getPosition(int position) {
                        zzmmcode = zzmmList.get(position).getKey();
                    }
                });
                break;
            case R.id.rel_xb:
                // Gender can be edited only when the server had none; otherwise the tap is
                // ignored.
                if (!sexIsChange) {
                    return;
                }
                showPop(sexList, view_zw, tvXb, new BaseInfoWithEditActivity.GetPositionInterface() {
                    @Override
                    public void getPosition(int position) {
                        sexcode = sexList.get(position).getKey();
                    }
                });
                break;
            default:
                break;
        }
    }


    //获取基本信息
    private void getInfo() {
        // No parameters are put into this request.
        HashMap<String,String> requestMap = new HashMap<>();
        AppApiHelper.post(ChangeInfoActivity.this, ApiEndPoint.GET_BASE_INFO, requestMap, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String resultCode) {
                showSnackBar(resultCode);
                hideLoading();
            }

            @Override
            public void onSucess(String data) {
                hideLoading();
                // Parses the whole response body; every field read below comes from its data
                // object.
                InfoBean infoBean = new Gson().fromJson(data,InfoBean.class);
                tvXm.setText(infoBean.getData().getEmpname());
                // A non-empty value locks etSfzhm, so the stored value is sent back unchanged. An
                // empty value leaves the field editable.
                if (!"".equals(infoBean.getData().getIdcardno())) {
                    etSfzhm.setText(infoBean.getData().getIdcardno());
                    etSfzhm.setFocusable(false);
                    etSfzhm.setEnabled(false);
                }
                etBgdh.setText(infoBean.getData().getOfficetel());
                etYddh.setText(infoBean.getData().getMphone());
                etDzyx.setText(infoBean.getData().getEmail());
                tvLsdw.setText(infoBean.getData().getOrgname());
                etZw.setText(infoBean.getData().getZw());
                etRygw.setText(infoBean.getData().getRygw());
                etGzsx.setText(infoBean.getData().getGzsx());

                // An empty gender shows the placeholder that checkStatues rejects and sets
                // sexIsChange, which unlocks the gender chooser. Any other value is shown and the
                // chooser stays locked.
                if ("".equals(infoBean.getData().getGender_content())) {
                    tvXb.setText("请选择");
                    sexIsChange = true;
                } else {
                    tvXb.setText(infoBean.getData().getGender_content());
                    sexIsChange = false;
                }
                // Same placeholder rule for tvZzmm, but the zzmm chooser stays available in both
                // cases.
                if ("".equals(infoBean.getData().getZzmm())) {
                    tvZzmm.setText("请选择");
                } else {
                    tvZzmm.setText(infoBean.getData().getZzmm());
                }

                etFjh.setText(infoBean.getData().getMph());
                etNxdh.setText(infoBean.getData().getNxdh());
                tvNsjg.setText(infoBean.getData().getNsjgmc());
                etBgdd.setText(infoBean.getData().getBgdd());

                // Maps display text back to a key. With no match, the code keeps its earlier value
                // (null on first load). If several entries matched, the last one would win.
                for (KeyValueBean bean : sexList) {
                    if (bean.getValue().equals(infoBean.getData().getGender_content())) {
                        sexcode = bean.getKey();
                    }
                }
                for (KeyValueBean bean : zzmmList) {
                    if (bean.getValue().equals(infoBean.getData().getZzmm())) {
                        zzmmcode = bean.getKey();
                    }
                }

            }
        });
    }

    //保存用户信息
    private void saveInfo() {
        // Nothing is read or sent unless every check passes.
        if (!checkStatues()) return;


        HashMap<String,String> requestMap = new HashMap<>();
        String empname = tvXm.getText().toString().trim();
        String idcardno = etSfzhm.getText().toString().trim();
        // Gender and zzmmcode are sent as codes taken from the fields, not from the text on
        // screen.
        String gender = sexcode;
        String officetel = etBgdh.getText().toString().trim();
        String mphone = etYddh.getText().toString().trim();
        String email = etDzyx.getText().toString().trim();
        String zw = etZw.getText().toString().trim();
        String rygw = etRygw.getText().toString().trim();
        String gzsx = etGzsx.getText().toString().trim();
        String mph = etFjh.getText().toString().trim();
        String nxdh = etNxdh.getText().toString().trim();
        String nsjgmc = tvNsjg.getText().toString().trim();
        String bgdd = etBgdd.getText().toString().trim();

        if (mphone.length() != 11) {
            Toast.makeText(context, "请确认移动电话是否正确！", Toast.LENGTH_SHORT).show();
        }

        requestMap.put("empname", empname);
        requestMap.put("idcardno", idcardno);
        requestMap.put("gender", gender);
        requestMap.put("officetel", officetel);
        requestMap.put("mphone", mphone);
        requestMap.put("email", email);
        requestMap.put("zw", zw);
        requestMap.put("rygw", rygw);
        requestMap.put("gzsx", gzsx);
        requestMap.put("zzmmcode", zzmmcode);
        requestMap.put("mph", mph);
        requestMap.put("nxdh", nxdh);
        requestMap.put("nsjgmc", nsjgmc);
        requestMap.put("bgdd", bgdd);


        // On success the user is sent to LoginActivity and this screen is finished, so Back does
        // not return to the form.
        AppApiHelper.post(ChangeInfoActivity.this, ApiEndPoint.COFIRM_INFO, requestMap, new HttpCallbacks() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError(String resultCode) {
                // Shows the error string and clears the loading state. The form keeps its input,
                // so the user can tap save again.
                showSnackBar(resultCode);
                hideLoading();
            }

            @Override
            public void onSucess(String data) {
                hideLoading();
                Intent intent = LoginActivity.getStartIntent(ChangeInfoActivity.this);
                startActivity(intent);
                finish();

            }
        });

    }

    //信息校验
    private boolean checkStatues() {
        // Checks run in this order and stop at the first failure, each showing one message. The
        // gender and zzmm checks fail only while their text still equals the placeholder set in
        // getInfo.
        if (tvXb.getText().toString().equals("请选择")) {
            showSnackBar("请选择性别");
            return false;
        }
        // When Flavor.sdtsw matches, the etSfzhm checks are skipped. Otherwise the value must be
        // non-empty and, without trimming, at least 18 characters long, so 17 characters fail and
        // 18 pass.
        if (!Flavor.sdtsw.match()) {//该版本不校验身份证号码
            if (etSfzhm.getText().toString().equals("")) {
                showSnackBar("身份证号码不能为空");
                return false;
            }
            if (etSfzhm.getText().toString().length() < 18) {
                showSnackBar("身份证号码格式不正确");
                return false;
            }
        }
        // The value is trimmed first. "1234567" (7 characters) passes, "123456" fails, and blank
        // input fails with its own message.
        if (etBgdh.getText().toString().trim().equals("")) {
            showSnackBar("办公电话为空");
            return false;
        } else {
            if (etBgdh.getText().toString().trim().length() < 7) {
                showSnackBar("办公电话格式不正确");
                return false;
            }
        }
        if (tvZzmm.getText().toString().equals("请选择")) {
            showSnackBar("请选择政治面貌");
            return false;
        }

        return true;
    }


    /**
     * Opens a SimpleChooser with content width, bound to anchorview. On a pick it writes the
     * item's value into showView, then passes the position to positionInterface if one was given.
     * The position indexes the list passed in, so callers must map it back through that same list.
     */
    private void showPop(List<? extends SimpleChooser.KeyValue> list, View anchorview, TextView showView, final BaseInfoWithEditActivity.GetPositionInterface positionInterface) {
        SimpleChooser.create(ChangeInfoActivity.this).setWidthWrapContent().
                bindData(list).bindAnchorView(anchorview).bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
            @Override
            public void onItemCLick(SimpleChooser.KeyValue keyValue, int position) {
                showView.setText(keyValue.getValue());
                if (positionInterface != null) {
                    positionInterface.getPosition(position);
                }
            }
        }).show();
    }







}
