/*
 * Provides the Service it was built with to a ServiceComponent; unscoped, yet it always returns
 * that one instance.
 */
package cn.com.solvovex.moac.di.module;

import android.app.Service;

import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

    private final Service mService;

    public ServiceModule(Service service) {
        mService = service;
    }

    @Provides
    Service provideService() {
        return mService;
    }
}
