/*
 * Holds the Banner view of layout_banner for BannerModule, which sizes it and fills it with
 * images.
 */
package cn.com.solvovex.moac.ui.home.modules.banner;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

import com.youth.banner.Banner;

public class BannerVH extends ViewHolder {
    @BindView(R.id.banner)
    Banner banner;

    public BannerVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    /**
     * Tells the base ViewHolder which layout to inflate into the parent.
     */
    @Override
    protected int giveLayoutId() {
        return R.layout.layout_banner;
    }
}
