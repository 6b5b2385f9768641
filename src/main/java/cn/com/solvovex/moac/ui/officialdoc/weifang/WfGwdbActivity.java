/*
 * Paged list screen, built on BaseRecyclerActivity, for items loaded through WfdbApi. start()
 * stores title and cxfw as intent extras, and every later step reads them back: title for the
 * toolbar, cxfw for the request and for whether the sort menu is shown. When cxfw is "wobanli", px
 * starts as "jbsj" and the menu switches it between "jbsj" and "rowno", refreshing each time; for
 * other cxfw values px stays null in the request. Tapping a row opens WorkFlowUnitiveActivity
 * through startForTodoWork.
 */
package cn.com.solvovex.moac.ui.officialdoc.weifang;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.WfdbApi;
import cn.com.solvovex.moac.data.network.model.WfOfficeDocRequest;
import cn.com.solvovex.moac.data.network.model.WfdbResponse;
import cn.com.solvovex.moac.ui.base.BaseRecyclerActivity;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WfGwdbActivity extends BaseRecyclerActivity<WfdbResponse.DataBean> {
    private String px;

    public static void start(Context context, String title, String cxfw) {
        Intent intent = new Intent(context, WfGwdbActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cxfw", cxfw);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if ("wobanli".equals(getIntent().getStringExtra("cxfw"))) {
            getMenuInflater().inflate(R.menu.menu_wf_px, menu);

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Ids other than jbsj and fwsj fall through to super without changing px or refreshing.
        switch (id) {
            case R.id.jbsj:
                px = "jbsj";
                onRefresh();
                break;
            case R.id.fwsj:
                px = "rowno";
                onRefresh();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        super.initView();
        if ("wobanli".equals(getIntent().getStringExtra("cxfw"))) {
            px = "jbsj";
        }
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_order));
    }

    @Override
    protected void requestData() {
        new WfdbApi() {
            @Override
            protected WfOfficeDocRequest param() {
                // px, pageIndex and pageCount are read when the api asks for parameters, so a
                // refresh after a menu choice sends the new order.
                return new WfOfficeDocRequest(getIntent().getStringExtra("cxfw"), px, pageIndex, pageCount);
            }

            @Override
            protected void onSuccess(WfdbResponse response) {
                onRequestSuccess(response.getData());
            }

            @Override
            protected void onFail(String errorCode, String errorMessage) {
                // Only the message reaches onRequestError; errorCode is dropped.
                onRequestError(errorMessage);
            }

        }.build().post();
    }

    @Override
    protected BaseQuickAdapter<WfdbResponse.DataBean, BaseViewHolder> getAdapter() {
        return new WfdbAdapter(R.layout.item_wfzb);
    }

    @Override
    protected String setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WfdbResponse.DataBean item = this.adapter.getItem(position);

        // The null check skips a position with no item, so no activity is started for it.
        if (item != null) {
            WorkFlowUnitiveActivity.startForTodoWork(context, "GAU", item.getEntranceid(), item.getTid());
        }
    }
}
