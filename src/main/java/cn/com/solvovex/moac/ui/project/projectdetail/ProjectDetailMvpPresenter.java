package cn.com.solvovex.moac.ui.project.projectdetail;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ProjectDetailMvpPresenter<V extends ProjectDetailMvpView> extends MvpPresenter<V> {

    /** Sections of project xmbh (qProjectNode). */
    void getTabs(String xmbh);

    void getInfo(String xmbh);

    void getXm(String xmbh);

    void getJz(String xmbh);

    void getCl(String xmbh);

    void getSdh(String xmbh);

    void getZdxmjd(String xmbh);

    /** Deletes progress entry rzbh (dProjectProgress). */
    void deleteProgress(String rzbh);

    /** Downloads the file (unless already there) and opens it. */
    void openOnlineFile(String url, String name);
}
