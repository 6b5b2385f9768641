package cn.com.solvovex.moac.di.component;

import cn.com.solvovex.moac.di.PerService;
import cn.com.solvovex.moac.di.module.ServiceModule;
import cn.com.solvovex.moac.service.IMService;

import dagger.Component;

/**
 * Built by each service in onCreate, on top of the application component.
 */
@PerService
@Component(dependencies = ApplicationComponent.class, modules = ServiceModule.class)
public interface ServiceComponent {

    void inject(IMService service);
}
