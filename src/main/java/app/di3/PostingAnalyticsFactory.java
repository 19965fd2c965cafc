/*
 * Builds the Navigator by gathering seven dependencies (two analytics objects, an experiments
 * resolver, country data, dispatchers, an app coroutine scope and a flag resolver) and passing
 * them to RouterModule.provideCicerone. The constructor and create store one Provider per
 * dependency; get() resolves all seven on each call and forwards them, in parameter order, to the
 * static provideNavigator, which null-checks the module's result. Whatever the class name
 * suggests, the product is a Navigator.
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

public final class PostingAnalyticsFactory implements Factory<Navigator> {
  /**
   * Each of these seven providers is resolved only inside get(); none is touched in the
   * constructor, so no dependency is pulled until a Navigator is requested.
   */
  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  private final Provider<PostingAnalytics> postingAnalyticsProvider;

  private final Provider<ExperimentsResolver> experimentsResolverProvider;

  private final Provider<CountryManager> countryManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * This is declared before the scope provider, but the constructor, create and provideNavigator all
   * take the flag resolver last.
   */
  private final Provider<CompositeFlagStateResolver> flagResolverProvider;

  private final Provider<AppCoroutineScope> appCoroutineScopeProvider;

  /**
   * Parameters run dispatchers, then scope, then flag resolver. NavigatorFactory puts the
   * flag resolver before dispatchers, so calls written for one factory do not fit the other.
   */
  public PostingAnalyticsFactory(Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<ExperimentsResolver> experimentsResolverProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AppCoroutineScope> appCoroutineScopeProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider) {
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.postingAnalyticsProvider = postingAnalyticsProvider;
    this.experimentsResolverProvider = experimentsResolverProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.flagResolverProvider = flagResolverProvider;
  }

  /**
   * Resolves the providers left to right, adjust analytics first and flag resolver last; a
   * provider that throws stops the chain before RouterModule is reached.
   */
  @Override
  public Navigator get() {
    return provideNavigator(adjustAnalyticsProvider.get(), postingAnalyticsProvider.get(), experimentsResolverProvider.get(), countryManagerProvider.get(), dispatchersProvider.get(), appCoroutineScopeProvider.get(), flagResolverProvider.get());
  }

  /**
   * Plain pass-through to the constructor in the same seven-argument order; providers are only
   * stored here, so nothing is resolved until get() runs.
   */
  public static PostingAnalyticsFactory create(
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<PostingAnalytics> postingAnalyticsProvider,
      Provider<ExperimentsResolver> experimentsResolverProvider,
      Provider<CountryManager> countryManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<AppCoroutineScope> appCoroutineScopeProvider,
      Provider<CompositeFlagStateResolver> flagResolverProvider) {
    return new PostingAnalyticsFactory(adjustAnalyticsProvider, postingAnalyticsProvider, experimentsResolverProvider, countryManagerProvider, dispatchersProvider, appCoroutineScopeProvider, flagResolverProvider);
  }

  /**
   * Callable directly with already-built dependencies, bypassing the providers; the arguments are
   * forwarded to RouterModule.provideCicerone in the same order they are received.
   */
  public static Navigator provideNavigator(AdjustAnalytics adjustAnalytics,
      PostingAnalytics postingAnalytics, ExperimentsResolver experimentsResolver,
      CountryManager countryManager, CoroutineDispatchers dispatchers,
      AppCoroutineScope appCoroutineScope, CompositeFlagStateResolver flagResolver) {
    // checkNotNullFromProvides turns a null Navigator from provideCicerone into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideCicerone(adjustAnalytics, postingAnalytics, experimentsResolver, countryManager, dispatchers, appCoroutineScope, flagResolver));
  }
}
