package cn.com.solvovex.moac.di;

/**
 * Click on one item of a list: the item and its position.
 */
public interface ItemClickListener<T> {

    void onItemCLick(T item, int position);
}
