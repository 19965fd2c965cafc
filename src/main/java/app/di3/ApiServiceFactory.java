package app.di3;

import deeplink.ActivityProvider;
import deeplink.DeepLinkProviderImpl;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes a DeepLinkProviderImpl as ActivityProvider through AppModule.bindDeepLinkProvider.
 */
public final class ApiServiceFactory implements c_2<ActivityProvider>  {
  private final f_2<DeepLinkProviderImpl> provider;

  public ApiServiceFactory(f_2<DeepLinkProviderImpl> provider) {
    this.provider = provider;
  }

  @Override
  public ActivityProvider get() {
    // The implementation is taken from the provider on each call.
    return provideApiService(provider.get());
  }

  public static ApiServiceFactory create(f_2<DeepLinkProviderImpl> provider) {
    return new ApiServiceFactory(provider);
  }

  public static ActivityProvider provideApiService(DeepLinkProviderImpl deepLinkProvider) {
    return e_2.f(AppModule.INSTANCE.bindDeepLinkProvider(deepLinkProvider));
  }
}
