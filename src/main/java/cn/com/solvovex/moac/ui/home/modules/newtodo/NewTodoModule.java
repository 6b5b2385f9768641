package cn.com.solvovex.moac.ui.home.modules.newtodo;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.data.network.model.BaseResponse;
import cn.com.solvovex.moac.data.network.model.DeAssignTodoRequest;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidRequest;
import cn.com.solvovex.moac.data.network.model.TodoListByPdidResponse;
import cn.com.solvovex.moac.ui.todo.detaillist.ToDoListActivity;
import cn.com.solvovex.moac.ui.todo.detaillist.ToDoListAdapter;
import cn.com.solvovex.moac.ui.workflowunitive.WorkFlowUnitiveActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewTodoModule extends BaseViewModule<NewTodoData, NewTodoVH> {
    private ToDoListAdapter adapter;
    private List<TodoListByPdidResponse.TodoDetail> list = new ArrayList<>();
    public NewTodoModule(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected NewTodoVH createViewHolder(@NonNull ViewGroup parent) {
        return new NewTodoVH(parent);
    }

    @Override
    protected void bindData(NewTodoVH vh, final NewTodoData data) {
        adapter = new ToDoListAdapter(list);
        // With nested scrolling off, the list moves with the enclosing home page instead of
        // scrolling on its own.
        vh.recycler_view.setNestedScrollingEnabled(false);
        vh.recycler_view.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        vh.recycler_view.setAdapter(adapter);

        // The first fetch runs only after the adapter exists, because its success callback calls
        // adapter.notifyDataSetChanged.
        loadData(data);

        adapter.setOnContentClickListener(new ToDoListAdapter.OnContentClickListener() {
            @Override
            public void onDeAssignClick(int position) {
                // The position comes from the adapter, so list must still match what is displayed;
                // the tid of that row identifies the to-do to release.
                data.deAssign(new DeAssignTodoRequest(list.get(position).getTid()),
                        new NewTodoData.OnDeAssignListener() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                ToastUtils.showToast(getView().getContext(),"退领成功");
                                // After a successful release, the whole list is fetched again so
                                // the display reflects the server's current state.
                                loadData(data);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.showToast(getView().getContext(), errorMsg);
                            }
                        });
            }

            @Override
            public void onDealClick(int position) {
                TodoListByPdidResponse.TodoDetail todoDetail = list.get(position);
                // Opens the workflow screen for the tapped item, identified by its appid,
                // entranceid and tid.
                WorkFlowUnitiveActivity.startForTodoWork(getView().getContext(),
                        todoDetail.getAppid(),
                        todoDetail.getEntranceid(),
                        todoDetail.getTid());
            }
        });

        vh.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ToDoListActivity.class);
                // These extras mirror the parameters loadData sends: pdid "_all" and TO_DO_APP_ID.
                intent.putExtra("pdid", "_all");
                intent.putExtra("appid", context.getString(R.string.TO_DO_APP_ID));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Requests to-dos for pdid "_all" under the app id from resources. On success it replaces list
     * and toggles the empty view: a response with 0 items shows tv_empty, and one with 3 items
     * hides it. On error it only shows a toast, so the previous rows stay on screen.
     */
    private void loadData(final NewTodoData data) {
        data.loadData(new TodoListByPdidRequest("_all", context.getString(R.string.TO_DO_APP_ID)),
                new NewTodoData.OnRequestListener() {
            @Override
            public void onSuccess(TodoListByPdidResponse response) {
                list.clear();
                list.addAll(response.getList());
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    holder.tv_empty.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(context, errorMsg);
            }
        });
    }

    @Override
    protected NewTodoData provideData() {
        return new NewTodoData();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    public void refresh() {
        // Call this only after bindData has run, because the success callback uses adapter, which
        // bindData creates.
        loadData(data);
        Log.d("NewTodoModule","refresh");
    }
}
