package classifieds.yalla.features.auth;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

/**
 * Builds AuthAnalytics from three sources. Every get() makes a new AuthAnalytics, whatever the
 * sources themselves return.
 */
public final class AuthAnalyticsFactory implements c_2<AuthAnalytics> {
  private final f_2<CompositeAnalytics> authProvider;

  private final f_2<AdjustAnalytics> adjustAnalyticsProvider;

  private final f_2<CoroutineDispatchers> analyticsProvider;

  public AuthAnalyticsFactory(f_2<CompositeAnalytics> authProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> analyticsProvider) {
    this.authProvider = authProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AuthAnalytics get() {
    // Arguments are positional and follow the AuthAnalytics constructor. analyticsProvider
    // supplies the CoroutineDispatchers, not an analytics object.
    return newAuthAnalytics(authProvider.get(), adjustAnalyticsProvider.get(), analyticsProvider.get());
  }

  public static AuthAnalyticsFactory create(f_2<CompositeAnalytics> authProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> analyticsProvider) {
    return new AuthAnalyticsFactory(authProvider, adjustAnalyticsProvider, analyticsProvider);
  }

  public static AuthAnalytics newAuthAnalytics(CompositeAnalytics auth,
      AdjustAnalytics adjustAnalytics, CoroutineDispatchers analytics) {
    return new AuthAnalytics(auth, adjustAnalytics, analytics);
  }
}
