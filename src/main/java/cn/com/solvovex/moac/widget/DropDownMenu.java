/*
 * The layout stacks a 44dp tab bar, a 1px divider and a container that fills the rest.
 * setDropDownMenu fills that container with the content view, then a mask, then a popup container,
 * so each later child draws over the earlier ones. tabs, popups and currentPosition share one
 * index. Clicking tab i runs switchMenu, which highlights tab i, shows popup i and hides the
 * others, and closeMenu undoes this for the open index. Calling setDropDownMenu again rebuilds
 * every view and leaves the menu closed.
 */
package cn.com.solvovex.moac.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs over a content view. Clicking a tab opens its popup view over the content
 * (with a dimmed mask below it); clicking the same tab or the mask closes it. The tab texts are
 * set while a tab is open: {@link #setTabText} names the open tab, {@link #setPreTabText} the tab
 * before it.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int SELECTED_COLOR = Color.parseColor("#3F9FE0");
    private static final int MASK_COLOR = 0x88888888;

    private final LinearLayout tabBar;
    private final FrameLayout container;
    /**
     * tabs and popups are parallel lists of equal size in the same order, which setDropDownMenu
     * checks.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    /**
     * These stay null until setDropDownMenu runs; switchMenu and closeMenu use them, and both are
     * reached only through tabs and the mask created there.
     */
    private FrameLayout popupContainer;
    private View maskView;
    /**
     * The open tab, or -1 when the menu is closed.
     */
    private int currentPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DEDEDE"));
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        // A height of 0 with weight 1 makes the container take all the height left under the tab
        // bar and divider.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Builds the tabs, one per text, each opening the popup view at the same index, over the
     * content view.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // A mismatch is rejected before any view is removed, so a failed call leaves the previous
        // menu in place.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        tabBar.removeAllViews();
        tabs.clear();
        popups.clear();
        container.removeAllViews();
        // The old tabs and popups are gone, so no index may stay open.
        currentPosition = -1;

        for (int i = 0; i < tabTexts.size(); i++) {
            // A final copy of i is captured by the click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(TEXT_COLOR);
            tab.setPadding(dp(5), 0, dp(5), 0);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }

        if (contentView != null) {
            // A view can have only one parent; adding one that is still attached elsewhere throws
            // IllegalStateException.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            container.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Added after the content so it covers the content when visible. Because it is clickable
        // it takes touches in its area, and any click on it closes the menu.
        maskView = new View(getContext());
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupContainer = new FrameLayout(getContext());
        popupContainer.setVisibility(GONE);
        // Added last so the popups draw above the mask. WRAP_CONTENT keeps the popup at the top of
        // the container at its own height, with the mask visible below it.
        container.addView(popupContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popup : popupViews) {
            if (popup.getParent() instanceof ViewGroup) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
    }

    private void switchMenu(int position) {
        // A second click on the open tab closes it. Moving from tab 0 to tab 2 goes straight
        // through the loop, which resets tab 0's colour and hides popup 0.
        if (position == currentPosition) {
            closeMenu();
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            boolean open = i == position;
            tabs.get(i).setTextColor(open ? SELECTED_COLOR : TEXT_COLOR);
            popups.get(i).setVisibility(open ? VISIBLE : GONE);
        }
        // The popup container and mask become visible only after the right popup has been chosen.
        popupContainer.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        currentPosition = position;
    }

    /**
     * Names the open tab. Does nothing while the menu is closed.
     */
    public void setTabText(String text) {
        if (currentPosition >= 0 && currentPosition < tabs.size()) {
            tabs.get(currentPosition).setText(text);
        }
    }

    /**
     * Names the tab before the open one. Does nothing while the menu is closed or the first tab
     * is open.
     */
    public void setPreTabText(String text) {
        int position = currentPosition - 1;
        // Example: with tab 2 open this names tab 1; with tab 0 open position is -1, and with the
        // menu closed it is -2, so nothing changes.
        if (currentPosition >= 0 && position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(text);
        }
    }

    public boolean isShowing() {
        return currentPosition != -1;
    }

    public void closeMenu() {
        if (currentPosition == -1) {
            return;
        }
        // Only the open tab needs resetting, because switchMenu leaves every other tab and popup
        // at its default.
        tabs.get(currentPosition).setTextColor(TEXT_COLOR);
        popups.get(currentPosition).setVisibility(GONE);
        popupContainer.setVisibility(GONE);
        maskView.setVisibility(GONE);
        currentPosition = -1;
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
