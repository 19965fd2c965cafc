/*
 * Makes the EfficiencyAnalyticsListener binding from an EfficiencyAnalyticsTracker. get() resolves
 * the tracker through the typed provider and calls the static provideEfficiencyAnalyticsListener.
 * That method returns the listener AppBindingsModule.bindAnalyticHelper gives for the tracker.
 */
package app.di3;

import efficiency.EfficiencyAnalyticsListener;
import app.efficiency.analytics.EfficiencyAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes an EfficiencyAnalyticsTracker as EfficiencyAnalyticsListener through bindAnalyticHelper.
 */
public final class EfficiencyAnalyticsListenerFactory implements Factory<EfficiencyAnalyticsListener> {
  private final Provider<EfficiencyAnalyticsTracker> provider;

  public EfficiencyAnalyticsListenerFactory(Provider<EfficiencyAnalyticsTracker> provider) {
    this.provider = provider;
  }

  @Override
  public EfficiencyAnalyticsListener get() {
    // The tracker is taken from the provider afresh on every call.
    return provideEfficiencyAnalyticsListener(provider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static EfficiencyAnalyticsListenerFactory create(Provider<EfficiencyAnalyticsTracker> provider) {
    return new EfficiencyAnalyticsListenerFactory(provider);
  }

  public static EfficiencyAnalyticsListener provideEfficiencyAnalyticsListener(EfficiencyAnalyticsTracker tracker) {
    // If bindAnalyticHelper returns null, checkNotNullFromProvides throws NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindAnalyticHelper(tracker));
  }
}
