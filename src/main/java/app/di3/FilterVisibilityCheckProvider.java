/*
 * Supplies a FilterVisibilityCheck built from a MoyIntegrationGate. get() fetches the gate and
 * passes it to AppModule.bindMessageRepository, whose return value is the check handed out.
 */
package app.di3;

import app.deeplink.core.FilterVisibilityCheck;
import app.deeplink.router.MoyIntegrationGate;

public final class FilterVisibilityCheckProvider implements dagger.internal.Factory<FilterVisibilityCheck> {
  private final dagger.internal.Provider<MoyIntegrationGate> factory;

  public FilterVisibilityCheckProvider(dagger.internal.Provider<MoyIntegrationGate> factory) {
    this.factory = factory;
  }

  public static FilterVisibilityCheckProvider create(dagger.internal.Provider<MoyIntegrationGate> factory) {
    return new FilterVisibilityCheckProvider(factory);
  }

  /**
   * The module method named bindMessageRepository is the one that produces the check. A null
   * result throws.
   */
  public static FilterVisibilityCheck provideFilterVisibilityCheck(MoyIntegrationGate instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindMessageRepository(instance));
  }

  @Override
  public FilterVisibilityCheck get() {
    return provideFilterVisibilityCheck(factory.get());
  }
}
