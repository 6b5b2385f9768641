/*
 * Sorts a list of functions by their order value and splits it into pages of six (two rows of
 * three) for a ViewPager, each page a RecyclerView grid with its own FnAdapter. A page's
 * RecyclerView and adapter are built the first time the pager instantiates that page and are
 * reused afterwards. The view is tagged with its page holder so the pager can match views to
 * pages. Only the first page fills in with the staggered animation, and animateClose empties a
 * page with the removal animation.
 */
package cn.com.solvovex.moac.ui.quickentry;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.work.FunctionTemp;
import cn.com.solvovex.moac.utils.ScreenUtils;
import cn.com.solvovex.moac.utils.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuickEntryAdapter extends PagerAdapter {

    private final List<VH> items = new ArrayList<>();
    private int lineCount = 2;
    private int countPerLine = 3;

    public QuickEntryAdapter(List<FunctionTemp> fns) {
        // Null or empty input leaves items empty, so getCount returns 0 and there are no pages.
        if (fns == null || fns.isEmpty()) return;

        // 给功能排序
        Collections.sort(fns, new Comparator<FunctionTemp>() {
            @Override
            public int compare(FunctionTemp o1, FunctionTemp o2) {
                return o1.getOrder() - o2.getOrder();
            }
        });

        int count = lineCount * countPerLine; // 每页显示的总项数

        int size = fns.size();

        // Rounds up to whole pages: 7 functions at 6 per page give 7 / 6 = 1, plus 1 for the
        // remainder, so 2 pages.
        int pages = size / count;

        if (size % count != 0) pages++;

        // 转为多页
        List<List<FunctionTemp>> fnsList = new ArrayList<>();
        for (int i = 1; i <= pages; i++) {
            if (fnsList.size() < i)
                fnsList.add(new ArrayList<>());

            List<FunctionTemp> fPerPage = fnsList.get(i - 1);

            // 用index来构造每页
            for (int k = (i - 1) * count; k < i * count; k++) {
                if (k < fns.size()) {
                    fPerPage.add(fns.get(k));
                }
            }
        }

        for (int i = 0; i < fnsList.size(); i++) {
            // Only the first page animates its items in when it is first shown.
            items.add(new VH(fnsList.get(i), i == 0));
        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH item = items.get(position);
        // The grid is built on first use only; later calls reuse the same RecyclerView, which
        // destroyItem removed from the container.
        item.set(container, position);
        container.addView(item.rv);
        // The tag links the view back to its holder, which is how isViewFromObject matches them.
        item.rv.setTag(item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((VH) object).rv);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.getTag() == object;
    }

    public void animateClose(int pos) {
        // Clears the given page's grid with the staggered removal animation; pos must be a valid
        // page index.
        items.get(pos).adapter.refreshWithAnim(new ArrayList<>());
    }

    /**
     * 每页的ViewHolder
     */
    class VH {
        private List<FunctionTemp> fns;
        private FnAdapter adapter;
        private RecyclerView rv;
        private boolean animateIn = false;

        public VH(List<FunctionTemp> fns) {
            this(fns, false);
        }

        public VH(List<FunctionTemp> fns, boolean animateIn) {
            this.fns = fns;
            this.animateIn = animateIn;
        }

        private void set(ViewGroup container, int position) {
            if (rv == null) {
                rv = (RecyclerView) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.item_quick_entry_holder, container, false)
                        .findViewById(R.id.rv_func);
                if (adapter == null) {
                    // The page index becomes the adapter's pagePos, which shifts its tint colours.
                    adapter = new FnAdapter(position);
                }
                GridLayoutManager lm = new GridLayoutManager(rv.getContext(), countPerLine);
                rv.setLayoutManager(lm);

                QuickEntryAnimator animator = new QuickEntryAnimator();
                // The item animator gets a source point of half the screen width and 376 dp.
                animator.setSrcX(ScreenUtils.getScreenWidth(rv.getContext()) >> 1);
                animator.setSrcY(UIUtils.dip2px(376));
                rv.setItemAnimator(animator);
                rv.setAdapter(adapter);
                if (animateIn) adapter.refreshWithAnim(fns);
                else adapter.refresh(fns);
            }
        }
    }


}
