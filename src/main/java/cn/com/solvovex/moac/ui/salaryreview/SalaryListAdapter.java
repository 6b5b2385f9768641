/*
 * Lists one row per month, showing getYf as the date and getSfhj as the salary amount, and reports
 * taps on a row to an optional listener. The activity passes in the same list object it later
 * clears and refills, so each change there must be followed by a notify call before the rows
 * update.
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
import cn.com.solvovex.moac.data.network.model.GetSalaryListResponse;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

public class SalaryListAdapter extends RecyclerView.Adapter<SalaryListAdapter.VH> {

    private List<GetSalaryListResponse.SalaryPerMonth> list;

    /**
     * May stay null, in which case taps are ignored.
     */
    private ItemClickListener<GetSalaryListResponse.SalaryPerMonth> itemClickListener;

    public SalaryListAdapter(List<GetSalaryListResponse.SalaryPerMonth> list) {
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_salary_list, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        GetSalaryListResponse.SalaryPerMonth monthDetail = list.get(i);
        vh.dateTv.setText(monthDetail.getYf());
        vh.salaryTv.setText(monthDetail.getSfhj());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setItemClickListener(ItemClickListener<GetSalaryListResponse.SalaryPerMonth> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_date)
        TextView dateTv;

        @BindView(R.id.tv_salary)
        TextView salaryTv;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder listens on the whole row, so each row needs only one listener, set once
            // when the holder is created.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time rather than captured at bind time, so a
            // recycled holder reports its current item. NO_POSITION, which appears while the
            // adapter is mid-update, is skipped.
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemCLick(list.get(position), position);
            }
        }
    }
}
