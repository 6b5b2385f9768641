/*
 * Fills DetailActivity's view fields from a root view, wires click handlers for the star, copy and
 * inner-line views, and undoes all of it in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each required lookup throws with the field's name when the id
 * is missing or the view has another type. The three clickable views are also kept in fields so
 * that unbind can remove their listeners after nulling the activity's fields. A second unbind
 * throws.
 */
package cn.com.solvovex.moac.ui.contact.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac_gaoxin.R;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null marks the bindings as already cleared.
     */
    private DetailActivity target;

    /**
     * The views that carry click listeners, held only so unbind can remove those listeners.
     */
    private View view2131298245;
    private View view2131296948;
    private View view2131297086;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        // Binds against the full window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // tv_title is resolved from cn.com.solvovex.moac_gaoxin.R, and the others from
        // cn.com.solvovex.moac.R. Each lookup throws if the view is missing or of another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPersonImage = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_image, "field 'tvPersonImage'", ImageView.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
        target.tvPersonDepartment = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_department, "field 'tvPersonDepartment'", TextView.class);
        target.tvPersonPlace = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_place, "field 'tvPersonPlace'", TextView.class);
        target.tvPersonMobile = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_mobile, "field 'tvPersonMobile'", TextView.class);
        target.tvPersonPhone = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
        target.tvPersonEmail = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_email, "field 'tvPersonEmail'", TextView.class);
        target.ivPersonMobile = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_person_mobile, "field 'ivPersonMobile'", ImageView.class);
        target.ivPersonEmail = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_person_email, "field 'ivPersonEmail'", ImageView.class);
        target.ivPersonMessage = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_person_message, "field 'ivPersonMessage'", ImageView.class);
        target.ivPersonTel = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_person_tel, "field 'ivPersonTel'", ImageView.class);
        target.tvSendMessage = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
        // The star view is found once, cast for the field and given a debouncing listener that
        // calls updatePerson. The debounce drops rapid repeat clicks.
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.tv_person_store, "field 'tvPersonStore' and method 'updatePerson'");
        target.tvPersonStore = Utils.castView(view, cn.com.solvovex.moac.R.id.tv_person_store, "field 'tvPersonStore'", ImageView.class);
        view2131298245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updatePerson(p0);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvOfficeLocation = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_office_location, "field 'tvOfficeLocation'", TextView.class);
        // Same pattern for the copy icon, which calls copyContact.
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.iv_copy_contact, "field 'ivCopyContact' and method 'copyContact'");
        target.ivCopyContact = Utils.castView(view, cn.com.solvovex.moac.R.id.iv_copy_contact, "field 'ivCopyContact'", ImageView.class);
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyContact(p0);
            }
        });
        target.tvPersonOrgn = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_person_orgn, "field 'tvPersonOrgn'", TextView.class);
        target.tvPoliticsStatus = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_politics_status, "field 'tvPoliticsStatus'", TextView.class);
        target.innerTelTv = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.tv_inner_tel, "field 'innerTelTv'", TextView.class);
        // No cast is needed because innerTelLayout is declared as a plain View. Its listener calls
        // onInnerTelClick without the view argument.
        view = Utils.findRequiredView(source, cn.com.solvovex.moac.R.id.layout_inner_tel, "field 'innerTelLayout' and method 'onInnerTelClick'");
        target.innerTelLayout = view;
        view2131297086 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInnerTelClick();
            }
        });
        // This icon's click listener is attached in DetailActivity.setUp rather than here.
        target.iv_inner_tel = Utils.findRequiredViewAsType(source, cn.com.solvovex.moac.R.id.iv_inner_tel, "field 'iv_inner_tel'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the guard above.
        this.target = null;

        target.tvTitle = null;
        target.tvPersonImage = null;
        target.tvPersonName = null;
        target.tvPersonDepartment = null;
        target.tvPersonPlace = null;
        target.tvPersonMobile = null;
        target.tvPersonPhone = null;
        target.tvPersonEmail = null;
        target.ivPersonMobile = null;
        target.ivPersonEmail = null;
        target.ivPersonMessage = null;
        target.ivPersonTel = null;
        target.tvSendMessage = null;
        target.tvPersonStore = null;
        target.ivBack = null;
        target.tvOfficeLocation = null;
        target.ivCopyContact = null;
        target.tvPersonOrgn = null;
        target.tvPoliticsStatus = null;
        target.innerTelTv = null;
        target.innerTelLayout = null;
        target.iv_inner_tel = null;

        // Removing the listeners stops these views from holding anonymous classes that reference
        // the activity.
        view2131298245.setOnClickListener(null);
        view2131298245 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
        view2131297086.setOnClickListener(null);
        view2131297086 = null;

    }
}
