package cn.com.solvovex.moac.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per ServiceComponent, that is per running service.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
