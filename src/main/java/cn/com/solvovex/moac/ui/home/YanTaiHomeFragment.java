/*
 * Builds a home tab with a collapsing top bar that shows a row of shortcut items, and a body made
 * of stacked view modules. onCreateView inflates and binds the layout, attaches the modules,
 * registers an offset listener and builds the shortcut list. The items' views are added only in a
 * posted runnable, after the top container has a width. The offset listener and the items share
 * topItems: each move of the bar becomes a scale that every item applies to itself, and
 * onDestroyView detaches the modules again.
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
import cn.com.solvovex.moac.ui.home.modules.divider.DividerModule;
import cn.com.solvovex.moac.ui.home.modules.notice.NoticeModule;
import cn.com.solvovex.moac.ui.work.scan.ScanActivity;
import cn.com.solvovex.moac.utils.BadgeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述: 首页
 */
public class YanTaiHomeFragment extends BaseTabFragment {

    /**
     * The strip that the shortcut items are added to; its height is the reference for the collapse
     * ratio, and its inner width is split evenly among the items.
     */
    @BindView(R.id.layout_top_container)
    LinearLayout topContainer;
    @BindView(R.id.layout_module_parent)
    LinearLayout moduleParentLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Owns the body modules from initModules until onDestroyView detaches them.
     */
    private ViewModuleHelper moduleHelper = new ViewModuleHelper();
    /**
     * Shared by initTopItems, the posted runnable that adds the item views and the offset listener
     * that rescales them.
     */
    private List<TopFuncItem> topItems = new ArrayList<>();

