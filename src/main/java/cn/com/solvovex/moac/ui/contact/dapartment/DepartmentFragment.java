/*
 * Shows the organisation as an expandable tree and loads each level on demand through the
 * department presenter. setUp builds an empty root, attaches the tree view and asks for the top
 * level with an empty orgNo and sign "1". Each answer arrives in loadNextLevelDone and is added
 * under mCurrentNode, so mCurrentNode must be set before every request. A click either opens the
 * member list for that department or expands or collapses the node. With from set to
 * "chat_transit", the member picked in the list is returned as the host activity's result.
 */
package cn.com.solvovex.moac.ui.contact.dapartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Department;
import cn.com.solvovex.moac.ui.base.BaseFragment;
import cn.com.solvovex.moac.ui.contact.dapartment.activity.DepartmentContactListActivity;
import cn.com.solvovex.moac.ui.contact.dapartment.adapter.DepartmentTreeItemHolder;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

import javax.inject.Inject;

/*
 * 部门通讯录
 * 仅部门树Fragment
 */

public class DepartmentFragment extends BaseFragment implements DepartmentContactMvpView, DepartmentTreeItemHolder.OnItemClickListener{
	private static final String  TAG = "DepartmentFragment";

	@BindView(R.id.fl_department_container)
	FrameLayout flDepartmentContainer;

	private AndroidTreeView mTreeView;
	/**
	 * mCurrentNode is the parent the next loaded level is attached to. It starts at mRoot and is
	 * moved by onItemClick before each request.
	 */
	private TreeNode mRoot, mCurrentNode;
	/**
	 * The arguments are kept whole so they can be forwarded to the member list under the "bundle"
	 * extra.
	 */
	private Bundle bundle;
	private String from;

	@Inject
	DepartmentContactMvpPresenter<DepartmentContactMvpView> mPresenter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bundle = getArguments();
		if (bundle != null) {
			from = bundle.getString("from");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_department, container, false);
		// Injection and binding must finish before onAttach and setUp, because setUp uses both the
		// presenter and the bound container.
		getActivityComponent().inject(this);
		setUnBinder(ButterKnife.bind(this,view));
		mPresenter.onAttach(this);
		setUp(view);
		return view;
	}

	@Override
	protected void setUp(View view) {
		mRoot = TreeNode.root();
		mTreeView = new AndroidTreeView(this.getContext(), mRoot);

		mTreeView.setDefaultContainerStyle(R.style.TreeNodeStyle, true);
		mTreeView.setDefaultAnimation(true);

		flDepartmentContainer.addView(mTreeView.getView());
		mCurrentNode = mRoot;
		mPresenter.getLowerDepartmentList("","1");
	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public void loadNextLevelDone(List<Department> departments) {

		// Each department becomes one node with its own holder, and that holder reports clicks
		// back to this fragment; an empty list adds nothing.
		for (int i=0; i< departments.size(); i++) {
			Department department = departments.get(i);

			DepartmentTreeItemHolder departmentTreeItemHolder = new DepartmentTreeItemHolder(getBaseActivity());
			DepartmentTreeItemHolder.DepartmentTreeItem departmentTreeItem = new DepartmentTreeItemHolder.DepartmentTreeItem(department.getOrgname(),
					department.getZxj(), department.getOrgno(), department.getIswld());
			departmentTreeItemHolder.setOnItemClickListener(this);

			TreeNode node = new TreeNode(departmentTreeItem).setViewHolder(departmentTreeItemHolder);
			mTreeView.addNode(mCurrentNode, node);
		}
	}

	@Override
	public void onItemClick(TreeNode clickedNode, String orgNo, String sign) {
		DepartmentTreeItemHolder.DepartmentTreeItem departmentTreeItem = (DepartmentTreeItemHolder.DepartmentTreeItem)clickedNode.getValue();
		// Nodes whose zxj is "1" or "2" open the member list; any other value expands or collapses
		// the node in place.
		if ("1".equals(departmentTreeItem.zxj) || "2".equals(departmentTreeItem.zxj)) {
			Intent departmentContactListIntent = new Intent(getBaseActivity(), DepartmentContactListActivity.class);
			departmentContactListIntent.putExtra("orgNo", departmentTreeItem.orgno);
			departmentContactListIntent.putExtra("orgName", departmentTreeItem.name);
			departmentContactListIntent.putExtra("zxj", departmentTreeItem.zxj);
			departmentContactListIntent.putExtra("iswld", departmentTreeItem.iswld);
			departmentContactListIntent.putExtra("bundle", bundle);
			// For "chat_transit" the list is started for a result with request code 1, which
			// onActivityResult matches.
			if (from != null && "chat_transit".equals(from)) {
				departmentContactListIntent.putExtra("from", from);
				startActivityForResult(departmentContactListIntent, 1);
			}
			else {
				startActivity(departmentContactListIntent);
			}
		}
		else {
			if (clickedNode.isExpanded()) {
				// Collapsing moves the target back to the parent and drops the loaded children, so
				// expanding the node again reloads them from the server.
				mCurrentNode = clickedNode.getParent();
				clearAllChild(clickedNode);
			}
			else {
				mCurrentNode = clickedNode;
				// Lower levels are requested with sign "0"; only the top level uses "1".
				mPresenter.getLowerDepartmentList(orgNo, "0");
			}
		}
	}

	//清除所有子节点
	private void clearAllChild(TreeNode treeNode) {
		List<TreeNode> childList = treeNode.getChildren();
		// Children are removed from the last index down, so indices still to be visited stay valid
		// if the list shrinks as each child is deleted.
		for (int i = childList.size() - 1, j = 0; i >= j ; i--) {
			treeNode.deleteChild(childList.get(i));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 1 forwards the data and closes the host activity; a cancel
		// leaves the tree open.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			//人员选择成功，关闭页面
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
	}

	@Override
	public void onDestroyView() {
		mPresenter.onDetach();
		super.onDestroyView();
	}
}
