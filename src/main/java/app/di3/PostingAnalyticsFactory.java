package app.di3;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;
import classifieds.yalla.features.tracking.analytics.PostingAnalytics;

import app.scope.AppCoroutineScope;
import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import qb.c_2;
import qb.e_2;
import qb.f_2;
import app.navigation.Navigator;

/**
 * Builds the Navigator from seven dependencies through RouterModule.provideCicerone.
 */
public final class PostingAnalyticsFactory implements c_2<Navigator> {
  private final f_2<AdjustAnalytics> adjustAnalyticsProvider;

  private final f_2<PostingAnalytics> postingAnalyticsProvider;

  private final f_2<ExperimentsResolver> experimentsResolverProvider;

  private final f_2<CountryManager> countryManagerProvider;

  private final f_2<CoroutineDispatchers> dispatchersProvider;

  /**
   * This is declared before the scope provider, but the constructor, create and provideTracker all
   * take the flag resolver last.
   */
  private final f_2<CompositeFlagStateResolver> flagResolverProvider;

  private final f_2<AppCoroutineScope> appCoroutineScopeProvider;

  /**
   * Parameters run dispatchers, then scope, then flag resolver. TrackerWithFlagsFactory puts the
   * flag resolver before dispatchers, so calls written for one factory do not fit the other.
   */
  public PostingAnalyticsFactory(f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<PostingAnalytics> postingAnalyticsProvider,
      f_2<ExperimentsResolver> experimentsResolverProvider,
      f_2<CountryManager> countryManagerProvider,
      f_2<CoroutineDispatchers> dispatchersProvider,
      f_2<AppCoroutineScope> appCoroutineScopeProvider,
      f_2<CompositeFlagStateResolver> flagResolverProvider) {
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.postingAnalyticsProvider = postingAnalyticsProvider;
    this.experimentsResolverProvider = experimentsResolverProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    this.flagResolverProvider = flagResolverProvider;
  }

  @Override
  public Navigator get() {
    // All seven providers are resolved on every call, in parameter order. Their types are
    // distinct, so a swapped argument fails to compile instead of passing the wrong value.
    return provideTracker(adjustAnalyticsProvider.get(), postingAnalyticsProvider.get(), experimentsResolverProvider.get(), countryManagerProvider.get(), dispatchersProvider.get(), appCoroutineScopeProvider.get(), flagResolverProvider.get());
  }

  public static PostingAnalyticsFactory create(
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<PostingAnalytics> postingAnalyticsProvider,
      f_2<ExperimentsResolver> experimentsResolverProvider,
      f_2<CountryManager> countryManagerProvider,
      f_2<CoroutineDispatchers> dispatchersProvider,
      f_2<AppCoroutineScope> appCoroutineScopeProvider,
      f_2<CompositeFlagStateResolver> flagResolverProvider) {
    return new PostingAnalyticsFactory(adjustAnalyticsProvider, postingAnalyticsProvider, experimentsResolverProvider, countryManagerProvider, dispatchersProvider, appCoroutineScopeProvider, flagResolverProvider);
  }

  /**
   * This is static so the Navigator can be built from ready instances without creating a factory.
   */
  public static Navigator provideTracker(AdjustAnalytics adjustAnalytics,
      PostingAnalytics postingAnalytics, ExperimentsResolver experimentsResolver,
      CountryManager countryManager, CoroutineDispatchers dispatchers,
      AppCoroutineScope appCoroutineScope, CompositeFlagStateResolver flagResolver) {
    return e_2.f(RouterModule.INSTANCE.provideCicerone(adjustAnalytics, postingAnalytics, experimentsResolver, countryManager, dispatchers, appCoroutineScope, flagResolver));
  }
}
