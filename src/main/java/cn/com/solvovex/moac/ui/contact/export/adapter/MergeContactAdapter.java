/*
 * Shows contacts as checkable rows with a name, a mobile number and an optional work number. The
 * adapter keeps its own checked set, checkIds, keyed by layout position. Binding reads that set to
 * restore each checkbox, and a tap toggles the box, adds or removes the position, then passes the
 * whole set to the listener. Check state is therefore tied to row numbers, not to ContactBean
 * objects.
 */
package cn.com.solvovex.moac.ui.contact.export.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.contact.export.bean.ContactBean;
import cn.com.solvovex.moac.ui.contact.export.bean.TelListBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MergeContactAdapter extends RecyclerView.Adapter<MergeContactAdapter.ViewHolder> {
    private List<ContactBean> contactList;
    /**
     * Optional; with it null the checked set is still updated on every tap.
     */
    private itemCheckedLitener checkedLitener;
    // layout positions of the checked items
    private List<Integer> checkIds = new ArrayList<>();

    public void setCheckedLitener(itemCheckedLitener checkedLitener) {
        this.checkedLitener = checkedLitener;
    }

    public MergeContactAdapter(List<ContactBean> contactList) {
        this.contactList = contactList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()
        ).inflate(R.layout.activity_merge_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ContactBean contactBean = contactList.get(position);
        // A null display name becomes an empty string, so a recycled row does not show an old
        // name.
        if (contactBean.getDisplayName() != null) {
            holder.mailName.setText(contactBean.getDisplayName());
        } else {
            holder.mailName.setText("");
        }

        List<TelListBean> telList = contactBean.getTelList();
        if (telList != null && !telList.isEmpty()) {
            String phone = "";
            String offtel = "";
            // Example: mobile A, work B, mobile C gives phone C and offtel B. Null types, other
            // types and null numbers leave the earlier values.
            for (int i = 0; i < telList.size(); i++) {
                TelListBean bean = telList.get(i);
                if (bean.getType() != null && bean.getType().equals("mobile")) {
                    if (bean.getPhone() != null) {
                        phone = bean.getPhone();
                    }
                } else {
                    if (bean.getType() != null && bean.getType().equals("work")) {
                        if (bean.getPhone() != null) {
                            offtel = bean.getPhone();
                        }
                    }
                }
            }
            holder.mailPhone.setText(phone);
            holder.mailOfftel.setText(offtel);

            // Hides the work-number block when no usable work number was found, including when the
            // only work entry had a null number.
            if (TextUtils.isEmpty(offtel)) {
                holder.offtelLayout.setVisibility(View.GONE);
            } else {
                holder.offtelLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Each branch sets all three views, so recycled rows never keep another contact's
            // numbers or visibility.
            holder.mailPhone.setText("");
            holder.mailOfftel.setText("");
            holder.offtelLayout.setVisibility(View.GONE);
        }
        // Restores the box from checkIds rather than from the bean. Replacing or reordering
        // contactList keeps the marks on the same row numbers.
        if (checkIds.contains(holder.getLayoutPosition())) {
            holder.mailCheck.setChecked(true);
        } else {
            holder.mailCheck.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.mailCheck.isChecked()) {
                    holder.mailCheck.setChecked(true);
                    // Adds only when the box was unchecked, which after a bind means the position
                    // was absent, so the list holds no duplicates from taps.
                    checkIds.add(holder.getLayoutPosition());
                } else {
                    holder.mailCheck.setChecked(false);
                    // Boxing the position selects remove(Object), deleting that value; a bare int
                    // would call remove(int) and delete by index.
                    checkIds.remove(Integer.valueOf(holder.getLayoutPosition()));
                }

                if (checkedLitener != null) {
                    // Passes the adapter's own list, not a copy, so the receiver sees later
                    // changes and can alter the adapter's state.
                    checkedLitener.itemChecked(checkIds);
                }
            }
        });
        // Stores the bean as the row's tag so code holding only the view can reach its contact.
        holder.itemView.setTag(contactBean);
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mail_name)
        TextView mailName;
        @BindView(R.id.mail_phone)
        TextView mailPhone;
        @BindView(R.id.mail_check)
        CheckBox mailCheck;
        @BindView(R.id.mail_offtel)
        TextView mailOfftel;
        @BindView(R.id.offtel_layout)
        LinearLayout offtelLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface itemCheckedLitener {
        /**
         * Receives the current positions of all checked rows after each tap.
         */
        void itemChecked(List<Integer> checkIds);
    }
}
