/*
 * Pager adapter for an endless picture carousel. Each page is a new full-size, centre-cropped
 * ImageView showing the picture at position % count; instantiateItem adds it to the pager and
 * destroyItem removes it.
 */
package cn.com.solvovex.moac.ui.office;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Endless banner: reports Integer.MAX_VALUE pages and shows picture position % count, so a start
 * page in the middle can be swiped both ways.
 */
public class BannerAdapter extends PagerAdapter {

    private final int[] mPicArray;

    public BannerAdapter(int[] picArray) {
        this.mPicArray = picArray == null ? new int[0] : picArray;
    }

    @Override
    public int getCount() {
        // No pictures means zero pages, which also keeps instantiateItem from taking a modulo by
        // zero.
        return mPicArray.length == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With three pictures, page 1073741823 shows picture 1073741823 % 3 = 0.
        imageView.setImageResource(mPicArray[position % mPicArray.length]);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
