/*
 * Binds ContactResponse rows to the directory list and supplies the sticky letter headers drawn by
 * StickyRecyclerHeadersDecoration. Rows and headers share one key: headerOf gives a one-character
 * string, getHeaderId turns that character into the id that groups rows, and
 * onBindHeaderViewHolder shows the same string. A row tap goes through OnItemClickListener with
 * the position read at tap time.
 */
package cn.com.solvovex.moac.ui.contact.allcontact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.network.model.ContactResponse;
import cn.com.solvovex.moac.utils.LogUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Locale;

/**
 * The directory list: one row per colleague (name, department, unit) under a sticky header with
 * the first letter of the name's pinyin, or the name's first character when there is no pinyin.
 * The list is kept by reference, so the caller changes it and calls notifyDataSetChanged.
 */
public class ContactAllAdapter extends RecyclerView.Adapter<ContactAllAdapter.AllContactViewHolder> implements
        StickyRecyclerHeadersAdapter<ContactAllAdapter.ContactViewHolder> {
    private static final String TAG = ContactAllAdapter.class.getSimpleName();
    /**
     * Owned by the caller; the adapter only reads it and never adds or removes entries.
     */
    private final List<ContactResponse.DataBean> contactList;
    private final Context context;
    /**
     * Null until setOnItemClickListener is called; until then taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ContactAllAdapter(final Context context, final List<ContactResponse.DataBean> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AllContactViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_contact, parent,
                false);
        return new AllContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AllContactViewHolder holder, final int position) {
        ContactResponse.DataBean bean = contactList.get(position);
        holder.tvContactName.setText(bean.getEmpname());
        holder.tvContactDepart.setText(bean.getOrgname());
        holder.tvContactDwmc.setText(bean.getDwmc());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after the list changes.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end is logged and given id 0 instead of throwing.
        if (position >= contactList.size()) {
            LogUtils.E(TAG, "getHeaderId数组越界，当前请求index ： " + position + " 当前list大小 : " + contactList.size());
            return 0;
        } else {
            // The id is the header's character code, so names starting with the same letter share
            // a header. For example, "zhangsan" and "zhaoliu" both give 'Z', id 90. The decoration
            // groups only neighbouring rows with equal ids, so an unsorted list repeats letters.
            return headerOf(contactList.get(position)).charAt(0);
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
        // An out-of-range position is logged, and the header keeps whatever text it last showed.
        if (position >= contactList.size()) {
            LogUtils.E(TAG, "onBindHeaderViewHolder数组越界，当前请求index ： " + position + " 当前list大小 : " + contactList.size());
        } else {
            holder.tvContactHead.setText(headerOf(contactList.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * "Z" for empnamepy "zhangsan"; the first character of empname without pinyin; "#" without
     * either.
     */
    private static String headerOf(ContactResponse.DataBean bean) {
        // Upper-casing uses Locale.US so the letter does not change with the device language; a
        // Turkish locale, for example, would turn "i" into a dotted capital.
        if (!TextUtils.isEmpty(bean.getEmpnamepy())) {
            return bean.getEmpnamepy().substring(0, 1).toUpperCase(Locale.US);
        }
        if (!TextUtils.isEmpty(bean.getEmpname())) {
            // Without pinyin, the first character of the name itself becomes the header, with its
            // case unchanged.
            return bean.getEmpname().substring(0, 1);
        }
        return "#";
    }

    public class AllContactViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContactName;
        private TextView tvContactDepart;
        private TextView tvContactDwmc;

        public AllContactViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize is applied to the row before its text views are looked up.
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
            itemView.setClickable(false);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
