/*
 * Supplies the app-wide Dagger bindings around one Application object. That same instance serves
 * as the @ApplicationContext Context and as the plain Application. Three constant strings come
 * from AppConstants under their qualifiers. Each helper interface is bound to its App
 * implementation, which Dagger creates and passes in, so those providers only return their
 * argument. @Singleton on them keeps one instance per ApplicationComponent.
 */
package cn.com.solvovex.moac.di.module;

import android.app.Application;
import android.content.Context;

import cn.com.solvovex.moac.data.AppDataManager;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.AppDbHelper;
import cn.com.solvovex.moac.data.db.DbHelper;
import cn.com.solvovex.moac.data.network.ApiHelper;
import cn.com.solvovex.moac.data.network.AppApiHelper;
import cn.com.solvovex.moac.data.network.download.AppDownloadHelper;
import cn.com.solvovex.moac.data.network.download.DownloadHelper;
import cn.com.solvovex.moac.data.network.location.AppLocationHelper;
import cn.com.solvovex.moac.data.network.location.interf.LocationHelper;
import cn.com.solvovex.moac.data.prefs.AppPreferencesHelper;
import cn.com.solvovex.moac.data.prefs.PreferencesHelper;
import cn.com.solvovex.moac.di.ApplicationContext;
import cn.com.solvovex.moac.di.DatabaseInfo;
import cn.com.solvovex.moac.di.LongTokenInfo;
import cn.com.solvovex.moac.di.PreferenceInfo;
import cn.com.solvovex.moac.utils.AppConstants;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * App-wide bindings: the application, the file names, and each helper interface bound to its
 * implementation (one instance each for the life of the process).
 */
@Module
public class ApplicationModule {

    /**
     * Set once in the constructor; it backs both the context and the application providers.
     */
    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        // Handing out the Application rather than an Activity keeps long-lived singletons such as
        // AppPreferencesHelper from holding a destroyed screen.
        return mApplication;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @DatabaseInfo
    String provideDatabaseName() {
        // Unscoped, but the value is a constant, so every injection point sees the same name.
        return AppConstants.DB_NAME;
    }

    @Provides
    @PreferenceInfo
    String providePreferenceName() {
        return AppConstants.PREF_NAME;
    }

    /**
     * The long-token cookie that ApiHeader.LongTokenHeader carries, as it stands when the header
     * is first built.
     */
    @Provides
    @LongTokenInfo
    String provideLongToken() {
        return AppConstants.LONG_TOKEN;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(AppDataManager appDataManager) {
        return appDataManager;
    }

    @Provides
    @Singleton
    DbHelper provideDbHelper(AppDbHelper appDbHelper) {
        return appDbHelper;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    @Provides
    @Singleton
    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    @Provides
    @Singleton
    DownloadHelper provideDownloadHelper(AppDownloadHelper appDownloadHelper) {
        return appDownloadHelper;
    }

    @Provides
    @Singleton
    LocationHelper provideLocationHelper(AppLocationHelper appLocationHelper) {
        return appLocationHelper;
    }
}
