package app.di3;

import classifieds.yalla.features.csat.domain.BrasaTorVisibility;

import bindings.CsatCollector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CsatCollector from BrasaTorVisibility through bindCsatProvider.
 */
public final class CsatCollectorFactory implements Factory<CsatCollector> {
  private final Provider<BrasaTorVisibility> provider;

  public CsatCollectorFactory(Provider<BrasaTorVisibility> provider) {
    this.provider = provider;
  }

  @Override
  public CsatCollector get() {
    // The visibility object is taken from the provider on every call.
    return provideCsatCollector(provider.get());
  }

  public static CsatCollectorFactory create(Provider<BrasaTorVisibility> provider) {
    return new CsatCollectorFactory(provider);
  }

  public static CsatCollector provideCsatCollector(BrasaTorVisibility brasaTorVisibility) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCsatProvider(brasaTorVisibility));
  }
}
