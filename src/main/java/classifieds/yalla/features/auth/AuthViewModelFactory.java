package classifieds.yalla.features.auth;

import result.ResultHandler;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import app.bonuses.poland.PolandBonusChecker;
import toast.Toaster;
import qb.c_2;
import qb.f_2;

/**
 * Builds AuthViewModel from ten sources. Each get() creates a new view model.
 */
public final class AuthViewModelFactory implements c_2<AuthViewModel> {
  private final f_2<PhoneCallConfirmationOperations> phoneOperationsProvider;

  private final f_2<AuthAnalytics> analyticsProvider;

  private final f_2<AppRouter> routerProvider;

  private final f_2<Toaster> toasterProvider;

  private final f_2<ResultHandler> resultHandlerProvider;

  /**
   * This is a second AuthAnalytics source, passed sixth and apart from analyticsProvider. The two
   * share a type, so swapping them still compiles.
   */
  private final f_2<AuthAnalytics> secondAnalyticsProvider;

  private final f_2<CountryManager> countryManagerProvider;

  private final f_2<PolandBonusChecker> bonusCheckerProvider;

  private final f_2<CompositeFlagStateResolver> flagResolverProvider;

  private final f_2<LocalizedResources> storageProvider;

  public AuthViewModelFactory(f_2<PhoneCallConfirmationOperations> phoneOperationsProvider,
      f_2<AuthAnalytics> analyticsProvider, f_2<AppRouter> routerProvider,
      f_2<Toaster> toasterProvider, f_2<ResultHandler> resultHandlerProvider,
      f_2<AuthAnalytics> secondAnalyticsProvider,
      f_2<CountryManager> countryManagerProvider, f_2<PolandBonusChecker> bonusCheckerProvider,
      f_2<CompositeFlagStateResolver> flagResolverProvider,
      f_2<LocalizedResources> storageProvider) {
    this.phoneOperationsProvider = phoneOperationsProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.toasterProvider = toasterProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.secondAnalyticsProvider = secondAnalyticsProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.bonusCheckerProvider = bonusCheckerProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AuthViewModel get() {
    // Order is positional and must track the AuthViewModel constructor: the two AuthAnalytics
    // values go second and sixth.
    return newAuthViewModel(phoneOperationsProvider.get(), analyticsProvider.get(), routerProvider.get(), toasterProvider.get(), resultHandlerProvider.get(), secondAnalyticsProvider.get(), countryManagerProvider.get(), bonusCheckerProvider.get(), flagResolverProvider.get(), storageProvider.get());
  }

  public static AuthViewModelFactory create(
      f_2<PhoneCallConfirmationOperations> phoneOperationsProvider,
      f_2<AuthAnalytics> analyticsProvider, f_2<AppRouter> routerProvider,
      f_2<Toaster> toasterProvider, f_2<ResultHandler> resultHandlerProvider,
      f_2<AuthAnalytics> secondAnalyticsProvider,
      f_2<CountryManager> countryManagerProvider, f_2<PolandBonusChecker> bonusCheckerProvider,
      f_2<CompositeFlagStateResolver> flagResolverProvider,
      f_2<LocalizedResources> storageProvider) {
    return new AuthViewModelFactory(phoneOperationsProvider, analyticsProvider, routerProvider, toasterProvider, resultHandlerProvider, secondAnalyticsProvider, countryManagerProvider, bonusCheckerProvider, flagResolverProvider, storageProvider);
  }

  /**
   * Builds the view model from ready instances. Nothing here requires analytics and
   * secondAnalytics to be distinct objects.
   */
  public static AuthViewModel newAuthViewModel(PhoneCallConfirmationOperations phoneOperations,
      AuthAnalytics analytics, AppRouter router, Toaster toaster, ResultHandler resultHandler,
      AuthAnalytics secondAnalytics, CountryManager countryManager, PolandBonusChecker bonusChecker,
      CompositeFlagStateResolver flagResolver, LocalizedResources storage) {
    return new AuthViewModel(phoneOperations, analytics, router, toaster, resultHandler, secondAnalytics, countryManager, bonusChecker, flagResolver, storage);
  }
}
