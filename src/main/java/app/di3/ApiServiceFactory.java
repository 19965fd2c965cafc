package app.di3;

import provider.ActivityProvider;
import deeplink.DeepLinkProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes a DeepLinkProviderImpl as ActivityProvider through AppModule.bindDeepLinkProvider.
 */
public final class ApiServiceFactory implements Factory<ActivityProvider>  {
  private final Provider<DeepLinkProviderImpl> provider;

  public ApiServiceFactory(Provider<DeepLinkProviderImpl> provider) {
    this.provider = provider;
  }

  @Override
  public ActivityProvider get() {
    // The implementation is taken from the provider on each call.
    return provideApiService(provider.get());
  }

  public static ApiServiceFactory create(Provider<DeepLinkProviderImpl> provider) {
    return new ApiServiceFactory(provider);
  }

  public static ActivityProvider provideApiService(DeepLinkProviderImpl deepLinkProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindDeepLinkProvider(deepLinkProvider));
  }
}