    public static YanTaiHomeFragment newInstance() {
        YanTaiHomeFragment fragment = new YanTaiHomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_yantai, container, false);
        ButterKnife.bind(this, rootView);
        // initView reads the bound views, so it must run after ButterKnife.bind.
        initView();
        return rootView;
    }

    private void initView() {
        initModules();
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalHeight = topContainer.getHeight();
                // Before the first layout the height is 0, and skipping that case avoids dividing
                // by zero.
                if (totalHeight > 0) {
                    // verticalOffset is 0 when the bar is expanded and grows negative as it
                    // collapses, so scale is the fraction of the container still shown: with a
                    // height of 200 and an offset of -60, len = 200 - 60 = 140 and scale = 0.7.
                    float len = -verticalOffset;
                    len = totalHeight - len;
                    float scale = len / totalHeight;
                    for (TopFuncItem item : topItems) {
                        item.scale(scale);
                    }
                }
            }
        });
        // Offsets can arrive before the posted runnable has added any item views; scale() ignores
        // items until their views exist.
        initTopItems();
    }

    private void initModules() {
        // A single parent layout hosts every module, with two DividerModules of 8 in bg_color
        // passed between the others.
        moduleHelper.attach(new NoticeModule(moduleParentLayout)
                , new DividerModule(moduleParentLayout, 8, R.color.bg_color)
                , new CommonFuncVM(moduleParentLayout)
                , new DividerModule(moduleParentLayout, 8, R.color.bg_color)
                , new ChatListModule(moduleParentLayout)
        );
    }

    private void initTopItems() {
        Handler handler = new Handler();
        // initView runs on every onCreateView while the fragment object and this list survive, so
        // clearing stops items from piling up when the view is recreated.
        topItems.clear();

        // Only the scan item has its own listener, which opens ScanActivity; the shared handling
        // in TopFuncItem.onClick still runs afterwards.
        topItems.add(new TopFuncItem("F001", "扫一扫", R.mipmap.icon_home_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ScanActivity.class);
                startActivity(intent);
            }
        }));

        // Each branch adds three items with the same names and icons and differs only in the id
        // strings, which become the badge ids and function ids. So the list always holds four
        // items, and each gets a quarter of the width.
        switch (Flavor.current()) {

            case gaoxin: {
                topItems.add(new TopFuncItem("3701F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("3701F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("3701F01003", "资料", R.mipmap.icon_home_file));
                break;
            }
            case donga: {
                topItems.add(new TopFuncItem("371524F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("371524F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("371524F01003", "资料", R.mipmap.icon_home_file));
                break;
            }
            case changxing: {
                topItems.add(new TopFuncItem("3305F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("3305F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("3305F01003", "资料", R.mipmap.icon_home_file));
                break;
            }
            case dongying: {
                topItems.add(new TopFuncItem("3705F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("3705F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("3705F01003", "资料", R.mipmap.icon_home_file));
                break;
            }
            default: {
                topItems.add(new TopFuncItem("F01001", "待办", R.mipmap.icon_home_todo));
                topItems.add(new TopFuncItem("F01002", "日志", R.mipmap.icon_home_journal));
                topItems.add(new TopFuncItem("F01003", "资料", R.mipmap.icon_home_file));
                break;
            }
        }

        // add the item views once the container has been laid out and has a width
        topContainer.post(new Runnable() {
            @Override
            public void run() {
                for (TopFuncItem item : topItems) {
                    item.addToParent(mActivity, topContainer);
                }
            }
        });
    }

    /**
     * Non-static so that addToParent can divide the width by topItems.size(); it also acts as the
     * click listener of its own view.
     */
    class TopFuncItem implements View.OnClickListener {
        private String id;
        private String name;
        /**
         * Full width set by addToParent, which scale() restores or shrinks from.
         */
        private int width;

        @DrawableRes
        private int icon;
        private View.OnClickListener clickListener;

        private BadgeFrameLayout badge;
        private View view;
        private ImageView iconIv;
        private TextView nameTv;

        public TopFuncItem(String id, String name, @DrawableRes int icon) {
            this(id, name, icon, null);
        }

        public TopFuncItem(String id, String name, @DrawableRes int icon, View.OnClickListener clickListener) {
            this.id = id;
            this.name = name;
            this.icon = icon;
            this.clickListener = clickListener;
        }

        /**
         * Needs a parent that is already laid out, or the width comes out as 0. With a parent 1080
         * wide, 40 padding on each side and four items, the width is (1080 - 80) / 4 = 250.
         */
        public void addToParent(Context context, ViewGroup parent) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_top_function, parent, false);
            iconIv = (ImageView) view.findViewById(R.id.iv_icon);
            nameTv = (TextView) view.findViewById(R.id.tv_name);
            badge = (BadgeFrameLayout) view.findViewById(R.id.badge);
            badge.setBadgeId(id);
            // Registers the badge, keyed by this item's id, with the shared notifier.
            BadgeUtil.Notifier.getInstance().register(badge);
            iconIv.setImageResource(icon);
            nameTv.setText(name);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            width = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / topItems.size();
            lp.width = width;
            // Appending at the current child count keeps the views in the order of topItems.
            parent.addView(view, parent.getChildCount(), lp);
            view.setOnClickListener(this);
        }

        /**
         * Three ranges: from 0.75 up, the icon and name use the scale itself and the view keeps
         * its full width. From 0.5 to below 0.75, they stay at 0.75 and the view narrows instead.
         * Below 0.5, nothing changes and the last state stays.
         */
        public void scale(float scale) {
            // All three stay null until addToParent has run.
            if (nameTv != null && badge != null && iconIv != null) {
                if (scale >= 0.5f) {
                    if (scale >= 0.75f) {
                        nameTv.setScaleX(scale);
                        nameTv.setScaleY(scale);
                        iconIv.setScaleX(scale);
                        iconIv.setScaleY(scale);
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        // The bar calls this on each of its layouts: setting unchanged params would lay it out again, without end.
                        if (lp.width != width) {
                            lp.width = width;
                            view.setLayoutParams(lp);
                        }
                    } else {
                        nameTv.setScaleX(0.75f);
                        nameTv.setScaleY(0.75f);
                        iconIv.setScaleX(0.75f);
                        iconIv.setScaleY(0.75f);
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        // The factor reaches 1.0 at scale 0.75 and 0.7 at scale 0.5, so the width
                        // joins the full-width branch smoothly. With a width of 250 and a scale of
                        // 0.6, the result is (int)(250 × 0.82) = 205.
                        int scaled = (int) (width * (scale * 1.2 + 0.1));
                        if (lp.width != scaled) {
                            lp.width = scaled;
                            view.setLayoutParams(lp);
                        }
                    }
                }
            }
        }

        /**
         * Runs the item's own listener first, if there is one, and then always passes a Function
         * built from the id and name to a new FunctionRegister.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            (new FunctionRegister()).handleClick(new Function(id, "", name, 0, ",", ""), v);
        }
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    public void onDestroyView() {
        // Modules are detached while their views still exist, before the base class tears the view
        // down.
        moduleHelper.detach();
        super.onDestroyView();
    }
}
