package cn.com.solvovex.moac.ui.assist;

import android.content.Context;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

import java.util.List;

@PerActivity
public interface AddAssistHisMvpPresenter<V extends AddAssistHisMvpView> extends MvpPresenter<V> {

    /**
     * ApiEndPoint.SAVE_BFJL (multipart): the visit's description bfms, family number jtbh, time bfsj,
     * assisting person ids ryid and the local paths of its photos.
     */
    void saveBfjl(Context context, String bfms, String jtbh, String bfsj, String ryid, List<String> picList);
}
