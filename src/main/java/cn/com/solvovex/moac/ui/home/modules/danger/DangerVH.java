/*
 * Holder for the home risk panel card, exposing its list, empty-state text, background view and
 * image, which its binding class fills.
 */
package cn.com.solvovex.moac.ui.home.modules.danger;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewHolder;

public class DangerVH extends ViewHolder {

    @BindView(R.id.rv_notice)
    RecyclerView noticeRv;
    @BindView(R.id.tv_no_data)
    TextView nodataTv;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.iv)
    ImageView iv;

    public DangerVH(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int giveLayoutId() {
        return R.layout.item_home_danger;
    }
}
