/*
 * Lists the attachment entries of a department task. start packs the entries into the launching
 * intent. onCreate sets the layout, binds views, and calls setUp, which sets a fixed title and
 * reads the list back out of the intent. initViews then passes that list to ExtraFileAdapter
 * together with the "DepTask" file cache and the download manager.
 */
package cn.com.solvovex.moac.ui.deptask.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.download.DownloadManager;
import cn.com.solvovex.moac.base.filecache.FileCache;
import cn.com.solvovex.moac.data.network.model.DepTaskDetail;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import java.util.ArrayList;
import java.util.List;

public class DepTaskExtrasActivity extends ValidateTokenActivity {

    /**
     * Intent key used both when writing in start and when reading in setUp.
     */
    private static final String PARAM_KEYWORD = "extras";
    /**
     * This id resolves through the moac_gaoxin R class, while the other ids use moac.
     */
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title) TextView titleTv;
    @BindView(R.id.rv_extras) RecyclerView extraRv;

    private List<DepTaskDetail.Extra> extras;

    public static void start(Context context, ArrayList<DepTaskDetail.Extra> extras) {
        Intent starter = new Intent(context, DepTaskExtrasActivity.class);
        starter.putParcelableArrayListExtra(PARAM_KEYWORD, extras);
        context.startActivity(starter);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dep_child_tasks);
        ButterKnife.bind(this);

        setUp();
        // setUp must run first, because initViews builds the adapter from the extras it reads.
        initViews();
    }

    @Override protected void setUp() {
        titleTv.setText("任务附件");
        // Yields null when the activity was launched without this extra, for example not through
        // start.
        extras = getIntent().getParcelableArrayListExtra(PARAM_KEYWORD);
    }

    private void initViews() {
        final ExtraFileAdapter rvAdapter = new ExtraFileAdapter(extras, FileCache.get("DepTask"), DownloadManager.get());
        extraRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        extraRv.setAdapter(rvAdapter);
    }

}
