/*
 * Turns tab records from the database into a row of radio buttons, one page fragment per tab, and
 * switches pages when the checked button changes. TabRegister supplies every known UiTab, and
 * bindTabs keeps those whose id appears in the records, sorted by the records' sxh. Callers chain
 * bindRadioGroup, bindTabs, registerBadges and show in that order. bindTabs inflates buttons
 * against the bound group, registerBadges needs those buttons, and show adds them to the group and
 * the fragments to fl_container.
 */
package cn.com.solvovex.moac.ui.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.data.db.model.Tab;
import cn.com.solvovex.moac.ui.customviews.badges.BadgeRadioButton;
import cn.com.solvovex.moac.utils.BadgeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TabHub {

    private BaseActivity context;
    private RadioGroup radioGroup;
    private List<UiTab> allUiTabList = new ArrayList<>();
    /**
     * Tabs kept by bindTabs, sorted by order. After show, a tab's index here is also its button
     * id.
     */
    private List<UiTab> filteredList = new ArrayList<>();

    public TabHub(BaseActivity context) {
        this.context = context;
        allUiTabList.addAll(new TabRegister().getAllUiTabList());
    }

    public TabHub bindRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
        return this;
    }

    /**
     * Each record takes the first UiTab with the same tabId and overwrites its name and order.
     * Records with no match are dropped. Results are appended, so a second call adds the tabs
     * again.
     */
    public TabHub bindTabs(Context context, List<Tab> rawTabList) {
        for (Tab tabFromDb : rawTabList) {
            for (UiTab uiTab : allUiTabList) {
                if (uiTab.equalsTab(tabFromDb)) {
                    // The group supplies the button's layout parameters, so bindRadioGroup must
                    // run first.
                    uiTab.inflateRadioButton(context, radioGroup);
                    filteredList.add(uiTab.readFromTab(tabFromDb));
                    break;
                }
            }
        }
        if (!filteredList.isEmpty()) {
            sort(filteredList);
        }
        return this;
    }

    /**
     * Must follow bindTabs, because getUpdateAble returns the inflated button, which is null
     * before then. getFragment also creates a missing fragment here.
     */
    public TabHub registerBadges(BadgeUtil.Notifier notifier) {
        for (UiTab tab : filteredList) {
            notifier.register(tab.getUpdateAble());
            if (tab.getFragment() != null) {
                tab.getFragment().setNotifier(notifier);
            }
        }
        return this;
    }

    /**
     * Only the buttons are unregistered; fragments keep the notifier set in registerBadges.
     */
    public TabHub unregisterBadges(BadgeUtil.Notifier notifier) {
        for (UiTab tab : filteredList) {
            notifier.unRegister(tab.getUpdateAble());
        }
        return this;
    }

    public void show() {
        if (!filteredList.isEmpty()) {
            addToRadioButton();
            FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
            for (UiTab uiTab : filteredList) {
                uiTab.setDataToUi();
                if (uiTab.getFragment() != null) {
                    // Every fragment goes into the same container in one transaction. Later
                    // selections hide all but the chosen one.
                    ft.add(R.id.fl_container, uiTab.getFragment());
                }
            }
            ft.commit();
            // 选中第一个tab并显式显示它的页面
            if (filteredList.get(0).getView() instanceof CompoundButton) {
                ((CompoundButton) filteredList.get(0).getView()).setChecked(true);
            } else {
                // A checked radio button triggers the group listener, which shows its page. A view
                // that isn't a CompoundButton can't be checked, so its page is shown here
                // directly.
                showFragmentAndTriggerAction(filteredList.get(0), filteredList.get(0).getFragment());
            }
        }
    }

    private void sort(List<UiTab> uiTabList) {
        // Ascending by order: sxh 3, 1, 2 becomes 1, 2, 3. Collections.sort is stable, so tabs
        // with equal orders keep the record order.
        Collections.sort(uiTabList, new Comparator<UiTab>() {
            @Override
            public int compare(UiTab lhs, UiTab rhs) {
                return lhs.getOrder() - rhs.getOrder();
            }
        });
    }

    private void addToRadioButton() {
        radioGroup.removeAllViews();
        int i = 0;
        for (UiTab uiTab : filteredList) {
            // Ids 0, 1, 2… match each tab's index in filteredList, which is how onCheckedChanged
            // finds the tab from checkedId.
            uiTab.getView().setId(i);
            radioGroup.addView(uiTab.getView(), i++);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                showFragmentAndTriggerAction(filteredList.get(checkedId),
                        filteredList.get(checkedId).getFragment());
                BaseTabFragment fragment = filteredList.get(checkedId).getFragment();
                if (fragment != null) {
                    fragment.setUserVisibleHint(true);   // hideAllFragments 已将其设为 false，这里重新设为 true
                }
            }
        });
    }

    private void hideAllFragments() {
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        for (UiTab uiTab : filteredList) {
            BaseTabFragment fragment = uiTab.getFragment();
            if (fragment != null) {
                fragment.setUserVisibleHint(false);
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    private void showFragmentAndTriggerAction(UiTab uiTab, BaseTabFragment fragment) {
        if (fragment != null) {    // 有的tab没有fragment
            // Hiding and showing are separate commits that run in commit order, so the chosen
            // fragment ends up the only visible one.
            hideAllFragments();
            context.getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .commit();
        }
        // Runs even for a tab without a fragment, which leaves the current page visible.
        uiTab.onTabClick(context);
    }

    abstract static class UiTab<T extends BaseTabFragment> {
        protected T fragment;
        @DrawableRes
        protected int drawableRes;
        protected String tabName;
        protected int order;
        protected BadgeRadioButton radioButton;
        protected String tabId;

        UiTab(String tabId, String tabName) {
            this.tabId = tabId;
            this.tabName = tabName;
            // The returned fragment isn't stored here; getFragment fills the field lazily.
            createFragment();
            this.drawableRes = setImageRes();
        }

        @DrawableRes
        protected abstract int setImageRes();

        protected abstract T createFragment();

        UiTab readFromTab(Tab tab) {
            this.tabName = tab.getTabname();
            this.order = tab.getSxh();
            return this;
        }

        boolean equalsTab(Tab tab) {
            return this.tabId.equals(tab.getTabid());
        }

        void setDataToUi() {
            // The icon goes above the text. This needs inflateRadioButton to have run.
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    radioButton.getContext().getResources().getDrawable(drawableRes), null, null);
            radioButton.setText(tabName);
        }

        /**
         * Does nothing by default; a subclass may override it to act each time its tab is
         * selected.
         */
        public void onTabClick(Context context) {
        }

        /**
         * Creates the fragment on first use, caches it and tags it with tabId. When createFragment
         * returns null, every call tries again and returns null.
         */
        public T getFragment() {
            if (fragment == null) {
                fragment = createFragment();
                if (fragment != null) {
                    fragment.setTabId(tabId);
                }
            }
            return fragment;
        }

        BadgeRadioButton inflateRadioButton(Context context, RadioGroup radioGroup) {
            // Inflated once and reused across calls; the badge carries the tab's id.
            if (radioButton == null) {
                radioButton = (BadgeRadioButton) LayoutInflater.from(context)
                        .inflate(R.layout.tab_radio_btn, radioGroup, false);
                radioButton.setBadgeId(tabId);
            }
            return radioButton;
        }

        View getView() {
            return radioButton;
        }

        BadgeUtil.UpdateAble getUpdateAble() {
            return radioButton;
        }

        int getOrder() {
            return this.order;
        }
    }
}
