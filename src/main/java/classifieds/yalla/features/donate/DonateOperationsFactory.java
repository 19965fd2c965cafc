/*
 * Dagger factory producing DonateOperations from an APIManager, a CurrencyCatalog and
 * CoroutineDispatchers. get() resolves each provider, casts the result and passes it to the static
 * provide method, which builds a new DonateOperations per call.
 */
package classifieds.yalla.features.donate;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DonateOperationsFactory implements Factory {
  private final Provider manager;

  /**
   * Supplies the CurrencyCatalog.
   */
  private final Provider storage;

  /**
   * Supplies the CoroutineDispatchers, the third constructor argument.
   */
  private final Provider analytics;

  public DonateOperationsFactory(Provider manager,
      Provider storage, Provider analytics) {
    this.manager = manager;
    this.storage = storage;
    this.analytics = analytics;
  }

  public static DonateOperationsFactory create(Provider manager,
      Provider storage, Provider analytics) {
    return new DonateOperationsFactory(manager, storage, analytics);
  }

  public static DonateOperations provideDonateOperations(APIManager manager, CurrencyCatalog storage,
      CoroutineDispatchers analytics) {
    return new DonateOperations(manager, storage, analytics);
  }

  @Override
  public DonateOperations get() {
    // A provider that returns another type makes its cast throw ClassCastException here.
    return provideDonateOperations((APIManager)manager.get(), (CurrencyCatalog)storage.get(), (CoroutineDispatchers)analytics.get());
  }
}
