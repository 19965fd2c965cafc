package classifieds.yalla.features.donate;

import toast.Toaster;

import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new DonatePresenter per get(). It depends on DonateOperations and DonateAnalytics from
 * the other donate factories.
 */
public final class DonatePresenterFactory implements c_2 {
  private final f_2 router;

  private final f_2 storage;

  private final f_2 utils;

  private final f_2 analytics;

  private final f_2 operations;

  private final f_2 interactor;

  private final f_2 storage2;

  public DonatePresenterFactory(f_2 router,
      f_2 storage, f_2 utils, f_2 analytics,
      f_2 operations, f_2 interactor, f_2 storage2) {
    this.router = router;
    this.storage = storage;
    this.utils = utils;
    this.analytics = analytics;
    this.operations = operations;
    this.interactor = interactor;
    this.storage2 = storage2;
  }

  public static DonatePresenterFactory create(f_2 router,
      f_2 storage, f_2 utils, f_2 analytics,
      f_2 operations, f_2 interactor, f_2 storage2) {
    return new DonatePresenterFactory(router, storage, utils, analytics, operations, interactor, storage2);
  }

  /**
   * Argument order must match the DonatePresenter constructor. storage is LocalizedResources while
   * storage2 is CurrencyCatalog, and interactor is a DonateAnalytics.
   */
  public static DonatePresenter provideDonatePresenter(AppRouter router, LocalizedResources storage,
      BBUtils utils, Toaster analytics, DonateOperations operations, DonateAnalytics interactor, CurrencyCatalog storage2) {
    return new DonatePresenter(router, storage, utils, analytics, operations, interactor, storage2);
  }

  @Override
  public DonatePresenter get() {
    // A supplier of the wrong type fails here with ClassCastException.
    return provideDonatePresenter((AppRouter)router.get(), (LocalizedResources)storage.get(), (BBUtils)utils.get(), (Toaster)analytics.get(), (DonateOperations)operations.get(), (DonateAnalytics)interactor.get(), (CurrencyCatalog)storage2.get());
  }
}
