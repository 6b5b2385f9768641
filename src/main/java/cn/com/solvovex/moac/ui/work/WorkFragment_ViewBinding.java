/*
 * Connects WorkFragment's toolbar, segment container and scan icon fields to views found under a
 * given root. It routes clicks on the scan and news icons to clickScan and clickNews through
 * debouncing listeners. The two clickable views are kept so that unbind can remove their
 * listeners; unbind also clears the target's fields and may run only once.
 */
package cn.com.solvovex.moac.ui.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.solvovex.moac.R;

public class WorkFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses that null to detect a second call.
     */
    private WorkFragment target;

    private View fragmentScanView;
    private View newsView;

    @UiThread
    public WorkFragment_ViewBinding(final WorkFragment target, View source) {
        this.target = target;

        // Tool Bar
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        // Segment Container
        target.segmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_segment_container, "field 'segmentContainer'", ViewGroup.class);
        // Scanning
        View scanning = Utils.findRequiredView(source, R.id.fragment_scan, "field 'fragmentScan' and method 'clickScan'");
        // The scan view is found once as a plain View and then cast to ImageView for the field, so
        // the same instance also receives the click listener.
        target.fragmentScan = Utils.castView(scanning, R.id.fragment_scan, "field 'fragmentScan'", ImageView.class);
        fragmentScanView = scanning;
        scanning.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickScan();
            }
        });
        // News
        View news = Utils.findRequiredView(source, R.id.iv_news, "method 'clickNews'");
        newsView = news;
        news.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNews();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkFragment target = this.target;
        // A second unbind throws; the target is cleared before its fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.segmentContainer = null;
        target.fragmentScan = null;

        this.fragmentScanView.setOnClickListener(null);
        this.fragmentScanView = null;

        this.newsView.setOnClickListener(null);
        this.newsView = null;
    }
}
