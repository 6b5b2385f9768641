package cn.com.solvovex.moac.im.ui.location;

import android.content.Context;

import cn.com.solvovex.moac.data.network.location.impl.ClientBaidu;
import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import com.baidu.mapapi.map.BaiduMap;

@PerActivity
public interface BaiduMvpPresenter<V extends BaiduMvpView> extends MvpPresenter<V> {

    /**
     * Creates the Baidu location client and binds it to the map.
     */
    void initClient(Context context, BaiduMap baiduMap);

    /**
     * The client made by initClient, or null when none could be set up.
     */
    ClientBaidu getClient();
}
