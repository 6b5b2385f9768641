/*
 * Presents a salary detail as a dialog with up to three sections, each a heading plus a vertical
 * list, followed by a total and an OK button that dismisses it. The caller sets the title and the
 * detail through the two setters, then shows the dialog. onCreateView inflates the layout, binds
 * the views and calls setData, which chooses between the error view and the section lists. The
 * data is read only while the view is created, so setting it after the dialog is shown does not
 * change what is displayed.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailResponse;

import java.util.List;

public class SalaryDetailDialog extends DialogFragment {

    @BindView(R.id.rv_grant)
    RecyclerView grantRv;

    @BindView(R.id.rv_deduct)
    RecyclerView deductRv;

    @BindView(R.id.rv_other)
    RecyclerView otherRv;

    @BindView(R.id.tv_grant)
    TextView grantTv;

    @BindView(R.id.tv_deduct)
    TextView deductTv;

    @BindView(R.id.tv_other)
    TextView otherTv;

    @BindView(cn.com.solvovex.moac_gaoxin.R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_total)
    TextView totalTv;

    @BindView(R.id.tv_ok)
    TextView okTv;

    @BindView(R.id.tv_error)
    TextView errorTv;

    @BindView(R.id.sv)
    NestedScrollView sv;

    @BindView(R.id.layout_content)
    LinearLayout contentLayout;

    private String title;

    private GetSalaryDetailResponse.SalaryDetail salaryDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_salary_detail, container, false);

        // getDialog can be null when the fragment is shown embedded rather than as a dialog, hence
        // the checks. The no-title feature has to be requested here, before the dialog receives
        // its content view.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null)
                window.setWindowAnimations(R.style.DialogFragmentAnim);
        }

        // Binding must come before every view access below, including setData.
        ButterKnife.bind(this, v);
        titleTv.setText(title);

        setData();

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    private void setData() {
        // A null detail hides the whole scroll area and shows only the error text; the total is
        // left unset in that case.
        if (salaryDetail == null) {
            sv.setVisibility(View.GONE);
            errorTv.setVisibility(View.VISIBLE);
        } else {
            List<GetSalaryDetailResponse.SalaryItem> grantL = salaryDetail.getVds();
            List<GetSalaryDetailResponse.SalaryItem> deductL = salaryDetail.getRds();
            List<GetSalaryDetailResponse.SalaryItem> otherL = salaryDetail.getQtds();

            // Each section is handled the same way: a null or empty list hides both its heading
            // and its list, otherwise it gets its own adapter and vertical layout manager. For
            // example, a detail with items only in getVds shows just the first section plus the
            // total.
            if (grantL == null || grantL.isEmpty()) {
                grantTv.setVisibility(View.GONE);
                grantRv.setVisibility(View.GONE);
            } else {
                SalaryDetailAdapter adapter = new SalaryDetailAdapter(grantL);
                grantRv.setLayoutManager(new LinearLayoutManager(grantRv.getContext(), LinearLayoutManager.VERTICAL, false));
                grantRv.setAdapter(adapter);
            }

            if (deductL == null || deductL.isEmpty()) {
                deductTv.setVisibility(View.GONE);
                deductRv.setVisibility(View.GONE);
            } else {
                SalaryDetailAdapter adapter = new SalaryDetailAdapter(deductL);
                deductRv.setLayoutManager(new LinearLayoutManager(deductRv.getContext(), LinearLayoutManager.VERTICAL, false));
                deductRv.setAdapter(adapter);
            }

            if (otherL == null || otherL.isEmpty()) {
                otherTv.setVisibility(View.GONE);
                otherRv.setVisibility(View.GONE);
            } else {
                SalaryDetailAdapter adapter = new SalaryDetailAdapter(otherL);
                otherRv.setLayoutManager(new LinearLayoutManager(otherRv.getContext(), LinearLayoutManager.VERTICAL, false));
                otherRv.setAdapter(adapter);
            }

            // Set whenever a detail exists, even if all three sections were hidden.
            totalTv.setText(salaryDetail.getSfhj());
        }
    }

    public void setSalaryDetail(GetSalaryDetailResponse.SalaryDetail salaryDetail) {
        this.salaryDetail = salaryDetail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
