/*
 * Shows one checkbox per Member, labeled with the employee's name, and keeps each Member's
 * selected flag in step with its checkbox. The list passed to the constructor is kept by
 * reference, so flag changes made here are seen by whoever holds that list. Checking or unchecking
 * a box updates the flag and then reports the member and its position to the listener set with
 * setItemClickListener. selectAll and selectNone set every flag at once and redraw.
 */
package cn.com.solvovex.moac.ui.task.changxing.choosepeople;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

public class ChoosePeopleAdapter extends RecyclerView.Adapter<ChoosePeopleAdapter.VH> {
    private List<Member> list;

    private ItemClickListener<Member> itemClickListener;
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_people, parent ,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Member member = list.get(position);
        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire onCheckedChanged, write to a member or call the listener.
        holder.memberRadio.setOnCheckedChangeListener(null);
        holder.memberRadio.setChecked(member.isSelect());
        holder.memberRadio.setOnCheckedChangeListener(holder);
        holder.memberRadio.setText(member.getEmpname());
    }

    public void selectAll() {
        for (Member member : list) {
            member.setSelect(true);
        }
        // Redraws all rows; rebinding does not call the listener, so bulk changes are not reported
        // one by one.
        notifyDataSetChanged();
    }

    public void selectNone() {
        for (Member member : list) {
            member.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class VH extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        @BindView(R.id.radio_emp)
        CheckBox memberRadio;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = getAdapterPosition();
            // Skips changes on a holder that no longer maps to a row, e.g. while a layout update
            // is pending.
            if (position == RecyclerView.NO_POSITION) return;
            list.get(position).setSelect(isChecked);
            itemClickListener.onItemCLick(list.get(position), position);
        }
    }

    public ChoosePeopleAdapter(List<Member> list) {
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener<Member> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
