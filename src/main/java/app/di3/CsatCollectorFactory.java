/*
 * Dagger factory whose get() resolves CsatVisibility on each call and returns the CsatCollector
 * built by AppBindingsModule; provideCsatCollector is the static entry shared by get() and any
 * direct caller.
 */
package app.di3;

import classifieds.yalla.features.csat.domain.CsatVisibility;

import bindings.CsatCollector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CsatCollector from CsatVisibility through bindCsatProvider.
 */
public final class CsatCollectorFactory implements Factory<CsatCollector> {
  private final Provider<CsatVisibility> provider;

  public CsatCollectorFactory(Provider<CsatVisibility> provider) {
    this.provider = provider;
  }

  @Override
  public CsatCollector get() {
    return provideCsatCollector(provider.get());
  }

  public static CsatCollectorFactory create(Provider<CsatVisibility> provider) {
    return new CsatCollectorFactory(provider);
  }

  /**
   * A null result from the module raises NullPointerException, so a CsatCollector returned here is
   * never null.
   */
  public static CsatCollector provideCsatCollector(CsatVisibility csatVisibility) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCsatProvider(csatVisibility));
  }
}
