/*
 * Shows the whole directory in a pull-to-refresh list, 50 entries a page, or the matches of a
 * search, and routes a tapped row by the "from" argument. onCreate reads the arguments.
 * onCreateView injects and attaches the presenter before setUp wires the list and the search box
 * and makes the first request through reload. reload chooses between a directory load and a search
 * and sets mSearching, and the presenter answers through showContactList, showSearchContactList or
 * onError. In those callbacks mSearching and mPage decide whether a reply is kept, whether it
 * replaces or extends contactList, and whether more pages may be asked for.
 */
package cn.com.solvovex.moac.ui.contact.allcontact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.MemberCollect;
import cn.com.solvovex.moac.data.network.model.ContactResponse;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.contact.personal.DetailActivity;
import cn.com.solvovex.moac.utils.DialogUtil;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * 所有联系人
 * The whole directory page by page, with a search box. The "from" argument decides what a tap
 * does, as in DepartmentContactListActivity: "IM" sends the contact card to the chat named by
 * "name", "FROM_SHARING" asks to share the item to the person, "chat_transit" returns the person
 * to the caller, anything else opens the detail page.
 */
public class AllContactFragment extends BaseFragment implements AllContactMvpView {
    private static final String TAG = "AllContactFragment";
    /**
     * Entries per page of the directory.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * The order sent with every list and search request.
     */
    private static final int ORDER = 1;

    /**
     * Injected and attached in onCreateView before setUp runs, because setUp ends with reload,
     * which already calls it.
     */
    @Inject
    AllContactMvpPresenter<AllContactMvpView> mPresenter;

    EditText etSearch;
    TwinklingRefreshLayout trlLoadMore;
    RecyclerView rvAllContact;

