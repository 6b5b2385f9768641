/*
 * Sets up the home screen's to-do tabs. On bind it adds a task page and its title, gives the
 * ViewPager a fragment adapter over those lists, and puts a MagicIndicator navigator over the same
 * titles. Both adapters read the shared lists, so page i and title i must stay at the same index.
 * ViewPagerHelper keeps the tab highlight in step with paging, and tapping a title moves the
 * pager.
 */
package cn.com.solvovex.moac.ui.home.modules.todo;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.ui.task.TaskFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TodoModule extends BaseViewModule<TodoData, TodoVH> {
    /**
     * Pages shown by the pager, read by MyAdapter by index and paired one-to-one with titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Fragment mContent;
    private FragmentManager manager;
    private MyAdapter adapter;
    private FragmentTransaction ft;

    public TodoModule(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected TodoVH createViewHolder(@NonNull ViewGroup parent) {
        return new TodoVH(parent);
    }

    @Override
    protected void bindData(TodoVH holder, TodoData data) {
        // Each bindData call appends one more page and title, so the count both adapters report
        // grows with every bind.
        fragments.add(TaskFragment.newInstance());
        titles.add("任务");
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The adapter takes the support fragment manager from the inherited context, which must
        // therefore offer one.
        adapter = new MyAdapter(context.getSupportFragmentManager());
        holder.vp_todo.setAdapter(adapter);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The navigator supplies index, which matches a titles entry; the click listener
                // below captures it to jump the pager to that page.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are light grey and the selected one darker;
                // ColorTransitionPagerTitleView blends between the two while swiping.
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.vp_todo.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, 20dp converted to
                // pixels, not the title's width; the height of 5 is in pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(context.getResources().getColor(R.color.blue));
                indicator.setLineHeight(5);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });

        holder.tab_todo.setNavigator(commonNavigator);
        // Links pager scroll and selection events to the indicator so the underline follows the
        // current page.
        ViewPagerHelper.bind(holder.tab_todo, holder.vp_todo);

    }

    @Override
    protected TodoData provideData() {
        return new TodoData();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    /**
     * Pager adapter over the outer fragments and titles lists; it holds no state of its own.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and query each page again, instead of keeping cached positions.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
