/*
 * Dagger factory that assembles an AuthViewModel from ten collaborators: phone-call confirmation
 * operations, two AuthAnalytics, a router, a toaster, a result handler, a country manager, a
 * PolandBonusChecker, a composite feature-flag resolver and localized resources. get() resolves
 * every provider in field order and forwards the results to the static newAuthViewModel, which
 * holds the single constructor call; create() is a static alias for the constructor.
 */
package classifieds.yalla.features.auth;

import results.ResultHandler;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import app.bonuses.poland.PolandBonusChecker;
import toast.Toaster;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthViewModelFactory implements Factory<AuthViewModel> {
  private final Provider<PhoneCallConfirmationOperations> phoneOperationsProvider;

  private final Provider<AuthAnalytics> analyticsProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<Toaster> toasterProvider;

  private final Provider<ResultHandler> resultHandlerProvider;

  /**
   * Second AuthAnalytics source and sixth constructor argument. It shares its type with
   * analyticsProvider, so the two can be transposed at any call site without a compile error; keep
   * their positions, second and sixth, aligned with the AuthViewModel constructor.
   */
  private final Provider<AuthAnalytics> secondAnalyticsProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<PolandBonusChecker> bonusCheckerProvider;

  private final Provider<CompositeFlagStateResolver> flagResolverProvider;

  /**
   * Typed as LocalizedResources despite its name; it is the last constructor argument.
   */
  private final Provider<LocalizedResources> storageProvider;

  public AuthViewModelFactory(Provider<PhoneCallConfirmationOperations> phoneOperationsProvider,
      Provider<AuthAnalytics> analyticsProvider, Provider<AppRouter> routerProvider,
      Provider<Toaster> toasterProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<AuthAnalytics> secondAnalyticsProvider,
      Provider<CountryManager> countryManagerProvider, Provider<PolandBonusChecker> bonusCheckerProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider,
      Provider<LocalizedResources> storageProvider) {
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
    // Both AuthAnalytics providers are resolved separately, so the view model may receive two
    // distinct instances or the same one, depending on how each provider is bound.
    return newAuthViewModel(phoneOperationsProvider.get(), analyticsProvider.get(), routerProvider.get(), toasterProvider.get(), resultHandlerProvider.get(), secondAnalyticsProvider.get(), countryManagerProvider.get(), bonusCheckerProvider.get(), flagResolverProvider.get(), storageProvider.get());
  }

  /**
   * Argument order matters: the ten providers are stored positionally, and only the two
   * AuthAnalytics ones can be transposed without the compiler noticing.
   */
  public static AuthViewModelFactory create(
      Provider<PhoneCallConfirmationOperations> phoneOperationsProvider,
      Provider<AuthAnalytics> analyticsProvider, Provider<AppRouter> routerProvider,
      Provider<Toaster> toasterProvider, Provider<ResultHandler> resultHandlerProvider,
      Provider<AuthAnalytics> secondAnalyticsProvider,
      Provider<CountryManager> countryManagerProvider, Provider<PolandBonusChecker> bonusCheckerProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider,
      Provider<LocalizedResources> storageProvider) {
    return new AuthViewModelFactory(phoneOperationsProvider, analyticsProvider, routerProvider, toasterProvider, resultHandlerProvider, secondAnalyticsProvider, countryManagerProvider, bonusCheckerProvider, flagResolverProvider, storageProvider);
  }

  /**
   * Builds an AuthViewModel from ready instances in constructor order, for callers that already
   * hold the dependencies.
   */
  public static AuthViewModel newAuthViewModel(PhoneCallConfirmationOperations phoneOperations,
      AuthAnalytics analytics, AppRouter router, Toaster toaster, ResultHandler resultHandler,
      AuthAnalytics secondAnalytics, CountryManager countryManager, PolandBonusChecker bonusChecker,
      CompositeFlagStateResolver flagResolver, LocalizedResources storage) {
    return new AuthViewModel(phoneOperations, analytics, router, toaster, resultHandler, secondAnalytics, countryManager, bonusChecker, flagResolver, storage);
  }
}
