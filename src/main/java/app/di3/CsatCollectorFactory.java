package app.di3;

import classifieds.yalla.features.csat.domain.BrasaTorVisibility;

import bindings.CsatCollector;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies CsatCollector from BrasaTorVisibility through bindCsatProvider.
 */
public final class CsatCollectorFactory implements c_2<CsatCollector> {
  private final f_2<BrasaTorVisibility> provider;

  public CsatCollectorFactory(f_2<BrasaTorVisibility> provider) {
    this.provider = provider;
  }

  @Override
  public CsatCollector get() {
    // The visibility object is taken from the provider on every call.
    return provideCsatCollector(provider.get());
  }

  public static CsatCollectorFactory create(f_2<BrasaTorVisibility> provider) {
    return new CsatCollectorFactory(provider);
  }

  public static CsatCollector provideCsatCollector(BrasaTorVisibility brasaTorVisibility) {
    return e_2.f(AppBindingsModule.INSTANCE.bindCsatProvider(brasaTorVisibility));
  }
}
