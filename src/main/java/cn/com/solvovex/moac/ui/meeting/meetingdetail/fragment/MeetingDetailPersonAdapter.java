/*
 * Shows a list of MeetingDetailRyData entries in a RecyclerView, one item_meetingdetail_person row
 * each, filled from xm, dwmc, fkxx_content and qdsj. The adapter keeps the list reference it was
 * given, or an empty list, and getData returns that same list. Callers therefore change the rows
 * by editing the list and then notifying the adapter. Row taps are reported by position through
 * OnItemClickListener, which can be passed to the constructor or replaced later.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRyResponse;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailPersonAdapter extends RecyclerView.Adapter<MeetingDetailPersonAdapter.ViewHolder> {
    /**
     * Not null after construction, because a null argument is replaced by an empty list. The
     * caller's list is stored directly rather than copied.
     */
    private List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> data;

    public MeetingDetailPersonAdapter(OnItemClickListener clickListener, List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> data) {
        this.clickListener = clickListener;
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
    }

    /**
     * May be null; taps are then ignored.
     */
    private OnItemClickListener clickListener;

    @Override
    public MeetingDetailPersonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MeetingDetailPersonAdapter.ViewHolder holder, int position) {
        holder.setData(data.get(position));
        // The position is stored as a tag at bind time and read back on click. A row bound at
        // position 3 reports 3 until it is bound again, even if items have shifted since.
        holder.itemView.setTag(position);
        // Each bind sets a new listener, replacing the one left on this recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((int) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns the live list, so changes made through it show only after the adapter is notified.
     */
    public List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvAddress, tvCanhuiInfo, tvQiandaoTime;

        LinearLayout ll1, ll2;


        /**
         * Inflates against the parent to get its layout params but does not attach, since
         * RecyclerView adds rows itself.
         */
        public ViewHolder(ViewGroup itemView) {
            this(LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_meetingdetail_person, itemView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvCanhuiInfo = (TextView) itemView.findViewById(R.id.tv_canhui_info);
            tvQiandaoTime = (TextView) itemView.findViewById(R.id.tv_qiandao_time);
            ll1 = (LinearLayout) itemView.findViewById(R.id.ll1);
            ll2 = (LinearLayout) itemView.findViewById(R.id.ll2);
            // When Flavor.gaoxin.match() is true, ll1 and ll2 are hidden. This is decided once
            // when the holder is created, not on each bind.
            if (Flavor.gaoxin.match()) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
            }
        }

        /**
         * Null values from the getters show as empty text.
         */
        public void setData(MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData data) {
            tvName.setText(data.getXm());
            tvAddress.setText(data.getDwmc());
            tvCanhuiInfo.setText(data.getFkxx_content());
            tvQiandaoTime.setText(data.getQdsj());
        }
    }

    /**
     * Existing rows pick up the new listener too, because their click handlers read this field at
     * click time.
     */
    public void setItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
