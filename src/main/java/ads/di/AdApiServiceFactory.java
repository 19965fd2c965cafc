/*
 * Dagger factory that builds an AdApiService from a Retrofit instance by delegating to AdModule.
 * get() fetches a Retrofit from the injected provider on each call and hands it, with the module,
 * to the static provideAdApiService. The factory itself stores no built service.
 */
package ads.di;

import classifieds.yalla.ads.data.api.AdApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AdApiServiceFactory implements Factory {
  private final AdModule module;

  private final Provider retrofitProvider;

  public AdApiServiceFactory(AdModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AdApiServiceFactory create(AdModule module, Provider retrofitProvider) {
    return new AdApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static, so no factory instance is needed; the module's result goes through Preconditions.checkNotNullFromProvides before the
   * cast.
   */
  public static AdApiService provideAdApiService(AdModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideAdApiService(retrofit));
  }

  @Override
  public AdApiService get() {
    // The provider is untyped, so its value is cast to Retrofit here; anything else fails with
    // ClassCastException before the module is reached.
    return provideAdApiService(module, (Retrofit) retrofitProvider.get());
  }
}
