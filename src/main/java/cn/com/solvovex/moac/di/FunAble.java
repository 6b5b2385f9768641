package cn.com.solvovex.moac.di;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * A tile that can be shown in a function grid: an icon, a name and an id (also its badge id). A
 * click on the tile goes to onClick.
 */
public interface FunAble extends View.OnClickListener {

    @DrawableRes
    int getIcon();

    String getName();

    String getId();
}
