/*
 * Lets the user pick contacts and then either adds them to the room given by the "roomId" extra or
 * returns them to the caller. setUp reads the "from" extra. When it is empty, setUp loads the
 * room's members and then, in loadRoomMembers, the first page of all contacts. Otherwise it starts
 * with an empty room-member list and a getUnitContact query. Presenter callbacks fill
 * allMemberList and AddMemberAdapter. Row taps add to or remove from selectedMemberList, which
 * CandidateAdapter shows. Filter buttons and SearchDepartmentFragment trigger other queries.
 * submit hands selectedMemberList to addMembers or back as the "data" result.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.DeparmentResponse;
import cn.com.solvovex.moac.data.network.model.JnGetAllContactResponse;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TswAddMemberActivity extends ValidateTokenActivity implements AddMemberMvpView, AddMemberAdapter.OnMemberClickListener, CandidateAdapter.OnCandidateClickListener, TextWatcher {
    /**
     * Read from the intent only when "from" is empty; otherwise it stays null.
     */
    String roomId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_toolbar)
    FrameLayout rlToolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_candidates)
    RecyclerView rvCandidates;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_stw_manager)
    LinearLayout llStwManager;
    /**
     * Paging arguments for getAllContact. page is reset to 1 on every text change, and page == 1
     * makes loadAllContacts replace the list instead of appending to it.
     */
    int page = 1;
    int num = 20;
    @Inject
    AddMemberMvpPresenter<AddMemberMvpView> mPresenter;
    /**
     * Adopts the first result list, then is cleared or appended to on later results, depending on
     * page.
     */
    private List<Member> allMemberList;
    private AddMemberAdapter mAddMemberAdapter;
    /**
     * Created on the first selection, so it is null until then. It is typed ArrayList because
     * putParcelableArrayListExtra needs one.
     */
    private ArrayList<Member> selectedMemberList;
    private CandidateAdapter mCandidateAdapter;
    /**
     * Passed to AddMemberAdapter together with the contacts. It holds the room's members in room
     * mode and an empty list in "from" mode.
     */
    private List<Member> roomMemberList;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_stw);
        // Injection must come before onAttach, because mPresenter is null until injected. Binding
        // must come before setUp, which uses the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setUp();
        // After recreation, a dialog that was showing is restored without its listener. It is
        // found by the same tag departmentSearch uses and wired again.
        SearchDepartmentFragment shownDepartmentFragment = (SearchDepartmentFragment) getSupportFragmentManager().findFragmentByTag(SearchDepartmentFragment.class.getSimpleName());
        if (shownDepartmentFragment != null)
            setDepartmentListener(shownDepartmentFragment);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from))
            roomId = getIntent().getStringExtra("roomId");
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvCandidates.setLayoutManager(flexboxLayoutManager);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContacts.setLayoutManager(llm);

        etSearch.addTextChangedListener(this);
        // Room mode waits for the room members before fetching contacts. The other mode has no
        // room, so an empty list stands in for it.
        if (TextUtils.isEmpty(from))
            mPresenter.getRoomMembers(roomId);
        else {
            roomMemberList = new ArrayList<>();
            mPresenter.getUnitContact(MvpApp.getContext().getUser_2().getEmpno(), "1");
        }
    }

    @Override
    public void loadRoomMembers(List<Member> memberList) {
        this.roomMemberList = memberList;
        // Chained here so roomMemberList is already set when AddMemberAdapter is built. The
        // request asks for page 1 of 20 with type 2.
        mPresenter.getAllContact(page, num, 2);
    }

    @Override
    public void loadAllContacts(List<Member> memberList) {
        if (allMemberList == null) {
            allMemberList = memberList;
        } else {
            // Example: with 20 contacts shown, a page 1 result clears them and adds its own. A
            // page 2 result would append, making 40.
            if (page == 1) {
                allMemberList.clear();
            }
            allMemberList.addAll(memberList);
        }
        // The adapter is created once. Every result re-applies the current selection, so checked
        // rows still match selectedMemberList after the list changes.
        if (mAddMemberAdapter == null) {
            mAddMemberAdapter = new AddMemberAdapter(allMemberList, roomMemberList);
            mAddMemberAdapter.setOnMemberClickListener(this);
            if (selectedMemberList != null) {
                mAddMemberAdapter.setSelectedMemberList(selectedMemberList);
            }
            rvContacts.setAdapter(mAddMemberAdapter);
        } else {
            if (selectedMemberList != null) {
                mAddMemberAdapter.setSelectedMemberList(selectedMemberList);
            }
            mAddMemberAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void addSuccess(String msg) {
        // The server message in msg is not shown; a fixed success text is used, and the screen
        // closes.
        ToastUtils.shortSuccessToast(this, "添加成功");
        this.finish();
    }

    @Override
    public void loadAllDepartment(List<JnGetAllContactResponse.Department> result) {

    }

    @OnClick(R.id.iv_search)
    public void Search() {
        String content = etSearch.getText().toString();
        // A non-empty keyword searches with type 2. An empty box falls back to the same
        // getUnitContact query used at start-up in "from" mode.
        if (!TextUtils.isEmpty(content)) {
            mPresenter.searchContact(content, 2);
        } else {
            mPresenter.getUnitContact(MvpApp.getContext().getUser_2().getEmpno(), "1");

        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void submit(View view) {
        // Room mode sends the selection to the presenter. Otherwise it returns the selection under
        // "data" with RESULT_OK and closes.
        if (TextUtils.isEmpty(from))
            mPresenter.addMembers(roomId, selectedMemberList);
        else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("data", selectedMemberList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.tv_my_department)
    public void myDepartment(View view) {
        mPresenter.getUnitContact(MvpApp.getContext().getUser_2().getEmpno(), "1");
    }

    @OnClick(R.id.tv_unit)
    public void unit(View view) {
        // Same query as myDepartment, but with flag "0" instead of "1".
        mPresenter.getUnitContact(MvpApp.getContext().getUser_2().getEmpno(), "0");
    }

    @OnClick(R.id.tv_committee_leadership)
    public void committee(View view) {
        mPresenter.getCommitteeLeadership(MvpApp.getContext().getUser_2().getEmpno());
    }

    @OnClick(R.id.tv_department)
    public void departmentSearch(View view) {
        // A new dialog is created on each tap. Its tag is the class's simple name, which onCreate
        // uses to find a restored instance.
        SearchDepartmentFragment searchDepartmentFragment = new SearchDepartmentFragment();
        setDepartmentListener(searchDepartmentFragment);
        searchDepartmentFragment.show(getSupportFragmentManager(), SearchDepartmentFragment.class.getSimpleName());
    }

    private void setDepartmentListener(final SearchDepartmentFragment searchDepartmentFragment) {
        // The listener captures the fragment so it can dismiss it, then loads the chosen
        // department's contacts by getOrgno() with flag "0".
        searchDepartmentFragment.setDepartmentSelectionListener(new SearchDepartmentFragment.DepartmentSelectionListener() {
            @Override
            public void onItemClick(BaseActivity mActivity, DeparmentResponse.DataBean.NsjgdsBean departmentBean) {
                searchDepartmentFragment.dismiss();
                mPresenter.getDepartmentContact(departmentBean.getOrgno(), "0");
            }
        });
    }

    @Override
    public void onMemberAdd(View view, Member member) {
        if (selectedMemberList == null) {
            selectedMemberList = new ArrayList<>();
        }
        // contains() relies on Member.equals, so tapping an already selected member adds nothing.
        if (selectedMemberList.contains(member)) {
            return;
        }
        selectedMemberList.add(member);

        // CandidateAdapter is created on the first selection. After that, only
        // notifyDataSetChanged() is needed.
        if (mCandidateAdapter == null) {

            mCandidateAdapter = new CandidateAdapter(selectedMemberList);
            mCandidateAdapter.setOnCandidateClickListener(this);
            rvCandidates.setAdapter(mCandidateAdapter);
        } else {
            mCandidateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMemberDelete(View view, Member member) {
        if (selectedMemberList == null)
            return;
        // Only members still in the selection are removed; the candidate strip is refreshed either
        // way.
        if (selectedMemberList.contains(member)) {
            selectedMemberList.remove(member);
        }
        mCandidateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCandidateClick(View view, Member member) {
        if (selectedMemberList == null)
            return;
        // Removing from the candidate strip must also refresh the contact list, so that member's
        // row is shown unselected again.
        if (selectedMemberList.contains(member)) {
            selectedMemberList.remove(member);
            mAddMemberAdapter.setSelectedMemberList(selectedMemberList);
            mAddMemberAdapter.notifyDataSetChanged();
            mCandidateAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied box reloads all contacts, starting from page 1. Typed text waits for the
        // search icon.
        String keyword = s.toString();
        page = 1;
        if (TextUtils.isEmpty(keyword))
            mPresenter.getAllContact(page, num, 2);

    }
}
