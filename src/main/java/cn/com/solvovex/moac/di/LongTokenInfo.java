package cn.com.solvovex.moac.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * The cookie header value that carries the long token (ApiHeader.LongTokenHeader).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface LongTokenInfo {
}
