/*
 * Dagger factory that assembles a DonatePresenter from seven dependencies: router, localized
 * resources, BBUtils, a Toaster, DonateOperations, DonateAnalytics and a CurrencyCatalog. get()
 * resolves each provider in constructor order and casts it to the matching parameter type of the
 * static provide method. That method constructs the presenter, so each get() call returns a
 * distinct DonatePresenter.
 */
package classifieds.yalla.features.donate;

import toast.Toaster;

import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DonatePresenterFactory implements Factory {
  private final Provider router;

  /**
   * Supplies the LocalizedResources, the second constructor argument.
   */
  private final Provider storage;

  private final Provider utils;

  /**
   * Supplies the Toaster, the fourth constructor argument.
   */
  private final Provider analytics;

  private final Provider operations;

  /**
   * Supplies the DonateAnalytics.
   */
  private final Provider interactor;

  /**
   * Supplies the CurrencyCatalog, passed last.
   */
  private final Provider storage2;

  public DonatePresenterFactory(Provider router,
      Provider storage, Provider utils, Provider analytics,
      Provider operations, Provider interactor, Provider storage2) {
    this.router = router;
    this.storage = storage;
    this.utils = utils;
    this.analytics = analytics;
    this.operations = operations;
    this.interactor = interactor;
    this.storage2 = storage2;
  }

  public static DonatePresenterFactory create(Provider router,
      Provider storage, Provider utils, Provider analytics,
      Provider operations, Provider interactor, Provider storage2) {
    return new DonatePresenterFactory(router, storage, utils, analytics, operations, interactor, storage2);
  }

  public static DonatePresenter provideDonatePresenter(AppRouter router, LocalizedResources storage,
      BBUtils utils, Toaster analytics, DonateOperations operations, DonateAnalytics interactor, CurrencyCatalog storage2) {
    return new DonatePresenter(router, storage, utils, analytics, operations, interactor, storage2);
  }

  @Override
  public DonatePresenter get() {
    return provideDonatePresenter((AppRouter)router.get(), (LocalizedResources)storage.get(), (BBUtils)utils.get(), (Toaster)analytics.get(), (DonateOperations)operations.get(), (DonateAnalytics)interactor.get(), (CurrencyCatalog)storage2.get());
  }
}
