package classifieds.yalla.features.donate;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new DonateOperations per get() from an APIManager, a CurrencyCatalog and
 * CoroutineDispatchers.
 */
public final class DonateOperationsFactory implements c_2 {
  private final f_2 manager;

  private final f_2 storage;

  private final f_2 analytics;

  public DonateOperationsFactory(f_2 manager,
      f_2 storage, f_2 analytics) {
    this.manager = manager;
    this.storage = storage;
    this.analytics = analytics;
  }

  public static DonateOperationsFactory create(f_2 manager,
      f_2 storage, f_2 analytics) {
    return new DonateOperationsFactory(manager, storage, analytics);
  }

  public static DonateOperations provideDonateOperations(APIManager manager, CurrencyCatalog storage,
      CoroutineDispatchers analytics) {
    return new DonateOperations(manager, storage, analytics);
  }

  @Override
  public DonateOperations get() {
    // Every supplier is read on every call. DonatePresenterFactory casts its operations supplier
    // to this type.
    return provideDonateOperations((APIManager)manager.get(), (CurrencyCatalog)storage.get(), (CoroutineDispatchers)analytics.get());
  }
}
