/*
 * Shows contacts as checkable rows, each with company and department, display name and a phone
 * line. onBindViewHolder reads the ContactBean at the position and fills the holder's views.
 * Tapping a row flips its checkbox and, if a listener is set, reports the row's position and new
 * state. The box is filled from the bean's check flag, but this adapter never writes that flag, so
 * the listener owner must record the change for it to survive rebinding. The list is kept by
 * reference, and setMailList issues no notify call.
 */
package cn.com.solvovex.moac.ui.contact.export.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.contact.export.bean.ContactBean;
import cn.com.solvovex.moac.ui.contact.export.bean.TelListBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    /**
     * The backing list, held by reference. getItemCount and onBindViewHolder read it directly, so
     * it must not be null once rows are shown.
     */
    private List<ContactBean> mailList;

    /**
     * Optional; clicks still toggle the checkbox when it is null.
     */
    private ItemCheckedLitener itemCheckedLitener;

    public AddressAdapter(List<ContactBean> mailList) {
        this.mailList = mailList;
    }

    public void setItemCheckedLitener(ItemCheckedLitener itemCheckedLitener) {
        this.itemCheckedLitener = itemCheckedLitener;
    }

    public List<ContactBean> getMailList() {
        return mailList;
    }

    public void setMailList(List<ContactBean> mailList) {
        this.mailList = mailList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ContactBean mail = mailList.get(position);

        // Prints the string null for a missing company or department, because the values are
        // concatenated without a check.
        holder.mailCompany.setText(mail.getCompany() + "  >  " + mail.getDepartment());
        holder.mailName.setText(mail.getDisplayName());
        List<TelListBean> telList = mail.getTelList();
        if (telList != null && !telList.isEmpty()) {
            // the last mobile and the last work number of the contact are shown
            String phone = "";
            String offtel = "";
            // Example: entries mobile A, work B, mobile C give phone C and offtel B. Entries of
            // any other or null type, and entries with a null number, are skipped and keep the
            // earlier values.
            for (int i = 0; i < telList.size(); i++) {
                TelListBean telListBean = telList.get(i);
                if (telListBean.getType() != null && telListBean.getType().equals("mobile")) {
                    if (telListBean.getPhone() != null) {
                        phone = telListBean.getPhone();
                    }
                } else {
                    if (telListBean.getType() != null && telListBean.getType().equals("work")) {
                        if (telListBean.getPhone() != null) {
                            offtel = telListBean.getPhone();
                        }
                    }
                }
            }

            // Five spaces separate the two numbers. With only a work number the text starts with
            // those spaces.
            holder.mailPhone.setText(phone + "     " + offtel);
        } else {
            // Clears the text so a recycled holder does not keep the previous contact's numbers.
            holder.mailPhone.setText("");
        }
        holder.mailCheck.setChecked(mail.isCheckFlag());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles the box itself, so the state reported below is the CheckBox's,
                // not the bean's.
                if (!holder.mailCheck.isChecked()) {
                    holder.mailCheck.setChecked(true);
                } else {
                    holder.mailCheck.setChecked(false);
                }
                if (itemCheckedLitener != null) {
                    // position is the value captured when this row was bound, not a lookup at
                    // click time.
                    itemCheckedLitener.checked(position, holder.mailCheck.isChecked());
                }
            }
        });
        // Stores the bean as the row's tag so code holding only the view can reach its contact.
        holder.itemView.setTag(mail);
    }

    @Override
    public int getItemCount() {
        return mailList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mail_company)
        TextView mailCompany;
        @BindView(R.id.mail_name)
        TextView mailName;
        @BindView(R.id.mail_phone)
        TextView mailPhone;
        @BindView(R.id.mail_check)
        CheckBox mailCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            // Rescales the inflated row with AutoUtils, then binds the four annotated fields
            // through ButterKnife.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bound position and the checkbox state after each row tap.
     */
    public interface ItemCheckedLitener {
        void checked(int position, boolean isChecked);
    }
}
