/*
 * Builds a home tab with a collapsing app bar: a row of quick-action items across the top and a
 * column of content modules below. onCreateView binds the views, attaches the modules to one
 * parent layout, and fills the top row, whose item ids depend on the product flavor. As the bar
 * collapses, the offset listener turns the scroll into a ratio and passes it to each item's scale,
 * which shrinks the item's icon, label and width. The modules are detached again in onDestroyView.
 */
package cn.com.solvovex.moac.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.base.viewmodule.ViewModuleHelper;
import cn.com.solvovex.moac.data.db.model.Function;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.base.FunctionRegister;
import cn.com.solvovex.moac.ui.customviews.badges.BadgeFrameLayout;
import cn.com.solvovex.moac.ui.home.modules.chatlist.ChatListModule;
import cn.com.solvovex.moac.ui.home.modules.commonfunction.CommonFuncVM;
import cn.com.solvovex.moac.ui.home.modules.danger.DaggerHidderModule;
import cn.com.solvovex.moac.ui.home.modules.divider.DividerModule;
import cn.com.solvovex.moac.ui.home.modules.notice.NoticeModule;
import cn.com.solvovex.moac.ui.work.scan.ScanActivity;
import cn.com.solvovex.moac.utils.BadgeUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseTabFragment {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.layout_top_container)
    LinearLayout topContainer;
    @BindView(R.id.layout_module_parent)
    LinearLayout moduleParentLayout;

    /**
     * Refilled by initTopItems each time the view is created. Its size is also the divisor for each item's width in
     * addToParent, so every item must be added before any item is laid out.
     */
    private List<HomeFragment.TopFuncItem> topItems = new ArrayList<>();
    /**
     * Holds the modules attached in initModules until detach is called from onDestroyView.
     */
    private ViewModuleHelper moduleHelper = new ViewModuleHelper();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Modules go in first. The listener is added before the top items have views, which is
        // harmless because scale returns early while an item's views are still null.
        initModules();
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The top row's height serves as the full scroll range, so ratio runs from 1 when
                // expanded to 0 once the bar has moved by that height; e.g. height 200 and
                // verticalOffset -50 give 1 - 50/200 = 0.75. A zero height, before layout, is
                // skipped so it is never divided by.
                int totalScrollRange = topContainer.getHeight();
                if (totalScrollRange > 0) {
                    float ratio = 1 - (float) ((-verticalOffset)) / (float) totalScrollRange;
                    for (TopFuncItem item :
                            topItems) {
                        item.scale(ratio);
                    }
                }
            }
        });
        initTopItems();
    }

    /**
     * 初始化顶部快速操作模块
     */
    private void initTopItems() {
        // Without the clear, a second onCreateView would append a second set of items, doubling
        // the divisor and halving every width.
        topItems.clear();
        Handler handler = new Handler();
        // 添加通用扫一扫功能
        topItems.add(new TopFuncItem("F001", "扫一扫", R.mipmap.icon_home_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ScanActivity.class);
                startActivity(intent);
            }
        }));

        // 根据不同的产品包进行扩展
        switch (Flavor.current()) {
            case gaoxin:
                topItems.add(new TopFuncItem("3701F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("3701F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("3701F01003", "资料", R.mipmap.icon_home_file));
                break;
            case donga:
                topItems.add(new TopFuncItem("371524F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("371524F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("371524F01003", "资料", R.mipmap.icon_home_file));
                break;
            case changxing:
                topItems.add(new TopFuncItem("3305F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("3305F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("3305F01003", "资料", R.mipmap.icon_home_file));
                break;
            case dongying:
                topItems.add(new TopFuncItem("3705F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("3705F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("3705F01003", "资料", R.mipmap.icon_home_file));
                break;
            default:
                topItems.add(new TopFuncItem("F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("F01003", "资料", R.mipmap.icon_home_file));
                break;
        }
        // Adding is deferred with post because the container has not been laid out during
        // onCreateView, where getWidth would be 0 and so would every computed width. By the time
        // this runs all four items are in the list, so each divides by the final size.
        topContainer.post(new Runnable() {
            @Override
            public void run() {
                for (HomeFragment.TopFuncItem info :
                        topItems) {
                    info.addToParent(mActivity, topContainer);
                }
            }
        });
    }

    private void initModules() {
        // The sdhs flavor gets one extra module, DaggerHidderModule, placed after NoticeModule.
        // Otherwise both lists match, with 8 and R.color.bg_color passed to each divider.
        if (Flavor.sdhs.match()) {
            moduleHelper.attach(
                    new CommonFuncVM(moduleParentLayout),
                    new DividerModule(moduleParentLayout, 8, R.color.bg_color),
                    new NoticeModule(moduleParentLayout),
                    new DaggerHidderModule(moduleParentLayout),
                    new DividerModule(moduleParentLayout, 8, R.color.bg_color),
                    new ChatListModule(moduleParentLayout)
            );
        } else {
            moduleHelper.attach(
                    new CommonFuncVM(moduleParentLayout),
                    new DividerModule(moduleParentLayout, 8, R.color.bg_color),
                    new NoticeModule(moduleParentLayout),
                    new DividerModule(moduleParentLayout, 8, R.color.bg_color),
                    new ChatListModule(moduleParentLayout)
            );
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the attach in initModules, which runs again on each onCreateView.
        moduleHelper.detach();
        super.onDestroyView();
    }


    @Override
    protected void setUp(View view) {

    }

    /**
     * One quick-action entry of the top row. It holds its id, label and icon until addToParent
     * inflates and adds its view, and scale then resizes that view. It is an inner class because
     * addToParent divides by the enclosing fragment's topItems size.
     */
    class TopFuncItem implements View.OnClickListener {
        private View view;
        private ImageView iconIv;
        private TextView nameTv;
        private BadgeFrameLayout badge;
        /**
         * Full width computed in addToParent; scale restores it at ratio 0.75 and above.
         */
        private int width;
        /**
         * Used both as the badge id and as the id of the Function passed to FunctionRegister on
         * click.
         */
        private String id;
        /**
         * 占位名称
         */
        private String name;
        /**
         * 占位图标
         */
        @DrawableRes
        private int icon;
        private View.OnClickListener clickListener;

        /**
         * 用于快速初始化一个占位图标
         *
         * @param name 显示的名称
         * @param icon 图标
         */
        public TopFuncItem(String id, String name, @DrawableRes int icon) {
            // No custom listener, so clicks go only to FunctionRegister.
            this(id, name, icon, null);
        }

        /**
         * 可以根据自己的需求，手动决定item点击的事件
         *
         * @param name          显示的名称
         * @param icon          图标
         * @param clickListener 点击事件，在{@link FunctionRegister}处理之前调用
         */
        public TopFuncItem(String id, String name, @DrawableRes int icon, View.OnClickListener clickListener) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.clickListener = clickListener;
        }

        public void addToParent(Context context, ViewGroup vg) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_top_function, vg, false);
            iconIv = view.findViewById(R.id.iv_icon);
            nameTv = view.findViewById(R.id.tv_name);
            badge = view.findViewById(R.id.badge);
            badge.setBadgeId(id);
            // The badge is keyed by this item's id before being registered with the notifier
            // singleton.
            BadgeUtil.Notifier.getInstance().register(badge);
            iconIv.setImageResource(icon);
            nameTv.setText(name);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Items share the container's inner width equally; e.g. width 1080 with 20 padding on
            // each side and four items gives (1080 - 40) / 4 = 260. Any remainder from the integer
            // division is left unused.
            width = (vg.getWidth() - vg.getPaddingLeft() - vg.getPaddingRight()) / topItems.size();
            params.width = width;
            // Appended at the end, so items appear in list order.
            vg.addView(view, vg.getChildCount(), params);
            view.setOnClickListener(this);
        }

        /**
         * 根据scroll position修改名称、图标、以及布局
         */
        public void scale(float ratio) {
            // Offset callbacks can arrive before addToParent has run, while these views are still
            // null.
            if (this.nameTv == null || badge == null || iconIv == null) {
                return;
            }
            // Below 0.5 nothing changes, so the item keeps whatever the last call at 0.5 or more
            // set.
            if (ratio < 0.5f) {
                return;
            }
            // From 0.75 to 1 the icon and label scale with the ratio, e.g. 0.9 gives 90%, and the
            // item keeps its full width.
            if (ratio >= 0.75f) {
                nameTv.setScaleX(ratio);
                nameTv.setScaleY(ratio);
                iconIv.setScaleX(ratio);
                iconIv.setScaleY(ratio);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The bar calls this on each of its layouts: setting unchanged params would lay it out again, without end.
                if (params.width != width) {
                    params.width = width;
                    view.setLayoutParams(params);
                }
            } else {
                // Between 0.5 and 0.75 the icon and label stay at 75% and the width shrinks
                // instead.
                nameTv.setScaleX(0.75f);
                nameTv.setScaleY(0.75f);
                iconIv.setScaleX(0.75f);
                iconIv.setScaleY(0.75f);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The factor 0.1 + ratio * 1.2 is 1.0 at 0.75, joining the branch above, and 0.7
                // at 0.5; e.g. width 260 at ratio 0.6 gives (int) (260 * 0.82) = 213.
                int scaled = (int) (width * (0.1 + ratio * 1.2));
                // Compared first for the same reason as the check above: setting params on each
                // call would trigger another layout.
                if (params.width != scaled) {
                    params.width = scaled;
                    view.setLayoutParams(params);
                }
            }
        }


        @Override
        public void onClick(View v) {
            // The custom listener runs first, and FunctionRegister then handles every click as
            // well, the scan item's included.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            new FunctionRegister().handleClick(new Function(id, "", name, 0, ",", ""), v);
        }
    }
}
