/*
 * Shows one document's details in three tabs, info, files and organization, built as fragments
 * that each receive the same gwid argument. onCreate sets the layout, injects the presenter, binds
 * the views, attaches the presenter and only then calls setUp, which needs both the bound views
 * and the intent's gwid. The copy-to menu item asks the presenter for the document info. The
 * presenter's loadOfficialDocInfoDone callback then opens CopyToActivity using the fetched title.
 * onDestroy detaches the presenter.
 */
package cn.com.solvovex.moac.ui.officialdoc.officialdocdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.OfficialDocInfoResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OfficialDocDetailActivity extends ValidateTokenActivity implements OfficialDocDetailMvpView {

    @Inject
    OfficialDocDetailMvpPresenter<OfficialDocDetailMvpView> mPresenter;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;

    private OfficialDetailDocAdapter adapter;

    private String gwid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_doc_detail);

        // Injection must come before mPresenter.onAttach, or the field is still null.
        getActivityComponent().inject(this);

        // Views must be bound before setUp, which writes to toolbarTitle and toolbar.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        toolbarTitle.setText(R.string.label_officical_doc_detail);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because toolbarTitle shows the label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gwid = getIntent().getStringExtra("gwid");
        // A missing or empty gwid shows a toast and finishes; the return skips building tabs that
        // would query with no id.
        if(TextUtils.isEmpty(gwid)) {
            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // One Bundle instance is handed to all three fragments, so each reads the same "gwid".
        Bundle bundle = new Bundle();
        bundle.putString("gwid", gwid);
        List<Fragment> fragmentList = new ArrayList<>();
        OfficialDocInfoFragment docInfoFragment = new OfficialDocInfoFragment();
        docInfoFragment.setArguments(bundle);
        OfficialDocFileFragment docFileFragment = new OfficialDocFileFragment();
        docFileFragment.setArguments(bundle);
        OfficialDocOrgnFragment docOrgnFragment = new OfficialDocOrgnFragment();
        docOrgnFragment.setArguments(bundle);

        // The list order sets the tab order: info, then files, then organization.
        fragmentList.add(docInfoFragment);
        fragmentList.add(docFileFragment);
        fragmentList.add(docOrgnFragment);

        adapter = new OfficialDetailDocAdapter(getSupportFragmentManager(), fragmentList);
        vpPager.setAdapter(adapter);
        // TabLayout takes its tab labels from the adapter's page titles and stays in sync with the
        // pager.
        tlTabs.setupWithViewPager(vpPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the copy-to item visible.
        getMenuInflater().inflate(R.menu.menu_copy_to, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_copy_to) {
            // The document info is fetched first so CopyToActivity can get the title; the launch
            // happens later in loadOfficialDocInfoDone.
            mPresenter.qOfficialDocInfo(gwid);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void loadOfficialDocInfoDone(OfficialDocInfoResponse.Data.Gwinfo gwinfo,
                                        List<OfficialDocInfoResponse.Data.Zwfj> zwfjList) {
        Intent intent = new Intent(this, CopyToActivity.class);
        intent.putExtra("xmbh", gwid);
        intent.putExtra("type", "official_doc");
        intent.putExtra("title", gwinfo.getBt());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super releases the presenter's reference to this view.
        mPresenter.onDetach();
    }
}
