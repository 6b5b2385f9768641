/*
 * Lists department rows by organisation name and reports the adapter position of a tapped row to
 * an optional listener. Each bind stores the position in the row view's tag, and the click handler
 * reads it back, so the reported position is the one from that holder's most recent bind. The
 * listener receives only an index, and it must look the department up in the same list it passed
 * in.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.DeparmentResponse;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChooseDepartmentAdapter extends RecyclerView.Adapter<ChooseDepartmentAdapter.ViewHolder> {

    private static final String TAG = "ChooseDepartmentAdapter";
    /**
     * The caller's list, held by reference. getItemCount reads its size each time, and positions
     * index directly into it.
     */
    private List<DeparmentResponse.DataBean.NsjgdsBean> departMentList;
    OnDepartmentItemClickListener onItemClickListener;

    public ChooseDepartmentAdapter(List<DeparmentResponse.DataBean.NsjgdsBean> departMentList) {
        this.departMentList = departMentList;
    }

    public void setOnDepartmentItemClickListener(OnDepartmentItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_department, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DeparmentResponse.DataBean.NsjgdsBean data = this.departMentList.get(position);
        holder.tvDepartmentName.setText(data.getOrgname());
        // The tag holds the bound position as an Integer. A recycled holder is rebound with its
        // new position, so the tag read at click time matches the row currently shown.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws every row before the listener runs. With no listener set, a tap only
                // triggers this refresh.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // Unboxes the Integer stored above. For example, a tap on the third row passes
                    // 2, which the listener can use to index its department list.
                    onItemClickListener.onChooseDepartment(v, (int) holder.itemView.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return departMentList.size();
    }

    public interface OnDepartmentItemClickListener {
        void onChooseDepartment(View v, int position);
    }

    /**
     * Holds the department-name view. AutoUtils rescales the inflated row, and ButterKnife then
     * fills tvDepartmentName by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_department_name)
        TextView tvDepartmentName;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
