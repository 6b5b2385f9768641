package cn.com.solvovex.moac.ui.todo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.data.db.model.TodoList;
import cn.com.solvovex.moac.data.network.model.TodoListRequest;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.todo.detaillist.ToDoListActivity;
import cn.com.solvovex.moac_gaoxin.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ToDoActivity extends ValidateTokenActivity implements ToDoMvpView, ToDoAdapter.OnItemClickListener {

    public static final String TAG = "ToDoActivity";
    @Inject
    ToDoMvpPresenter<ToDoMvpView> mPresenter;
    @BindView(cn.com.solvovex.moac.R.id.rv_todo)
    RecyclerView todoRv;

    @BindView(R.id.tv_title)
    TextView titleTv;
    /**
     * Filled in place by onToDoListGet, which then tells the adapter to redraw through
     * notifyDataSetChanged.
     */
    private List<TodoList.ToDo> list = new ArrayList<>();
    private ToDoAdapter adapter;

    /**
     * Stays null until setUp reads it from resources, so it must not be used before setUp runs.
     */
    private String appid;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.com.solvovex.moac.R.layout.activity_todo);

        // Injection comes before onAttach, since mPresenter is null until the component has set
        // it.
        getActivityComponent().inject(this);

        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);

        // setUp has to come before loadToDos, because it sets appid and binds the views that the
        // answer fills in.
        setUp();

        mPresenter.loadToDos(new TodoListRequest(appid));
    }

    @Override
    protected void setUp() {

        titleTv.setText("待办事项");
        appid = getString(cn.com.solvovex.moac.R.string.TO_DO_APP_ID);
        adapter = new ToDoAdapter(list);
        todoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        todoRv.addItemDecoration(decoration);
        todoRv.setAdapter(adapter);
        adapter.setOnTaskClickListener(this);

    }

    @Override
    public void onToDoListGet(TodoList response) {
        // Each answer replaces the whole list, so a repeated load does not add duplicate rows.
        list.clear();
        list.addAll(response.getTodoList());
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            showSnackBar("您暂时没有待办事项");
        }
    }


    @Override
    public void onItemClick(int position) {
        if (list.get(position).getCountsum() > 0) {
            Intent intent = new Intent(this, ToDoListActivity.class);
            intent.putExtra("pdid", list.get(position).getPdid());
            intent.putExtra("appid", list.get(position).getAppid());
            startActivity(intent);
        }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop this view, so an answer that arrives late does not
        // reach a destroyed activity.
        mPresenter.onDetach();
    }
}
