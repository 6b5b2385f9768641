/*
 * Shows a list of DepTaskAbs handed over in the intent as a vertical list, and opens the detail
 * screen for a tapped row. start() writes the list as a parcelable extra under PARAM_KEYWORD, and
 * setUp() reads it back under the same key, so the two must use the same key.
 */
package cn.com.solvovex.moac.ui.deptask.childtasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DepTaskAbs;
import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.deptask.detail.DepTaskDetailActivity;
import cn.com.solvovex.moac.ui.deptask.list.TaskListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The child tasks of a department task, passed in through the launching intent; a row opens the
 * child task's detail.
 */
public class DepChildTasksActivity extends ValidateTokenActivity implements ItemClickListener<DepTaskAbs> {

    private static final String PARAM_KEYWORD = "childTasks";

    public static void start(Context context, ArrayList<DepTaskAbs> childTasks) {
        Intent starter = new Intent(context, DepChildTasksActivity.class);
        starter.putParcelableArrayListExtra(PARAM_KEYWORD, childTasks);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dep_child_tasks);
        setUp();
    }

    @Override
    protected void setUp() {
        TextView titleTv = (TextView) findViewById(cn.com.solvovex.moac_gaoxin.R.id.tv_title);
        titleTv.setText("子任务");
        // A missing extra gives null here, and it goes to refreshData unchanged. The click
        // listener is set before the data is handed over.
        List<DepTaskAbs> childTasks = getIntent().getParcelableArrayListExtra(PARAM_KEYWORD);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_extras);
        TaskListAdapter adapter = new TaskListAdapter();
        adapter.setItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.refreshData(childTasks);
    }

    @Override
    public void onItemCLick(DepTaskAbs item, int position) {
        DepTaskDetailActivity.start(this, item);
    }
}
