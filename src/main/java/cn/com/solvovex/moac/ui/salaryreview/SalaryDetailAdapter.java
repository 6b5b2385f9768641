/*
 * Shows one salary line per row, putting each SalaryItem's getBtmc value in the name view and its
 * getJe value in the amount view of the item_salary_detail layout. The dialog builds one instance
 * for each non-empty section list, and the adapter only reads that list, never changing it.
 */
package cn.com.solvovex.moac.ui.salaryreview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.GetSalaryDetailResponse;

import java.util.List;

public class SalaryDetailAdapter extends RecyclerView.Adapter<SalaryDetailAdapter.VH> {

    /**
     * Kept by reference, not copied; a null list yields zero rows rather than a crash because
     * getItemCount checks for it.
     */
    private List<GetSalaryDetailResponse.SalaryItem> list;

    public SalaryDetailAdapter(List<GetSalaryDetailResponse.SalaryItem> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_salary_detail, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        GetSalaryDetailResponse.SalaryItem item = list.get(i);
        vh.nameTv.setText(item.getBtmc());
        vh.amountTv.setText(item.getJe());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView nameTv;

        @BindView(R.id.tv_amount)
        TextView amountTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
