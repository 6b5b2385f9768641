/*
 * Binds the Member rows of a department and forwards three kinds of tap, on the row, the call
 * button or the SMS button, to one OnItemChildClickListener with the row's current position. The
 * from value given at construction decides in onBindViewHolder whether the buttons show.
 */
package cn.com.solvovex.moac.ui.contact.dapartment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Member;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The members of one department: name, post and mobile per row, with call and SMS buttons. When
 * the list is used to pick a person (from "IM", "FROM_SHARING" or "chat_transit") the buttons are
 * hidden and only the row tap counts. The list is kept by reference; positions passed to the
 * listener index it.
 */
public class DepartmentContactListAdapter extends RecyclerView.Adapter<DepartmentContactListAdapter.ViewHolder> {

    private final Context context;
    private final List<Member> memberList;
    /**
     * May be null. Any value other than the three picking modes keeps the buttons for members who
     * have a mobile number.
     */
    private final String from;
    /**
     * Null until set; until then every tap is ignored.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public DepartmentContactListAdapter(Context context, List<Member> memberList, String from) {
        this.context = context;
        this.memberList = memberList;
        this.from = from;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_department_contact_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Member member = memberList.get(position);
        holder.tvContactName.setText(member.getEmpname());
        holder.tvContactDepart.setText(member.getPost());
        holder.tvContactPhone.setText(member.getMphone());

        // Picking hides the buttons; so does a member without a mobile number.
        boolean picking = "IM".equals(from) || "FROM_SHARING".equals(from) || "chat_transit".equals(from);
        // Visibility is set on every bind, in both directions, because holders are reused;
        // otherwise a recycled row could keep hidden buttons for a member who has a number. For
        // example, with from null and a non-empty mphone the buttons are VISIBLE, and with from
        // "IM" they are GONE whatever the number.
        int buttons = picking || TextUtils.isEmpty(member.getMphone()) ? View.GONE : View.VISIBLE;
        holder.tvContactTel.setVisibility(buttons);
        holder.tvContactMsg.setVisibility(buttons);

        // Positions are read at click time, so they stay right after the list changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemClick(v, pos);
                }
            }
        });
        // The call and SMS listeners are set even when the buttons are hidden; a view that is GONE
        // gets no taps.
        holder.tvContactTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemTelClick(v, pos);
                }
            }
        });
        holder.tvContactMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemChildClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemMsgClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return memberList == null ? 0 : memberList.size();
    }

    /**
     * Static, so the holders keep no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContactName;
        TextView tvContactDepart;
        TextView tvContactPhone;
        TextView tvContactTel;
        TextView tvContactMsg;

        ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvContactName = (TextView) itemView.findViewById(R.id.tv_contact_name);
            tvContactDepart = (TextView) itemView.findViewById(R.id.tv_contact_depart);
            tvContactPhone = (TextView) itemView.findViewById(R.id.tv_contact_phone);
            tvContactTel = (TextView) itemView.findViewById(R.id.tv_contact_tel);
            tvContactMsg = (TextView) itemView.findViewById(R.id.tv_contact_msg);
        }
    }

    public interface OnItemChildClickListener {
        void onItemTelClick(View v, int position);

        void onItemMsgClick(View v, int position);

        void onItemClick(View v, int position);
    }
}