    private ContactAllAdapter mContactAllAdapter;
    private StickyRecyclerHeadersDecoration mHeadersDecoration;
    /**
     * The rows shown: the directory pages loaded so far, or the matches of the current search.
     * The adapter holds this same list.
     */
    private final List<ContactResponse.DataBean> contactList = new ArrayList<>();
    /**
     * Number of the last directory page requested, counting from 1. Load-more raises it, reload
     * resets it, and onError lowers it when a later page fails, so showContactList can tell a
     * first page (replace) from a later one (append).
     */
    private int mPage = 1;
    /**
     * True while the list shows search matches; paging is off then.
     */
    private boolean mSearching;
    /**
     * Kept whole because the FROM_SHARING dialog is handed all the arguments, not only from and
     * name.
     */
    private Bundle bundle;
    /**
     * Null when the fragment has no arguments; then every tap falls through to the detail page.
     */
    private String from;
    private String name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
            name = bundle.getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_contact, container, false);
        getActivityComponent().inject(this);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        trlLoadMore = (TwinklingRefreshLayout) view.findViewById(R.id.trl_load_more);
        rvAllContact = (RecyclerView) view.findViewById(R.id.rv_all_contact);
        mPresenter.onAttach(this);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        // Pulling down starts over through reload. Pulling up asks for the next page, unless
        // search results are showing; then the spinner is closed at once, since a search is not
        // paged.
        trlLoadMore.setEnableRefresh(true);
        trlLoadMore.setBottomView(new LoadingView(getContext()));
        trlLoadMore.setEnableLoadmore(true);
        trlLoadMore.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                reload();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (mSearching) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                // The page is raised before the request so showContactList sees a number above 1
                // and appends. For example, after the first page mPage goes from 1 to 2 and the
                // request asks for page "2" of size "50".
                mPage++;
                mPresenter.getContact(String.valueOf(mPage), String.valueOf(PAGE_SIZE), ORDER);
            }
        });

        rvAllContact.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Change animations are switched off so rebinding a row shows no cross-fade.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        rvAllContact.setItemAnimator(animator);
        // The adapter gets contactList itself, so the callbacks below only edit this list and then
        // call notifyListChanged.
        mContactAllAdapter = new ContactAllAdapter(view.getContext(), contactList);
        mContactAllAdapter.setOnItemClickListener(new ContactAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The bound check keeps a tap on a row that the list no longer holds from reaching
                // onContactClick.
                if (position < contactList.size()) {
                    onContactClick(v, contactList.get(position));
                }
            }
        });
        rvAllContact.setAdapter(mContactAllAdapter);
        // The decoration takes its grouping from the adapter's getHeaderId and caches header
        // views, which is why notifyListChanged invalidates it before each data change.
        mHeadersDecoration = new StickyRecyclerHeadersDecoration(mContactAllAdapter);
        rvAllContact.addItemDecoration(mHeadersDecoration);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search or done action, or a hardware Enter, runs the search;
                // typing alone does not. For Enter only the key-down counts, so one press does not
                // search twice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    reload();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box goes back to the directory.
                if (s.toString().trim().isEmpty() && mSearching) {
                    // Only a box emptied while search results show reloads here. Emptying it while
                    // browsing the directory does nothing, so the pages already loaded stay.
                    reload();
                }
            }
        });

        // With an empty box this first call fetches directory page 1.
        reload();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Searches for the text in the box, or loads the directory again from its first page when the
     * box is empty.
     */
    private void reload() {
        // Whitespace-only text counts as empty, so "  " loads the directory rather than searching
        // for spaces.
        String condition = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(condition)) {
            mSearching = false;
            // Restarting at page 1 makes showContactList clear the list before adding. Load-more
            // is switched back on because an earlier short page may have turned it off.
            mPage = 1;
            trlLoadMore.setEnableLoadmore(true);
            mPresenter.getContact(String.valueOf(mPage), String.valueOf(PAGE_SIZE), ORDER);
        } else {
            // mSearching is set before the request, so a directory page still on its way is
            // dropped by showContactList. Load-more is off because search results are not paged.
            mSearching = true;
            trlLoadMore.setEnableLoadmore(false);
            mPresenter.searchContact(condition, ORDER);
        }
    }

    private void onContactClick(View v, ContactResponse.DataBean contact) {
        if ("IM".equals(from)) {
            DialogUtil.showContactDialog(getBaseActivity(), name, contact.getEmpname(), "", contact.getMphone(),
                    "app", contact.getEmpno());
        } else if ("FROM_SHARING".equals(from)) {
            DialogUtil.showExternalShareContactDialog(getBaseActivity(), bundle, contact.getEmpno(), "", contact.getEmpname());
        } else if ("chat_transit".equals(from)) {
            //选择人员，返回聊天页面
            Intent it = new Intent();
            it.putExtra("empNo", contact.getEmpno());
            it.putExtra("empName", contact.getEmpname());
            it.putExtra("avatar", "");
            getBaseActivity().setResult(Activity.RESULT_OK, it);
            getBaseActivity().finish();
        } else {
            // Only this branch uses the tapped view, for the context of the start intent.
            Intent detailIntent = DetailActivity.getStartIntent(v.getContext());
            detailIntent.putExtra("post", contact.getPost());
            detailIntent.putExtra("orgNo", contact.getOrgno());
            detailIntent.putExtra("orgName", contact.getOrgname());
            detailIntent.putExtra("empNo", contact.getEmpno());
            detailIntent.putExtra("officeTel", contact.getOfficetel());
            detailIntent.putExtra("email", contact.getEmail());
            detailIntent.putExtra("empName", contact.getEmpname());
            detailIntent.putExtra("mPhone", contact.getMphone());
            startActivity(detailIntent);
        }
    }

    /**
     * Both spinners are closed whichever request answered, since a reply does not say whether a
     * pull-down or a pull-up asked for it.
     */
    private void finishLoading() {
        trlLoadMore.finishRefreshing();
        trlLoadMore.finishLoadmore();
    }

    @Override
    public void showContactList(List<ContactResponse.DataBean> list) {
        finishLoading();
        // A page that arrives after a search started belongs to the old list and is dropped.
        if (mSearching) {
            return;
        }
        // Page 1 replaces the list (first load or pull-down), and later pages append. For example,
        // 50 rows plus a page 2 of 50 gives 100 rows.
        if (mPage == 1) {
            contactList.clear();
        }
        if (list != null) {
            contactList.addAll(list);
        }
        // A short page is the last one.
        if (list == null || list.size() < PAGE_SIZE) {
            // Load-more stays off until reload turns it back on. For example, a page of 37 entries
            // against a size of 50 ends paging, and so does a null page.
            trlLoadMore.setEnableLoadmore(false);
        }
        notifyListChanged();
    }

    @Override
    public void showSearchContactList(List<ContactResponse.DataBean> list) {
        finishLoading();
        // A search reply that arrives after the box was cleared is ignored, so it cannot replace
        // the directory.
        if (!mSearching) {
            return;
        }
        // Search results always replace the list whole; each search is answered in one reply.
        contactList.clear();
        if (list != null) {
            contactList.addAll(list);
        }
        notifyListChanged();
    }

    @Override
    public void showContactTdwList(List<MemberCollect> list) {

    }

    @Override
    public void showContactWdxsList(List<MemberCollect> list) {

    }

    @Override
    public void onError(String message) {
        finishLoading();
        // A failed next page can be asked for again.
        if (!mSearching && mPage > 1) {
            // For example, if page 3 fails, mPage drops from 3 to 2 and the next pull-up asks for
            // page 3 again. Page 1 is never lowered, and a failed search leaves the page number
            // alone.
            mPage--;
        }
        super.onError(message);
    }

    private void notifyListChanged() {
        // Headers are invalidated first so the decoration recomputes them from the new rows
        // instead of reusing cached ones.
        mHeadersDecoration.invalidateHeaders();
        mContactAllAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onCreateView, which runs again if the view is recreated.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
