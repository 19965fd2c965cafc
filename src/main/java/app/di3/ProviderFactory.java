/*
 * Converts an IntegrationProvider into a FilterItemsProvider: get() resolves the
 * IntegrationProvider from its provider and provideFilterItemsProvider forwards it to
 * AppModule.bindContentRepository, whose result is returned as the FilterItemsProvider.
 */
package app.di3;

import app.deeplink.core.FilterItemsProvider;
import app.deeplink.router.IntegrationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProviderFactory implements Factory<FilterItemsProvider> {
  private final Provider<IntegrationProvider> provider;

  public ProviderFactory(Provider<IntegrationProvider> provider) {
    this.provider = provider;
  }

  @Override
  public FilterItemsProvider get() {
    return provideFilterItemsProvider(provider.get());
  }

  public static ProviderFactory create(Provider<IntegrationProvider> provider) {
    return new ProviderFactory(provider);
  }

  /**
   * A null from bindContentRepository throws NullPointerException instead of being returned.
   */
  public static FilterItemsProvider provideFilterItemsProvider(IntegrationProvider integrationProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindContentRepository(integrationProvider));
  }
}
