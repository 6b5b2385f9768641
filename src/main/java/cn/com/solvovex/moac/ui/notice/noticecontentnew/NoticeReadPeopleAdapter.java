/*
 * Lists the people returned for a notice, one row each showing the name, the ksmc value and the
 * dwmc value. Rows are grouped under sticky headers keyed by the first character of the name. The
 * list is held by reference, so the owning fragment changes it and then calls
 * notifyDataSetChanged.
 */
package cn.com.solvovex.moac.ui.notice.noticecontentnew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.contact.allcontact.ContactAllAdapter;
import cn.com.solvovex.moac.utils.LogUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NoticeReadPeopleAdapter extends RecyclerView.Adapter<NoticeReadPeopleAdapter.AllContactViewHolder> implements
        StickyRecyclerHeadersAdapter<NoticeReadPeopleAdapter.ContactViewHolder> {
    private static final String TAG = ContactAllAdapter.class.getSimpleName();
    /**
     * Shared with NoticeReadPeopleFragment, which clears and appends to this list. The adapter
     * never copies it.
     */
    private final List<NoticeReadPersonBean> contactList;
    private final Context context;

    public NoticeReadPeopleAdapter(final Context context, final List<NoticeReadPersonBean> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    @Override
    public AllContactViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_contact, parent,
                false);
        return new AllContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AllContactViewHolder holder, final int position) {
        // Every row reads the same list index for all three text fields.
        holder.tvContactName.setText(contactList.get(position).getEmpname());
        holder.tvContactDepart.setText(contactList.get(position).getKsmc());
        holder.tvContactDwmc.setText(contactList.get(position).getDwmc());
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end is logged and mapped to header id 0 instead of throwing.
        if (position >= contactList.size()) {
            LogUtils.E(TAG, "getHeaderId数组越界，当前请求index ： " + position + " 当前list大小 : " + contactList.size());
            return 0;
        } else {
            // The id is the first character's code value, so consecutive rows whose names share a
            // first character share a header. For example, two names starting with 'A' both give
            // 65.
            return contactList.get(position).getEmpname().charAt(0);
        }
    }

    @Override
    public ContactViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_contact_head, parent,
                false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ContactViewHolder holder, int position) {
        if (position >= contactList.size()) {
            LogUtils.E(TAG, "onBindHeaderViewHolder数组越界，当前请求index ： " + position + " 当前list大小 : " + contactList.size());
            return;
        } else {
            // Shows the same first character that getHeaderId used for the id, so each header's
            // label matches its group.
            holder.tvContactHead.setText(String.valueOf(contactList.get(position).getEmpname().charAt(0)));
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    public class AllContactViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContactName;
        private TextView tvContactDepart;
        private TextView tvContactDwmc;

        public AllContactViewHolder(View itemView) {
            super(itemView);
            // Scales the row's dimensions through AutoUtils before the child views are looked up.
            AutoUtils.autoSize(itemView);
            tvContactName = (TextView) itemView.findViewById(R.id.tv_contact_name);
            tvContactDepart = (TextView) itemView.findViewById(R.id.tv_contact_depart);
            tvContactDwmc = (TextView) itemView.findViewById(R.id.tv_contact_dwmc);
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContactHead;

        public ContactViewHolder(View itemView) {
            super(itemView);
            tvContactHead = (TextView) itemView.findViewById(R.id.tv_contact_head);
            // Headers are made non-clickable, so taps on them are not treated as row clicks.
            itemView.setClickable(false);
        }
    }

    /**
     * Declared with a position callback, but nothing in this adapter calls it.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int positon);
    }
}
