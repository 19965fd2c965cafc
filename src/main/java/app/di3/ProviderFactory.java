package app.di3;

import app.deeplink.core.FilterItemsProvider;
import app.deeplink.router.IntegrationProvider;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies FilterItemsProvider by passing an IntegrationProvider to
 * AppModule.bindContentRepository.
 */
public final class ProviderFactory implements c_2<FilterItemsProvider> {
  private final f_2<IntegrationProvider> provider;

  public ProviderFactory(f_2<IntegrationProvider> provider) {
    this.provider = provider;
  }

  @Override
  public FilterItemsProvider get() {
    // Resolves the IntegrationProvider anew each time. Nothing is cached here.
    return provideService(provider.get());
  }

  public static ProviderFactory create(f_2<IntegrationProvider> provider) {
    return new ProviderFactory(provider);
  }

  public static FilterItemsProvider provideService(IntegrationProvider integrationProvider) {
    return e_2.f(AppModule.INSTANCE.bindContentRepository(integrationProvider));
  }
}
