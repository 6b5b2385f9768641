/*
 * Declares what the group file screen asks of its presenter: list a group's files, delete one by
 * wjbh at a list position, fetch one from httpUrl.
 */
package cn.com.solvovex.moac.im.ui.activity.groupfile;

import android.content.Context;

import cn.com.solvovex.moac.di.PerActivity;
import cn.com.solvovex.moac.ui.base.MvpPresenter;

@PerActivity
public interface GroupFileMvpPresenter<V extends GroupFileMvpView> extends MvpPresenter<V> {

    void getGroupFile(String groupId, boolean showProgress);

    void delGroupFile(String wjbh, int position);

    void dowGroupFile(Context context, String httpUrl);
}
