/*
 * Lets the user choose contacts to add, either to a chat room or, when the "from" extra is set,
 * back to the caller as a result. The presenter loads data and calls back into loadRoomMembers and
 * loadAllContacts. In room mode the room's members are fetched first, and the paged contact fetch
 * starts only once they arrive, so the contact adapter is built with the room's members. Taps in
 * the contact list and in the horizontal candidate strip both edit the shared selectedMemberList,
 * which the adapters read. The department picker replaces that list's contents through
 * onActivityResult. A page counter drives load-more paging and is reset to 1 whenever search text
 * or a refresh restarts the list.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.JnGetAllContactResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JnAddMemberActivity extends ValidateTokenActivity implements AddMemberMvpView,
        AddMemberAdapter.OnMemberClickListener, CandidateAdapter.OnCandidateClickListener, TextWatcher {

    @Inject
    AddMemberMvpPresenter<AddMemberMvpView> mPresenter;
    @BindView(R.id.ll_depart)
    View ll_depart;
    @BindView(R.id.rv_candidates)
    RecyclerView rvCandidates;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fl_toolbar)
    FrameLayout rlToolbar;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;

    private AddMemberAdapter mAddMemberAdapter;
    private CandidateAdapter mCandidateAdapter;
    /**
     * Read only when "from" is empty, that is in room mode.
     */
    String roomId;
    private String from;
    private ArrayList<Member> selectedMemberList;
    private ArrayList<Member> roomMemberList;
    /**
     * Null until the first page arrives. After that it is the list object from the first delivery,
     * and later pages are appended to it.
     */
    private List<Member> allMemberList;


    /**
     * One-based page counter; num is the page size sent with every contact request.
     */
    int page = 1;
    int num = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member_jn);

        // Injection must precede setUp, because setUp calls mPresenter immediately.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        setUp();

    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {
        from = getIntent().getStringExtra("from");
        // An empty or missing "from" selects room mode; any other value selects result mode.
        if (TextUtils.isEmpty(from))
            roomId = getIntent().getStringExtra("roomId");

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvCandidates.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContacts.setLayoutManager(manager1);

        etSearch.addTextChangedListener(this);

        // Pull-to-refresh starts disabled and is switched on only when the search box is emptied;
        // scrolling to the end still loads more.
        trlRefresh.setEnableRefresh(false);
        trlRefresh.setAutoLoadMore(true);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                // allMemberList is still null when refresh is turned on before the first page.
                if (allMemberList != null)
                    allMemberList.clear();
                mPresenter.getAllContact(page, num, 2);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advancing the page before requesting makes loadAllContacts append instead of
                // clearing.
                page++;
                mPresenter.getAllContact(page, num, 2);
            }
        });

        if (TextUtils.isEmpty(from)) {
            mPresenter.getRoomMembers(roomId);
        } else {
            roomMemberList = new ArrayList<>();
            mPresenter.getAllContact(page, num, 2);
        }
    }

    @Override
    public void loadRoomMembers(List<Member> roomMembers) {
        // The presenter must pass an ArrayList here, or this cast throws.
        roomMemberList = (ArrayList<Member>) roomMembers;
        mPresenter.getAllContact(page, num, 2);
    }

    @Override
    public void loadAllContacts(List<Member> memberList) {
        ll_depart.setVisibility(View.VISIBLE);
        trlRefresh.finishLoadmore();
        trlRefresh.finishRefreshing();

        // The first delivery keeps the given list object. After that, page 1 clears the list and
        // other pages append. For example, pages 1 and 2 of 20 give 40 rows, and a fresh page 1
        // drops back to 20.
        if (allMemberList == null) {
            allMemberList = memberList;
        } else {
            if (page == 1) {
                allMemberList.clear();
            }
            allMemberList.addAll(memberList);
        }

        // The adapter is created once with the room members; later deliveries only refresh it,
        // re-passing the selection so it stays in sync.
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
        ToastUtils.shortSuccessToast(this, "添加成功");
        finish();
    }

    /**
     * A non-empty keyword runs searchContact and turns refresh and load-more off while results
     * show. An empty keyword reloads page 1 and turns them back on.
     */
    @OnClick(R.id.iv_search)
    public void Search() {
        String keyword = etSearch.getText().toString();
        page = 1;
        if (!TextUtils.isEmpty(keyword)) {
            mPresenter.searchContact(keyword, 2);
            trlRefresh.setEnableRefresh(false);
            trlRefresh.setEnableLoadmore(false);
        } else {
            mPresenter.getAllContact(page, num, 2);
            trlRefresh.setEnableRefresh(true);
            trlRefresh.setEnableLoadmore(true);
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void submit(View view) {
        // Room mode hands the selection to the presenter and closes only in addSuccess. Result
        // mode returns it immediately as a Parcelable list under "data".
        if (TextUtils.isEmpty(from)) {
            mPresenter.addMembers(roomId, selectedMemberList);
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("data", selectedMemberList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Creates the selection list on the first tap. A member already selected is not added twice;
     * only the candidate strip is refreshed.
     */
    @Override
    public void onMemberAdd(View view, Member member) {
        if (selectedMemberList == null)
            selectedMemberList = new ArrayList<>();
        if (selectedMemberList.contains(member)) {
            mCandidateAdapter.notifyDataSetChanged();
            return;
        }

        selectedMemberList.add(member);

        // The candidate adapter is built on the first real addition and shares selectedMemberList,
        // so later changes need only a notify.
        if (mCandidateAdapter == null) {
            mCandidateAdapter = new CandidateAdapter(selectedMemberList);
            mCandidateAdapter.setOnCandidateClickListener(this);
            rvCandidates.setAdapter(mCandidateAdapter);
        } else
            mCandidateAdapter.notifyDataSetChanged();

    }


    @Override
    public void onMemberDelete(View view, Member member) {
        if (selectedMemberList == null) {
            return;
        }
        if (selectedMemberList.contains(member)) {
            selectedMemberList.remove(member);
        }
        mCandidateAdapter.notifyDataSetChanged();
    }

    /**
     * Removing a member from the strip also refreshes the contact list, so its selection marks
     * match the strip.
     */
    @Override
    public void onCandidateClick(View view, Member member) {
        if (selectedMemberList == null) return;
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

    /**
     * Typing does not search; it only resets paging. A search runs on the search icon tap.
     * Clearing the text reloads page 1 and re-enables paging.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        page = 1;
        if (!TextUtils.isEmpty(keyword)) {
            trlRefresh.setEnableRefresh(false);
            trlRefresh.setEnableLoadmore(false);
        } else {
            mPresenter.getAllContact(page, num, 2);
            trlRefresh.setEnableRefresh(true);
            trlRefresh.setEnableLoadmore(true);
        }
    }

    /**
     * Sends both lists as Serializable extras. The selection is created first if needed, so
     * onActivityResult has a list to clear and refill.
     */
    @OnClick(R.id.tv_department)
    public void onViewClicked() {
        Intent intent = new Intent(context, DepartmentMemberActivity.class);
        intent.putExtra("roomMemberList", roomMemberList);
        if (selectedMemberList == null) {
            selectedMemberList = new ArrayList<>();
        }
        intent.putExtra("selectedMemberList", selectedMemberList);
        startActivityForResult(intent, 999);
    }

    @Override
    public void loadAllDepartment(List<JnGetAllContactResponse.Department> departmentList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned list is copied into the existing object rather than assigned, so both
            // adapters, which hold that same object, see the new selection.
            ArrayList<Member> selectedMemberList = (ArrayList<Member>) data.getSerializableExtra("selectedMemberList");
            this.selectedMemberList.clear();
            this.selectedMemberList.addAll(selectedMemberList);

            mAddMemberAdapter.setSelectedMemberList(this.selectedMemberList);
            mAddMemberAdapter.notifyDataSetChanged();

            if (mCandidateAdapter == null) {
                mCandidateAdapter = new CandidateAdapter(this.selectedMemberList);
                mCandidateAdapter.setOnCandidateClickListener(this);
                rvCandidates.setAdapter(mCandidateAdapter);
            } else
                mCandidateAdapter.notifyDataSetChanged();

        }
    }
}
