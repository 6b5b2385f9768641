/*
 * Shows one row per Member, with the employee name, from a list handed in by the owner. The
 * adapter keeps that list reference, so the owner changes the list and calls notifyDataSetChanged.
 * Row taps are reported to the listener as adapter positions.
 */
package cn.com.solvovex.moac.ui.group.manage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ManageGroupAdapter extends RecyclerView.Adapter<ManageGroupAdapter.ManageViewHolder> {

  /**
   * Shared with the owner and not copied, and it may be null.
   */
  private List<Member> members;

  /**
   * May be null, and taps are ignored until setListener is called.
   */
  private MemberClickListener listener;

  public ManageGroupAdapter(List<Member> members) {
    this.members = members;
  }

  @Override
  public ManageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false);
    ManageViewHolder viewHolder = new ManageViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ManageViewHolder manageViewHolder, int position) {
    Member member = members.get(position);
    manageViewHolder.tvMemberName.setText(member.getEmpname());
    // Each row's view carries its Member as the tag.
    manageViewHolder.itemView.setTag(member);
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    if (members != null) {
      return members.size();
    }
    return 0;
  }

  public class ManageViewHolder extends RecyclerView.ViewHolder {
    private TextView tvMemberName;


    public ManageViewHolder(View itemView) {
      super(itemView);
      // Scales the inflated row's sizes with AutoUtils before its child views are looked up.
      AutoUtils.autoSize(itemView);
      tvMemberName = (TextView) itemView.findViewById(R.id.tv_member_name);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Skips taps on rows without a valid adapter position, for example while the item is
          // being removed.
          if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onClick(getAdapterPosition());
          }
        }
      });
    }
  }

  /**
   * Receives the adapter position, which indexes the same member list.
   */
  public interface MemberClickListener {
    void onClick(int position);
  }

  public void setListener(MemberClickListener listener) {
    this.listener = listener;
  }
}
