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
 * Builds the Navigator from seven dependencies through RouterModule.provideTabCicerone.
 * PostingAnalyticsFactory uses provideCicerone.
 */
public final class TrackerWithFlagsFactory implements c_2<Navigator> {
  private final f_2<AdjustAnalytics> adjustAnalyticsProvider;

  private final f_2<PostingAnalytics> postingAnalyticsProvider;

  private final f_2<ExperimentsResolver> experimentsResolverProvider;

  private final f_2<CountryManager> countryManagerProvider;

  private final f_2<CompositeFlagStateResolver> flagResolverProvider;

  private final f_2<CoroutineDispatchers> dispatchersProvider;

  private final f_2<AppCoroutineScope> appCoroutineScopeProvider;

  /**
   * The flag resolver comes fifth, before dispatchers and scope. PostingAnalyticsFactory takes it
   * last, so create calls are not interchangeable between the two.
   */
  public TrackerWithFlagsFactory(f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<PostingAnalytics> postingAnalyticsProvider,
      f_2<ExperimentsResolver> experimentsResolverProvider,
      f_2<CountryManager> countryManagerProvider,
      f_2<CompositeFlagStateResolver> flagResolverProvider,
      f_2<CoroutineDispatchers> dispatchersProvider,
      f_2<AppCoroutineScope> appCoroutineScopeProvider) {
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
    return provideTracker(adjustAnalyticsProvider.get(), postingAnalyticsProvider.get(), experimentsResolverProvider.get(), countryManagerProvider.get(), flagResolverProvider.get(), dispatchersProvider.get(), appCoroutineScopeProvider.get());
  }

  public static TrackerWithFlagsFactory create(
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<PostingAnalytics> postingAnalyticsProvider,
      f_2<ExperimentsResolver> experimentsResolverProvider,
      f_2<CountryManager> countryManagerProvider,
      f_2<CompositeFlagStateResolver> flagResolverProvider,
      f_2<CoroutineDispatchers> dispatchersProvider,
      f_2<AppCoroutineScope> appCoroutineScopeProvider) {
    return new TrackerWithFlagsFactory(adjustAnalyticsProvider, postingAnalyticsProvider, experimentsResolverProvider, countryManagerProvider, flagResolverProvider, dispatchersProvider, appCoroutineScopeProvider);
  }

  /**
   * This is static so the Navigator can be built from ready instances without creating a factory.
   */
  public static Navigator provideTracker(AdjustAnalytics adjustAnalytics,
      PostingAnalytics postingAnalytics, ExperimentsResolver experimentsResolver,
      CountryManager countryManager, CompositeFlagStateResolver flagResolver,
      CoroutineDispatchers dispatchers, AppCoroutineScope appCoroutineScope) {
    return e_2.f(RouterModule.INSTANCE.provideTabCicerone(adjustAnalytics, postingAnalytics, experimentsResolver, countryManager, flagResolver, dispatchers, appCoroutineScope));
  }
}
