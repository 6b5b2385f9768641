/*
 * Supplies LongTokenHeader objects for Dagger, each built from the String that cookieProvider
 * returns at the moment get is called, so a changed cookie value reaches headers built afterwards.
 */
package cn.com.solvovex.moac.data.network;

import cn.com.solvovex.moac.data.network.ApiHeader.LongTokenHeader;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_LongTokenHeader_Factory implements Factory<LongTokenHeader> {
  private final Provider<String> cookieProvider;

  public ApiHeader_LongTokenHeader_Factory(Provider<String> cookieProvider) {
    this.cookieProvider = cookieProvider;
  }

  @Override
  public LongTokenHeader get() {
    return new LongTokenHeader(cookieProvider.get());
  }

  public static Factory<LongTokenHeader> create(Provider<String> cookieProvider) {
    return new ApiHeader_LongTokenHeader_Factory(cookieProvider);
  }
}
