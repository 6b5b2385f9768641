/*
 * Lets the user pick contacts and then either add them to an existing room or hand them back to
 * the calling screen. The "from" extra selects the mode: an empty value means room mode with the
 * "roomId" extra. Startup is a chain. In room mode, setUp asks for the room members, and
 * loadRoomMembers then requests the first contacts page; in the other mode the room list starts
 * empty and the first page is requested at once. Pages collect in allMemberList behind a single
 * AddMemberAdapter. Picks reported by that adapter build selectedMemberList, which also backs the
 * candidate strip, and submit sends the picks on.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.app.Activity;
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

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddMemberActivity extends ValidateTokenActivity implements AddMemberMvpView, AddMemberAdapter.OnMemberClickListener, CandidateAdapter.OnCandidateClickListener, TextWatcher {

    @Inject
    AddMemberMvpPresenter<AddMemberMvpView> mPresenter;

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
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private CandidateAdapter mCandidateAdapter;
    private AddMemberAdapter mAddMemberAdapter;
    /**
     * Set and used only in room mode.
     */
    String roomId;
    /**
     * Empty or absent means room mode, and any other value means the picks are returned as the
     * result.
     */
    private String from;
    /**
     * Must be set before the first contacts page arrives, because the contact adapter is built
     * with this list; both branches of setUp keep that order.
     */
    private List<Member> roomMemberList;
    /**
     * Stays null until the first pick, then is created in onMemberAdd and shared with the
     * candidate adapter.
     */
    private ArrayList<Member> selectedMemberList;
    private List<Member> allMemberList;
    /**
     * The page number starts at 1, and num is the page size sent with each request.
     */
    int page = 1;
    int num = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // The presenter is attached before setUp, because setUp makes presenter calls at once.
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
        if (TextUtils.isEmpty(from)) {
            roomId = getIntent().getStringExtra("roomId");
        }
        // The candidate strip lays out chips left to right and wraps them onto new rows.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvCandidates.setLayoutManager(flexboxLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContacts.setLayoutManager(layoutManager);
        etSearch.addTextChangedListener(this);
        // Pull-to-refresh starts off, and auto load-more makes reaching the list end call
        // onLoadMore; refresh is enabled only after a search is cleared.
        trlRefresh.setEnableRefresh(false);
        trlRefresh.setAutoLoadMore(true);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 and empties the list, so the reloaded page replaces
                // the old one.
                page = 1;
                if (allMemberList != null)
                    allMemberList.clear();
                mPresenter.getAllContact(page, num, 2);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number rises before the request, so after the first page the next call
                // asks for page 2.
                page++;
                mPresenter.getAllContact(page, num, 2);
            }
        });
        // Room mode waits for the room members before loading contacts, so already-added people
        // can be marked.
        if (TextUtils.isEmpty(from)) {
            mPresenter.getRoomMembers(roomId);
        } else {
            roomMemberList = new ArrayList<>();
            mPresenter.getAllContact(page, num, 2);
        }

    }

    @Override
    public void loadRoomMembers(List<Member> memberList) {
        roomMemberList = memberList;
        // The page number here is still its initial value of 1.
        mPresenter.getAllContact(page, num, 2);
    }

    @Override
    public void loadAllDepartment(List<JnGetAllContactResponse.Department> departmentList) {

    }

    @Override
    public void loadAllContacts(List<Member> memberList) {
        // Both indicators are stopped, whichever gesture started the load.
        trlRefresh.finishLoadmore();
        trlRefresh.finishRefreshing();
        if (allMemberList == null) {
            // The first response list becomes the backing list itself. Later pages are appended to
            // it, and a page-1 response replaces its contents; since the adapter holds the same
            // reference, notifyDataSetChanged is enough.
            allMemberList = memberList;
        } else {
            if (page == 1) {
                allMemberList.clear();
            }
            allMemberList.addAll(memberList);
        }
        // The adapter is built only once; later loads reuse it and push the current selection into
        // it.
        if (mAddMemberAdapter == null) {
            mAddMemberAdapter = new AddMemberAdapter(allMemberList, roomMemberList);
            mAddMemberAdapter.setOnMemberClickListener(AddMemberActivity.this);
            if (selectedMemberList != null)
                mAddMemberAdapter.setSelectedMemberList(selectedMemberList);
            rvContacts.setAdapter(mAddMemberAdapter);
        } else {
            if (selectedMemberList != null)
                mAddMemberAdapter.setSelectedMemberList(selectedMemberList);
            mAddMemberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addSuccess(String response) {
        ToastUtils.shortSuccessToast(this, "添加成功");
        finish();
    }

    @OnClick(R.id.iv_search)
    public void Search() {
        // A non-empty filter runs a search and turns paging off. An empty one reloads page 1 and
        // turns refresh and load-more back on.
        String filter = etSearch.getText().toString();
        page = 1;
        if (!TextUtils.isEmpty(filter)) {
            mPresenter.searchContact(filter, 2);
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
        // Room mode sends the picks to the presenter, and addSuccess then closes the screen. The
        // other mode returns them under "data" with RESULT_OK.
        if (TextUtils.isEmpty(from)) {
            mPresenter.addMembers(roomId, selectedMemberList);
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("data", selectedMemberList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onMemberAdd(View v, Member member) {
        // The list is created on the first pick, and the contains check keeps a member from being
        // added twice.
        if (selectedMemberList == null)
            selectedMemberList = new ArrayList<>();
        if (selectedMemberList.contains(member))
            return;
        selectedMemberList.add(member);
        // The candidate adapter is created on the first pick, sharing the same list, and after
        // that is only told to redraw.
        if (mCandidateAdapter == null) {
            mCandidateAdapter = new CandidateAdapter(selectedMemberList);
            mCandidateAdapter.setOnCandidateClickListener(this);
            rvCandidates.setAdapter(mCandidateAdapter);
        } else {
            mCandidateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMemberDelete(View v, Member member) {
        if (selectedMemberList == null)
            return;
        if (selectedMemberList.contains(member))
            selectedMemberList.remove(member);
        mCandidateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCandidateClick(View v, Member member) {
        if (selectedMemberList == null)
            return;
        // Tapping a chip removes that pick and pushes the list to the contact adapter, so the
        // member's checkmark clears there too.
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
        // Typing alone never searches: non-empty text only turns paging off until the search icon
        // is tapped, and clearing the text reloads page 1 and turns paging back on.
        String filter = s.toString();
        page = 1;
        if (!TextUtils.isEmpty(filter)) {
            trlRefresh.setEnableRefresh(false);
            trlRefresh.setEnableLoadmore(false);
        } else {
            mPresenter.getAllContact(page, num, 2);
            trlRefresh.setEnableRefresh(true);
            trlRefresh.setEnableLoadmore(true);
        }
    }
}
