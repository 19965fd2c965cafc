/*
 * Dagger factory that assembles an AuthAnalytics from a CompositeAnalytics, an AdjustAnalytics and
 * a CoroutineDispatchers, each held behind its own provider. get() resolves the three providers in
 * field order and passes the results to the static newAuthAnalytics, which holds the single
 * constructor call.
 */
package classifieds.yalla.features.auth;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthAnalyticsFactory implements Factory<AuthAnalytics> {
  private final Provider<CompositeAnalytics> authProvider;

  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  /**
   * Typed as CoroutineDispatchers despite its name; it fills the third constructor slot.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  public AuthAnalyticsFactory(Provider<CompositeAnalytics> authProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.authProvider = authProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AuthAnalytics get() {
    // The providers are asked on every call, so each get() builds a fresh AuthAnalytics.
    return newAuthAnalytics(authProvider.get(), adjustAnalyticsProvider.get(), analyticsProvider.get());
  }

  public static AuthAnalyticsFactory create(Provider<CompositeAnalytics> authProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new AuthAnalyticsFactory(authProvider, adjustAnalyticsProvider, analyticsProvider);
  }

  public static AuthAnalytics newAuthAnalytics(CompositeAnalytics auth,
      AdjustAnalytics adjustAnalytics, CoroutineDispatchers analytics) {
    return new AuthAnalytics(auth, adjustAnalytics, analytics);
  }
}
