/*
 * Builds ApiHeader instances for Dagger from three providers, one per header kind. Each get call
 * asks every provider for a value and passes the values to the ApiHeader constructor in the order
 * public, protected, long-token.
 */
package cn.com.solvovex.moac.data.network;

import cn.com.solvovex.moac.data.network.ApiHeader.LongTokenHeader;
import cn.com.solvovex.moac.data.network.ApiHeader.ProtectedApiHeader;
import cn.com.solvovex.moac.data.network.ApiHeader.PublicApiHeader;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_Factory implements Factory<ApiHeader> {
  private final Provider<PublicApiHeader> publicApiHeaderProvider;

  private final Provider<ProtectedApiHeader> protectedApiHeaderProvider;

  private final Provider<LongTokenHeader> longTokenHeaderProvider;

  public ApiHeader_Factory(
      Provider<PublicApiHeader> publicApiHeaderProvider,
      Provider<ProtectedApiHeader> protectedApiHeaderProvider,
      Provider<LongTokenHeader> longTokenHeaderProvider) {
    this.publicApiHeaderProvider = publicApiHeaderProvider;
    this.protectedApiHeaderProvider = protectedApiHeaderProvider;
    this.longTokenHeaderProvider = longTokenHeaderProvider;
  }

  @Override
  public ApiHeader get() {
    // A new ApiHeader is made on every call, and each provider's own scoping decides whether its
    // header part is shared or freshly built.
    return new ApiHeader(
        publicApiHeaderProvider.get(), protectedApiHeaderProvider.get(), longTokenHeaderProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor; it adds no caching.
   */
  public static Factory<ApiHeader> create(
      Provider<PublicApiHeader> publicApiHeaderProvider,
      Provider<ProtectedApiHeader> protectedApiHeaderProvider,
      Provider<LongTokenHeader> longTokenHeaderProvider) {
    return new ApiHeader_Factory(
        publicApiHeaderProvider, protectedApiHeaderProvider, longTokenHeaderProvider);
  }
}
