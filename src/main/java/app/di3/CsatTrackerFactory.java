/*
 * Turns a CsatAnalyticsTracker into the CsatTracker binding. get() takes the tracker from its
 * provider and hands it to provideCsatTracker, which returns what AppBindingsModule.bindAnalytics
 * gives for it.
 */
package app.di3;

import app.location2.CsatTracker;
import app.analytics.csat.CsatAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CsatTracker by binding a CsatAnalyticsTracker through AppBindingsModule.bindAnalytics.
 */
public final class CsatTrackerFactory implements Factory<CsatTracker> {
  private final Provider<CsatAnalyticsTracker> provider;

  public CsatTrackerFactory(Provider<CsatAnalyticsTracker> provider) {
    this.provider = provider;
  }

  @Override
  public CsatTracker get() {
    // The tracker is resolved from the provider on each call.
    return provideCsatTracker(provider.get());
  }

  public static CsatTrackerFactory create(Provider<CsatAnalyticsTracker> provider) {
    return new CsatTrackerFactory(provider);
  }

  /**
   * Static, so callers that hold a tracker can bind it without a factory. A null from
   * bindAnalytics throws NullPointerException.
   */
  public static CsatTracker provideCsatTracker(CsatAnalyticsTracker csatAnalyticsTracker) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindAnalytics(csatAnalyticsTracker));
  }
}
