/*
 * Builds a SearchTracker on demand: get() reads the held provider and delegates to the static
 * provideSearchTracker. That static method does the binding and the null check, so it can also be
 * called with an instance already in hand.
 */
package app.di3;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import common.SearchTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies SearchTracker by binding AdjustAnalytics through bindAdjustAnalyticsController.
 */
public final class SearchTrackerFactory implements Factory<SearchTracker> {
  private final Provider<AdjustAnalytics> provider;

  public SearchTrackerFactory(Provider<AdjustAnalytics> provider) {
    this.provider = provider;
  }

  @Override
  public SearchTracker get() {
    return provideSearchTracker(provider.get());
  }

  public static SearchTrackerFactory create(Provider<AdjustAnalytics> provider) {
    return new SearchTrackerFactory(provider);
  }

  public static SearchTracker provideSearchTracker(AdjustAnalytics adjustAnalytics) {
    // A null result from the binding throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindAdjustAnalyticsController(adjustAnalytics));
  }
}
