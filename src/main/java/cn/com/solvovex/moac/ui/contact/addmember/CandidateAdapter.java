/*
 * Shows one row per Member with only its employee name and forwards a tap on a row to an optional
 * listener, together with that row's Member. The adapter keeps the caller's list reference rather
 * than a copy, so changes to it show only after the caller notifies the adapter.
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
import cn.com.solvovex.moac.data.db.model.Member;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CandidateAdapter extends RecyclerView.Adapter<CandidateAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * This is the caller's list, not a copy. Its size sets the row count each time it is read, and
     * a null list would throw in getItemCount.
     */
    List<Member> memberList;
    private OnCandidateClickListener mOnCandidateClickListener;

    public void setOnCandidateClickListener(OnCandidateClickListener onCandidateClickListener) {
        this.mOnCandidateClickListener = onCandidateClickListener;
    }

    public CandidateAdapter(List<Member> memberList) {
        this.memberList = memberList;
    }


    @Override
    public CandidateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_candidate,
                parent, false);
        return new CandidateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CandidateAdapter.ViewHolder holder, int position) {
        // The member is captured as final so the click reports the member bound at this moment.
        // Rebinding a recycled holder replaces this listener with one for the new member.
        final Member member = memberList.get(position);
        holder.tvCandidateName.setText(member.getEmpname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a row do nothing.
                if (mOnCandidateClickListener == null) {
                    return;
                }
                mOnCandidateClickListener.onCandidateClick(v, member);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnCandidateClickListener == null) {
            return;
        }
        mOnCandidateClickListener.onCandidateClick(v, (Member) v.getTag());
    }

    /**
     * Holds the row's name view. AutoUtils rescales the inflated row first, and ButterKnife then
     * fills tvCandidateName.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_candidate_name)
        TextView tvCandidateName;


        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCandidateClickListener {
        void onCandidateClick(View v, Member member);
    }
}
