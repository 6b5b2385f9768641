/*
 * Shows a list of official documents split into tabs supplied by the server, with pull-to-refresh,
 * paging and a search box. setUp wires the widgets and asks the presenter for the tabs.
 * onGetAllTabsDone then builds three parallel lists indexed by tab position, holding each tab's
 * query key, next page and adapter. Every fetch goes through getTabData with the current search
 * text. Replies return through onGetTabDataDone, which finds the tab by its key and then either
 * replaces or appends its rows. Tapping a row opens the detail screen, and a long press opens a
 * bottom popup that leads to the copy-to screen.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.OfficialDocResponse;
import cn.com.solvovex.moac.data.network.model.TabResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.officialdoc.officialdocdetail.OfficialDocDetailActivity;
import cn.com.solvovex.moac.utils.RelativePopFactory;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OfficialDocActivity extends ValidateTokenActivity implements OfficialDocMvpView {

    /**
     * Attached in onCreate and detached in onDestroy; its callbacks are onGetAllTabsDone,
     * onGetTabDataDone and onError.
     */
    @Inject
    OfficialDocMvpPresenter<OfficialDocMvpView> mPresenter;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.et_search)
    EditText et_search;

    private RelativePopFactory mRelativePopFactory;

    /**
     * Current search text, sent with every list request; it starts empty and keeps its last
     * submitted value for later refreshes, page loads and tab switches.
     */
    String bt = "";

    /**
     * Position whose adapter is on screen, or -1 before any tab has been selected; onTabSelected
     * compares against it to ignore repeat selections.
     */
    private volatile int lastTabSelectedPosition = -1;

    /**
     * These three lists run in parallel by tab position and are cleared and refilled together in
     * onGetAllTabsDone, so they stay the same length.
     */
    private ArrayList<String> tabToKey = new ArrayList<>();
    /**
     * Next page to request for each tab; it starts at 1 and becomes one past the last page that
     * returned rows.
     */
    private ArrayList<Integer> tabToPage = new ArrayList<>();
    private ArrayList<OfficialDocAdapter> tabToAdapter = new ArrayList<>();

    private int mPage = 1;
    /**
     * Page size, sent as num on every request.
     */
    private int mNum = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_doc);

        // Injection must come before onAttach and setUp, which use mPresenter, and binding must
        // come before setUp, which touches the bound views.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        toolbarTitle.setText(R.string.label_officical_doc);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // With change animations off, notifyDataSetChanged redraws rows without a cross-fade.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        rvList.setItemAnimator(defaultItemAnimator);

        trlRefresh.setHeaderView(new SinaRefreshView(this));
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Pull-down requests page 1 for the selected tab; pull-up requests its stored page.
                // Nothing is sent while no tab is selected (-1).
                if (tlTabs.getSelectedTabPosition() != -1) {
                    mPresenter.getTabData(tabToKey.get(tlTabs.getSelectedTabPosition()), 1, mNum, bt);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                if (tlTabs.getSelectedTabPosition() != -1) {
                    // The stored page is the one onGetTabDataDone advanced past the last page that
                    // returned rows.
                    mPresenter.getTabData(tabToKey.get(tlTabs.getSelectedTabPosition()), tabToPage.get(tlTabs.getSelectedTabPosition()), mNum, bt);
                }
            }
        });

        tlTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tlTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any running refresh or load-more indicator is stopped whenever a tab is
                // selected.
                trlRefresh.finishRefreshing();
                trlRefresh.finishLoadmore();

                if (tab.getPosition() != lastTabSelectedPosition) {
                    lastTabSelectedPosition = tab.getPosition();

                    rvList.setAdapter(tabToAdapter.get(lastTabSelectedPosition));

                    // Only an empty tab is fetched, starting from page 1; a tab that already has
                    // rows keeps them and its stored page, so switching back does not reload it.
                    if (tabToAdapter.get(lastTabSelectedPosition).getData().size() == 0) {
                        tabToPage.set(lastTabSelectedPosition, 1);
                        mPresenter.getTabData(tabToKey.get(lastTabSelectedPosition), tabToPage.get(lastTabSelectedPosition), mNum, bt);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        // bt is stored before the empty check, so an empty submission sends
                        // nothing now but still clears the filter for later refreshes and page
                        // loads.
                        bt = et_search.getText().toString();
                        if ("".equals(bt)) {
                            Toast.makeText(OfficialDocActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                            // Returning false leaves the search action unhandled.
                            return false;
                        }

                        // Skips the reload before tabs have arrived or when the server returned
                        // none.
                        if (lastTabSelectedPosition >= 0 && lastTabSelectedPosition < tabToKey.size()) {
                            tabToPage.set(lastTabSelectedPosition,1);
                            // The tab's rows are cleared at once, so the old list is not shown
                            // while page 1 of the search is fetched.
                            tabToAdapter.get(lastTabSelectedPosition).getData().clear();
                            tabToAdapter.get(lastTabSelectedPosition).notifyDataSetChanged();
                            mPresenter.getTabData(tabToKey.get(lastTabSelectedPosition),tabToPage.get(lastTabSelectedPosition),mNum,bt);
                        }

                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (getWindow().peekDecorView() != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // Returning true consumes the search action.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Tabs arrive asynchronously in onGetAllTabsDone; until then no tab is selected and pull
        // gestures send nothing.
        mPresenter.getAllTabs();
    }

    @Override
    public void onGetAllTabsDone(List<TabResponse.TabData> tabList) {
        // All three lists are cleared before the early return, so an empty reply leaves no stale
        // keys or adapters behind.
        tabToKey.clear();
        tabToPage.clear();
        tabToAdapter.clear();

        if (tabList == null || tabList.size() == 0) {
            tlTabs.setVisibility(View.GONE);
            tlTabs.removeAllTabs();
            return;
        }

        tlTabs.setVisibility(View.VISIBLE);

        int tabCount = getResources().getInteger(R.integer.tab_count);

        // With strictly fewer tabs than the tab_count resource, the tabs share the width equally;
        // with that many or more, the bar scrolls.
        tlTabs.setTabMode(tabList.size() < tabCount ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        for (int idx = 0; idx < tabList.size(); idx++) {
            final String label = tabList.get(idx).getType();
            final String cxfw = tabList.get(idx).getCxfw();

            // cxfw is the key that onGetTabDataDone uses to match a reply back to this tab.
            tabToKey.add(cxfw);
            tabToPage.add(1);
            OfficialDocAdapter officialDocAdapter = new OfficialDocAdapter(
                    new OfficialDocAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            try {
                                // The row is read from the selected tab's adapter, which is the
                                // one on screen; a bad index throws and is caught below, where
                                // only the stack trace is printed.
                                String gwid = tabToAdapter.get(tlTabs.getSelectedTabPosition()).getData().get(position).getGwid();
                                if (TextUtils.isEmpty(gwid)) {
                                    Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), OfficialDocDetailActivity.class);
                                    intent.putExtra("gwid", gwid);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },cxfw);
            officialDocAdapter.setOnItemLongClickListener(new OfficialDocAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position) {
                    try {
                        // The title passed on is the item's bt field; any exception here is
                        // swallowed without output.
                        String gwid = tabToAdapter.get(tlTabs.getSelectedTabPosition()).getData().get(position).getGwid();
                        String title = tabToAdapter.get(tlTabs.getSelectedTabPosition()).getData().get(position).getBt();
                        if (TextUtils.isEmpty(gwid)) {
                            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
                        } else {
                            showContextMenu(gwid,title);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            tabToAdapter.add(officialDocAdapter);

            // The entries for idx are added before addTab, because selecting tab 0 here calls
            // onTabSelected, which reads tabToAdapter and tabToKey at that position.
            tlTabs.addTab(tlTabs.newTab().setText(label), idx == 0);
        }

        // Position 0 is set and fetched here because the listener skips when
        // lastTabSelectedPosition was already 0 from an earlier load. The first tab is the selected
        // one, so its page is 1.
        lastTabSelectedPosition = 0;

        rvList.setAdapter(tabToAdapter.get(lastTabSelectedPosition));

        mPresenter.getTabData(tabToKey.get(lastTabSelectedPosition), tabToPage.get(tlTabs.getSelectedTabPosition()), mNum, bt);
    }

    /**
     * Builds a new bottom popup for each long press and stores it in mRelativePopFactory, so
     * onBackPressed and showCopyToDialog can dismiss the one shown.
     */
    private void showContextMenu(String gwid,String title) {
        // llRoot is passed only for layout parameters; the view is not attached to it.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_copy_to, llRoot, false);
        TextView tvOperationOne = view.findViewById(R.id.tv_operation_one);
        tvOperationOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCopyToDialog(gwid,title);
            }
        });

        mRelativePopFactory = new RelativePopFactory.Builder(this)
                .setContentView(view)
                .setAnchorView(llRoot)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimation(R.style.PopupWindowAnimation)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setResponseBack(true)
                .build();
        mRelativePopFactory.show();
    }

    /**
     * Closes the popup first, then opens CopyToActivity, passing the document id under the xmbh
     * key.
     */
    private void showCopyToDialog(String gwid,String title) {
        mRelativePopFactory.dismiss();
        Intent intent = new Intent(this, CopyToActivity.class);
        intent.putExtra("type", "official_doc");
        intent.putExtra("xmbh", gwid);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first and leaves the screen only when none is showing.
        if (mRelativePopFactory != null && mRelativePopFactory.isShowing()) {
            mRelativePopFactory.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onGetTabDataDone(List<OfficialDocResponse.Gw> tabItems, String cxfw, int page) {
        try {
            trlRefresh.finishRefreshing();
            trlRefresh.finishLoadmore();

            // An empty or null page changes nothing, so the next load-more asks for the same page
            // again.
            if(tabItems != null && tabItems.size()>0) {
                // indexOf returns the first tab with this key; a key no longer present gives -1,
                // which throws in set and is caught below.
                int position = tabToKey.indexOf(cxfw);
                // Example: a reply for page 2 with 20 rows stores 3 as the next page and grows the
                // list from 20 to 40 rows, while a reply for page 1 replaces the rows instead.
                tabToPage.set(position,page+1);
                if(page == 1) {
                    tabToAdapter.get(position).getData().clear();
                }
                tabToAdapter.get(position).getData().addAll(tabItems);
                tabToAdapter.get(position).notifyDataSetChanged();;
            }
        }catch(Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first makes the presenter's isViewAttached checks drop replies that arrive
        // after this point.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
