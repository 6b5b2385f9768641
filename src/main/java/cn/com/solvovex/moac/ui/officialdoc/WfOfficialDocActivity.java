/*
 * Shows a paged list of official documents whose query scope ("cxfw") and title come from the
 * launching intent. The paging comes from BaseRecyclerActivity. Each requestData call posts a
 * WfOfficeDocRequest built from cxfw, the sort key px and the base class's page fields, and passes
 * the resulting gwList or error message back to the base class. Only when cxfw is "wobanli" does
 * the activity inflate a sort menu and default px to "jbsj"; picking a sort option changes px and
 * refreshes the list. A tap opens the detail screen by gwid. A long press opens a bottom popup
 * whose action dismisses that popup and opens CopyToActivity.
 */
package cn.com.solvovex.moac.ui.officialdoc;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.WfOfficeDocApi;
import cn.com.solvovex.moac.data.network.model.OfficialDocResponse;
import cn.com.solvovex.moac.data.network.model.WfOfficeDocRequest;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.officialdoc.weifang.WfOfficialDocDetailActivity;
import cn.com.solvovex.moac.utils.RelativePopFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WfOfficialDocActivity extends BaseRecyclerActivity<OfficialDocResponse.Gw> {
    /**
     * @param title 标题
     * @param cxfw  查询范围
     */
    public static void start(Context context, String title, String cxfw) {
        Intent intent = new Intent(context, WfOfficialDocActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cxfw", cxfw);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String cxfw = getIntent().getStringExtra("cxfw");
        // Other scopes get no sort menu, so for them px is never assigned and each request carries
        // a null sort key.
        if ("wobanli".equals(cxfw)) getMenuInflater().inflate(R.menu.menu_wf_px, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both options store the new key in px and call onRefresh, so the list is requested again
        // in the chosen order; any other id only reaches super.
        switch (item.getItemId()) {
            case R.id.fwsj:
                px = "rowno";//排序方式(rowno默认-来文时间/jbsj-经办时间）
                onRefresh();
                break;
            case R.id.jbsj:
                px = "jbsj";//排序方式(rowno默认-来文时间/jbsj-经办时间）
                onRefresh();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sort key read by param() on each request; set in initView for "wobanli" and changed by the
     * sort menu, otherwise null.
     */
    private String px;

    @Override
    protected void initView() {
        super.initView();
        String cxfw = getIntent().getStringExtra("cxfw");
        // This default matches the "jbsj" menu option, so the first load is already ordered that
        // way.
        if ("wobanli".equals(cxfw)) px = "jbsj";
        // The overflow icon is replaced for every scope, even when no menu items are inflated.
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_order));
    }

    @Override
    protected void requestData() {
        // A new anonymous API object is built for each request, and param() reads px and pageIndex
        // from this activity's current fields.
        new WfOfficeDocApi() {

            @Override
            protected WfOfficeDocRequest param() {
                return new WfOfficeDocRequest(getIntent().getStringExtra("cxfw"), px, pageIndex, pageCount);
            }

            @Override
            protected void onSuccess(OfficialDocResponse officialDocResponse) {
                onRequestSuccess(officialDocResponse.getGwList());
            }

            @Override
            protected void onFail(String code, String message) {
                onRequestError(message);
            }
        }.build().post();
    }

    /**
     * Root layout, used both as the parent when inflating the popup and as its anchor.
     */
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @Override
    protected BaseQuickAdapter<OfficialDocResponse.Gw, BaseViewHolder> getAdapter() {
        WfOfficeDocAdapter wfOfficeDocAdapter = new WfOfficeDocAdapter(R.layout.item_official_doc);

        // The handler returns true even when the item is null, so the long press counts as handled
        // either way; a null item simply shows no popup.
        wfOfficeDocAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                OfficialDocResponse.Gw item = wfOfficeDocAdapter.getItem(position);
                if (item != null) {
                    String gwid = item.getGwid();
                    String bt = item.getBt();
                    showContextMenu(gwid, bt);
                }
                return true;
            }
        });
        return wfOfficeDocAdapter;
    }

    private void showContextMenu(String gwid, String title) {

        // Inflated against ll_root only for layout parameters and not attached, because the popup
        // hosts the view.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_copy_to, ll_root, false);

        TextView tvOne = (TextView) popView.findViewById(R.id.tv_operation_one);
        tvOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showCopyToDialog(gwid, title);
            }
        });
        // Each long press builds a new popup and replaces the stored reference, which
        // showCopyToDialog later dismisses; it spans the full width at the bottom and closes on an
        // outside touch.
        mRelativePopFactory = new RelativePopFactory.Builder(this)
                .setContentView(popView)
                .setAnchorView(ll_root).setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimation(R.style.PopupWindowAnimation)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setResponseBack(true)
                .build();

        mRelativePopFactory.show();


    }

    private RelativePopFactory mRelativePopFactory;

    /**
     * Called only from the popup's action, so mRelativePopFactory is always set here. The extras
     * match those sent by the detail screen's copy-to action.
     */
    private void showCopyToDialog(String gwid, String title) {
        mRelativePopFactory.dismiss();
        Intent intent = new Intent(this, CopyToActivity.class);
        intent.putExtra("type", "official_doc");
        intent.putExtra("xmbh", gwid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected String setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only gwid is passed to the detail screen; when getItem returns null, the tap does
        // nothing.
        OfficialDocResponse.Gw gw = adapter.getItem(position);
        if (gw != null) {
            Intent intent = new Intent(getApplicationContext(), WfOfficialDocDetailActivity.class);
            intent.putExtra("gwid", gw.getGwid());
            startActivity(intent);
        }

    }
}
