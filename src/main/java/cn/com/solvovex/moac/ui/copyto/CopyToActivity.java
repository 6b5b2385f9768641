/*
 * Lets the user send a copy of an item to chosen members. The launching intent supplies type, xmbh
 * and title, and the title field is pre-filled with a type-labelled title. A member picker screen
 * returns receivers, and the send button hands the edited title, remark, joined employee numbers
 * and type to the injected presenter. The presenter is attached in onCreate and detached in
 * onDestroy. On success it calls copyToSuccess, which closes the screen.
 */
package cn.com.solvovex.moac.ui.copyto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity;

import java.util.List;

import javax.inject.Inject;

public class CopyToActivity extends ValidateTokenActivity implements CopyToMvpView {

    private static final String TAG = "CopyToActivity";
    @Inject
    CopyToMvpPresenter<CopyToMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_copyto_title)
    EditText tvCopytoTitle;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_copy_to)
    TextView tvCopyTo;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Request code that pairs the picker launched in pickReceiver with its result in
     * onActivityResult.
     */
    public final int REQUSTCODE_PICK = 1569;
    private String type;
    private String xmbh;
    private String title;
    /**
     * Comma-terminated employee numbers from the latest pick; while it stays empty, copyTo refuses
     * to send.
     */
    private String empnolist="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before ButterKnife.bind so the views exist, and injection must come
        // before onAttach; setUp runs last because it writes into the bound views.
        setContentView(R.layout.activity_copy_to);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        type = getIntent().getStringExtra("type");
        xmbh = getIntent().getStringExtra("xmbh");
        title = getIntent().getStringExtra("title");
        Log.e(TAG, "setUp: title->" + title);
        // A switch on a null String throws NullPointerException, so the intent must carry "type";
        // unknown types leave the title without a label.
        switch (type) {
            case "official_doc":
                title = "公文【" + title + "】";
                break;
            case "meeting":
                title = "会议【" + title + "】";
                break;
            case "project":
                title = "项目【" + title + "】";
                break;
    case "process":
                title = "事项【" + title + "】";
                break;
            case "task":
                title = "任务【" + title + "】";
                break;
            default:
                break;
        }


        tvCopytoTitle.setText(title);
        // Puts the cursor after the pre-filled text; title must be non-null here, or length()
        // throws.
        tvCopytoTitle.setSelection(title.length());
    }

    @OnClick(R.id.tv_receiver)
    public void pickReceiver(View v) {
        // The picker activity depends on the build flavor, and the "from" extra is always
        // "official_doc" whatever the type.
        Intent intent = new Intent(context, Flavor.jinan.match() ? JnAddMemberActivity.class : AddMemberActivity.class);
        intent.putExtra("from", "official_doc");
        startActivityForResult(intent, REQUSTCODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUSTCODE_PICK && resultCode == RESULT_OK) {
            List<Member> receiverList = data.getParcelableArrayListExtra("data");


            // A cancelled or empty pick keeps the earlier receivers and empnolist untouched.
            if (null != receiverList && receiverList.size() > 0) {
                String receivername = "";
                // A new pick replaces the previous receivers
                empnolist = "";
                // Example: members A (empno 7) and B (empno 9) give the label "A,B" after the trim
                // below, while empnolist stays "7,9," with its trailing comma.
                for (Member member : receiverList) {
                    receivername += member.getEmpname() + ",";
                    empnolist += member.getEmpno() + ",";
                }
                if (receivername.length() > 0) {
                    receivername = receivername.substring(0, receivername.length() - 1);
                }
                tvReceiver.setText(receivername);
            }
        }

    }

    @OnClick(R.id.tv_copy_to)
    public void copyTo(View v) {
        String title = tvCopytoTitle.getText().toString();
        if(TextUtils.isEmpty(title)){
            onError("请输入标题");
            return;
        }

        String remark = etRemark.getText().toString();
        // Title is checked before receivers; the remark may be empty.
        if(TextUtils.isEmpty(empnolist)){
            onError("请选择抄送人");
            return;
        }
        mPresenter.copyTo(xmbh, title, remark, empnolist, type);
    }

    @OnClick(R.id.iv_back)
    public void backClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into a destroyed view.
        mPresenter.onDetach();
    }

    @Override
    public void copyToSuccess() {
        Toast.makeText(this, "抄送成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
