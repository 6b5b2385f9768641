/*
 * Searches groups by name and lets the user apply to join a result. The search icon sends the
 * trimmed text to the presenter with a fixed page and page size. The presenter answers through
 * searchSuccess, which shows the results in a new GroupAdapter. Tapping a result opens a
 * confirmation dialog, and OK asks the presenter to join by room name. The presenter's reply comes
 * back through joinReceive and is shown as a snackbar.
 */
package cn.com.solvovex.moac.ui.group.operation.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.GroupModel;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.group.GroupAdapter;

import java.util.List;

import javax.inject.Inject;

public class SearchGroupActivity extends BaseActivity implements SearchGroupMvpView, GroupAdapter.OnGroupItemClickListener {

  private static final String TAG = "SearchGroupActivity";

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.iv_search)
  ImageView ivSearch;

  @BindView(R.id.rv_result)
  RecyclerView rvResult;

  @Inject
  SearchGroupMvpPresenter<SearchGroupMvpView> mPresenter;

  private GroupAdapter mGroupAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_group);
    getActivityComponent().inject(this);
    // The presenter is attached before the views are bound, but setUp runs after binding because
    // it uses rvResult.
    mPresenter.onAttach(this);
    setUnBinder(ButterKnife.bind(this));
    setUp();
  }

  @Override
  protected void setUp() {
    rvResult.setLayoutManager(new LinearLayoutManager(this));
  }

  /**
   * page and num never change in this class, so every search asks for page 1 with 50 results.
   */
  private int page = 1;
  private int num = 50;

  @OnClick(R.id.iv_back)
  public void onBack(View view) {
    finish();
  }

  @OnClick(R.id.iv_search)
  public void onSearch(View view) {
    // The text is trimmed, and an empty string is still sent to the presenter.
    String groupName = etSearch.getText().toString().trim();
    mPresenter.doSearch(groupName, page, num);
  }

  /**
   * Convenience launcher for this screen from any Context.
   */
  public static void start(Context context) {
    Intent i = new Intent(context, SearchGroupActivity.class);
    context.startActivity(i);
  }


  @Override
  public void searchSuccess(List<GroupModel> groupModels) {
    // Logs the result count, so the list must not be null.
    Log.e(TAG, "searchSuccess: ->" + groupModels.size());
    // Each successful search swaps in a new adapter, which replaces the previous results.
    mGroupAdapter = new GroupAdapter(groupModels);
    mGroupAdapter.setOnGroupItemClickListener(this);
    rvResult.setAdapter(mGroupAdapter);
  }


  @Override
  public void onGroupItemClick(final GroupModel groupModel) {

    new AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("是否申请加入[" + groupModel.getRoomName() + "]")
            .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                // The join request uses the room name, not an id.
                mPresenter.joinGroup(groupModel.getRoomName());
              }
            })
            .setNegativeButton(getString(R.string.dialog_cancel), null)
            .show();
  }

  @Override
  public void joinReceive(String msg) {
    showSnackBar(msg);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is detached after the base class's onDestroy.
    mPresenter.onDetach();
  }
}
