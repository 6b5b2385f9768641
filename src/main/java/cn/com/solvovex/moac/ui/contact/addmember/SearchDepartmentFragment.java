/*
 * Shows a centered, non-cancelable dialog sized to 80% of the screen that lists departments
 * fetched over the network and passes the tapped one to a listener. onViewCreated posts a
 * GetDepartmentApi request built from the current user's getEmpno(). onSuccess fills
 * departmentList and creates the ChooseDepartmentAdapter on the first result, or refreshes it on
 * later ones. onFail shows a toast and dismisses. The listener lives in a plain field that nothing
 * saves, so a host must set it again after the fragment is recreated.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.api.GetDepartmentApi;
import cn.com.solvovex.moac.data.network.model.DeparmentRequest;
import cn.com.solvovex.moac.data.network.model.DeparmentResponse;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.utils.ToastUtils;

import java.util.List;

public class SearchDepartmentFragment extends DialogFragment {
    @BindView(R.id.rv_department)
    RecyclerView rvDepartment;
    /**
     * Adopts the list from the first successful response. Later responses clear and refill it
     * instead of reassigning it, so it stays the same list object that was handed to
     * ChooseDepartmentAdapter.
     */
    private List<DeparmentResponse.DataBean.NsjgdsBean> departmentList;
    private ChooseDepartmentAdapter adapter;
    private BaseActivity mActivity;
    /**
     * While this is null, taps on a department are ignored.
     */
    private @Nullable
    DepartmentSelectionListener departmentSelectionListener;

    public void setDepartmentSelectionListener(@Nullable DepartmentSelectionListener departmentSelectionListener) {
        this.departmentSelectionListener = departmentSelectionListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_department, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvDepartment.setLayoutManager(llm);
        // The request is built and posted each time the view is created, so a recreated view
        // fetches the list again.
        new GetDepartmentApi() {

            @Override
            protected DeparmentRequest param() {
                return new DeparmentRequest(MvpApp.getContext().getUser_2().getEmpno());
            }

            @Override
            protected void onSuccess(DeparmentResponse result) {
                List<DeparmentResponse.DataBean.NsjgdsBean> result2 = result.getData().getNsjgds();
                // The first response is used as is; any later one is copied into the existing list
                // with clear() and addAll().
                if (departmentList == null)
                    departmentList = result2;
                else {
                    departmentList.clear();
                    departmentList.addAll(result2);
                }
                // The adapter and its click listener are set up only once; repeat responses only
                // call notifyDataSetChanged().
                if (adapter == null) {
                    adapter = new ChooseDepartmentAdapter(departmentList);
                    rvDepartment.setAdapter(adapter);
                    adapter.setOnDepartmentItemClickListener(new ChooseDepartmentAdapter.OnDepartmentItemClickListener() {
                        @Override
                        public void onChooseDepartment(View view, int position) {
                            if (departmentSelectionListener != null) {
                                // position indexes departmentList, the list the adapter was built
                                // from, so a tap on row 3 hands over departmentList.get(3).
                                departmentSelectionListener.onItemClick(mActivity, departmentList.get(position));
                            }
                        }
                    });
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String code, String message) {
                // A null or empty message falls back to a fixed error text. The dialog is then
                // closed rather than left open with no list.
                ToastUtils.shortErrorToast(getContext(), TextUtils.isEmpty(message) ? "网络错误！" : message);
                dismiss();
            }
        }.build().post();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Window sizing is done after super.onStart(), once the dialog and its window exist.
        super.onStart();
        Window window = getDialog().getWindow();
        // Neither an outside touch nor back closes the dialog. It closes only through dismiss(),
        // as in onFail or in a host's listener.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        WindowManager.LayoutParams params = window.getAttributes();
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        // Both sides are 80% of the display, truncated by the cast. A 1920×1080 display gives a
        // height of 1536 and a width of 864.
        int myH = (int) (h * 0.8);
        int myW = (int) (w * 0.8);
        params.gravity = Gravity.CENTER;
        params.width = myW;
        params.height = myH;

        window.setAttributes(params);
        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the list.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Receives the fragment's mActivity field and the chosen department bean; the host decides
     * what to do, including dismissing.
     */
    public interface DepartmentSelectionListener {
        void onItemClick(BaseActivity mActivity, DeparmentResponse.DataBean.NsjgdsBean departmentBean);
    }
}
