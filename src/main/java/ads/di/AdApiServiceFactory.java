package ads.di;

import classifieds.yalla.ads.data.api.AdApiService;

import qb.c_2;
import qb.e_2;
import qb.f_2;

import retrofit2.Retrofit;

/**
 * Supplies an AdApiService that AdModule builds from the Retrofit instance retrofitProvider gives.
 */
public final class AdApiServiceFactory implements c_2 {
  private final AdModule module;

  private final f_2 retrofitProvider;

  public AdApiServiceFactory(AdModule module, f_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AdApiServiceFactory create(AdModule module, f_2 retrofitProvider) {
    return new AdApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static, so no factory instance is needed; the module's result goes through e_2.f before the
   * cast.
   */
  public static AdApiService provideAdApiService(AdModule module, Retrofit retrofit) {
    return (AdApiService) e_2.f(module.provideAdApiService(retrofit));
  }

  @Override
  public AdApiService get() {
    return provideAdApiService(module, (Retrofit) retrofitProvider.get());
  }
}
