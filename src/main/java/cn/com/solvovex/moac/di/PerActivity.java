package cn.com.solvovex.moac.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per ActivityComponent, that is per screen (an activity, or a fragment that builds
 * its own component).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
