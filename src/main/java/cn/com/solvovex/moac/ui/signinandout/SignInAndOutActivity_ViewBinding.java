/*
 * Connects SignInAndOutActivity to its layout. It looks up the map view and the two sign images,
 * then attaches debouncing click listeners that forward to signInClick, signOutClick, locate and
 * onOverflow. Each clicked view is kept in a field so unbind can detach its listener. unbind also
 * nulls the activity's bound fields and can run only once.
 */
package cn.com.solvovex.moac.ui.signinandout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

import com.baidu.mapapi.map.MapView;

public class SignInAndOutActivity_ViewBinding implements Unbinder {
    private SignInAndOutActivity target;

    /**
     * view2131297034 holds the sign-in image, view2131297035 the sign-out image, view2131296427
     * the locate button and view2131297008 the overflow icon.
     */
    private View view2131297034;
    private View view2131297035;
    private View view2131296427;
    private View view2131297008;

    @UiThread
    public SignInAndOutActivity_ViewBinding(SignInAndOutActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInAndOutActivity_ViewBinding(final SignInAndOutActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        // One lookup feeds both the field, after an ImageView type check, and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'signinIv' and method 'signInClick'");
        target.signinIv = Utils.castView(view, R.id.iv_sign_in, "field 'signinIv'", ImageView.class);
        view2131297034 = view;
        // setOnClickListener also makes the image clickable; the activity's updateStatus later
        // switches that off and on, and this is what gates signing in and out.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signInClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sign_out, "field 'signoutIv' and method 'signOutClick'");
        target.signoutIv = Utils.castView(view, R.id.iv_sign_out, "field 'signoutIv'", ImageView.class);
        view2131297035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signOutClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_locate, "method 'locate'");
        view2131296427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.locate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_overflow, "method 'onOverflow'");
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOverflow(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInAndOutActivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.signinIv = null;
        target.signoutIv = null;

        view2131297034.setOnClickListener(null);
        view2131297034 = null;
        view2131297035.setOnClickListener(null);
        view2131297035 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
    }
}
