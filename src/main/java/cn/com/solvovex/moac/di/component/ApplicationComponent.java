package cn.com.solvovex.moac.di.component;

import android.app.Application;
import android.content.Context;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.di.ApplicationContext;
import cn.com.solvovex.moac.di.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app-wide graph, built once by MvpApp. The activity and service components depend on it and
 * see only what it exposes below.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(MvpApp app);

    @ApplicationContext
    Context context();

    Application application();

    DataManager getDataManager();
}
