package app.di3;

import app.deeplink.core.FilterVisibilityCheck;
import app.deeplink.router.MoyIntegrationGate;

public final class FilterVisibilityCheckProvider implements qb.c_2<FilterVisibilityCheck> {
  private final qb.f_2<MoyIntegrationGate> factory;

  public FilterVisibilityCheckProvider(qb.f_2<MoyIntegrationGate> factory) {
    this.factory = factory;
  }

  public static FilterVisibilityCheckProvider create(qb.f_2<MoyIntegrationGate> factory) {
    return new FilterVisibilityCheckProvider(factory);
  }

  /**
   * Static entry for a caller that already has a MoyIntegrationGate.
   */
  public static FilterVisibilityCheck provideFilterVisibilityCheck(MoyIntegrationGate instance) {
    return (FilterVisibilityCheck) qb.e_2.f(AppModule.INSTANCE.bindMessageRepository(instance));
  }

  /**
   * Each call resolves the gate from the factory again; nothing is stored between calls here.
   */
  @Override
  public FilterVisibilityCheck get() {
    return provideFilterVisibilityCheck(factory.get());
  }
}
