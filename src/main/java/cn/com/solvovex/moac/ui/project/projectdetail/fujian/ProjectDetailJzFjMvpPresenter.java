package cn.com.solvovex.moac.ui.project.projectdetail.fujian;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface ProjectDetailJzFjMvpPresenter<V extends ProjectDetailJzFjMvpView> extends MvpPresenter<V> {

    /**
     * Loads the attachments of progress entry rzbh of project xmbh.
     */
    void getProjectDetaillJzFj(String xmbh, String rzbh);

    /**
     * Downloads the file (unless already there) and opens it; name is the attachment's own name.
     */
    void openOnlineFile(String url, String name);

    /**
     * Adds the file to the user's collection.
     */
    void storeOnlineFile(String url);
}
