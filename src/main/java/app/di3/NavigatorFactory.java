/*
 * Resolves seven injected providers into a Navigator by passing their instances to
 * RouterModule.provideTabCicerone each time get is called. The constructor and create only store
 * the providers, so a provider that throws does so from get, not at construction. Nothing is
 * cached here: whether repeated calls share one Navigator depends on the providers and the module.
 * Because provideNavigator is static and holds the null check, that check applies whether the
 * Navigator comes through get or a direct call.
 */
package app.di3;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;

import app.scope.AppCoroutineScope;
import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.Navigator;

/**
 * Builds the Navigator from seven dependencies through RouterModule.provideTabCicerone.
 * PostingAnalyticsFactory uses provideCicerone.
 */
public final class NavigatorFactory implements Factory<Navigator> {
  /**
   * The seven fields are final and assigned once in the constructor; get dereferences all of them,
   * so a null provider makes get throw NullPointerException.
   */
  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  private final Provider<PostingAnalytics> postingAnalyticsProvider;

  private final Provider<ExperimentsResolver> experimentsResolverProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<CompositeFlagStateResolver> flagResolverProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<AppCoroutineScope> appCoroutineScopeProvider;

  /**
   * The flag resolver comes fifth, before dispatchers and scope. PostingAnalyticsFactory takes it
   * last, so create calls are not interchangeable between the two.
   */
  public NavigatorFactory(Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<ExperimentsResolver> experimentsResolverProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AppCoroutineScope> appCoroutineScopeProvider) {
    // The constructor does no null checks, so a null argument is stored as is and only fails later
    // in get.
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.postingAnalyticsProvider = postingAnalyticsProvider;
    this.experimentsResolverProvider = experimentsResolverProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
  }

  @Override
  public Navigator get() {
    // All seven providers are resolved on every call, in parameter order. Their types are
    // distinct, so swapped arguments fail to compile.
    return provideNavigator(adjustAnalyticsProvider.get(), postingAnalyticsProvider.get(), experimentsResolverProvider.get(), countryManagerProvider.get(), flagResolverProvider.get(), dispatchersProvider.get(), appCoroutineScopeProvider.get());
  }

  /**
   * create only forwards its arguments to the constructor in the same order, so a factory built
   * either way behaves identically.
   */
  public static NavigatorFactory create(
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<ExperimentsResolver> experimentsResolverProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AppCoroutineScope> appCoroutineScopeProvider) {
    return new NavigatorFactory(adjustAnalyticsProvider, postingAnalyticsProvider, experimentsResolverProvider, countryManagerProvider, flagResolverProvider, dispatchersProvider, appCoroutineScopeProvider);
  }

  /**
   * This is static so the Navigator can be built from ready instances without creating a factory.
   */
  public static Navigator provideNavigator(AdjustAnalytics adjustAnalytics,
      PostingAnalytics postingAnalytics, ExperimentsResolver experimentsResolver,
      CountryManager countryManager, CompositeFlagStateResolver flagResolver,
      CoroutineDispatchers dispatchers, AppCoroutineScope appCoroutineScope) {
    // checkNotNullFromProvides throws NullPointerException if provideTabCicerone returns null, so
    // provideNavigator never returns null; the seven arguments are passed straight through in the
    // order they were received.
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideTabCicerone(adjustAnalytics, postingAnalytics, experimentsResolver, countryManager, flagResolver, dispatchers, appCoroutineScope));
  }
}
