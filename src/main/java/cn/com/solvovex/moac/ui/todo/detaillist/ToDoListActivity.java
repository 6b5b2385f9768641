/*
 * Hosts one BaseTodoFragment for the pdid and appid taken from the launching intent, and shows a
 * tip panel that the user can dismiss or open again. The fragment loads and handles the entries,
 * while this activity only sets the title and asks its presenter whether the tip should show.
 * onCreate injects, binds, attaches the presenter and runs setUp before it reads the extras and
 * adds the fragment. Most list callbacks of the view interface have empty bodies here.
 */
package cn.com.solvovex.moac.ui.todo.detaillist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

import javax.inject.Inject;

public class ToDoListActivity extends ValidateTokenActivity implements ToDoListMvpView {
    public static final String TAG = "ToDoActivity";
    @Inject
    ToDoListMvpPresenter<ToDoListMvpView> mPresenter;
    /**
     * tv_title is taken from the moac_gaoxin R class, while the other ids come from the moac R
     * class.
     */
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;
    private String pdid;
    private String appid;
    private BaseTodoFragment baseTodoFragment;

    @BindView(R.id.layout_tip)
    LinearLayout tipLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_list);

        getActivityComponent().inject(this);

        // Binding has to come before setUp, which writes titleTv and, through the presenter
        // answer, tipLayout.
        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        setUp();

        pdid = getIntent().getStringExtra("pdid");
        appid = getIntent().getStringExtra("appid");

        baseTodoFragment = BaseTodoFragment.newInstance(appid, pdid);
        // The fragment replaces whatever layout_container holds, and it loads its entries itself
        // in its own onResume.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, baseTodoFragment).commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
    }

    @Override
    public void onTodoListGet(TodoListByPdidResponse response) {

    }

    @Override
    protected void setUp() {
        titleTv.setText("待办事项");
        mPresenter.isNeedShowTip();
    }

    @Override
    public void onNeedShowTip(boolean isNeed) {
        // GONE removes the panel from the layout, so the list moves up into its space.
        tipLayout.setVisibility(isNeed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDeAssignSuccess() {

    }

    @OnClick(R.id.tv_ignore)
    public void ignore(View view) {
        tipLayout.setVisibility(View.GONE);
        // The panel is hidden before the presenter records the user, so it disappears at once
        // whatever the outcome.
        mPresenter.addUserToIgnoreTipList();
    }

    @OnClick(R.id.iv_info)
    public void showTip(View view) {
        // Shows the panel again when asked, even after the user chose to ignore it.
        tipLayout.setVisibility(View.VISIBLE);
    }
}
