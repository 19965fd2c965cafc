package app.di3;

import efficiency.EfficiencyAnalyticsListener;
import app.efficiency.analytics.EfficiencyAnalyticsTracker;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes an EfficiencyAnalyticsTracker as EfficiencyAnalyticsListener through bindAnalyticHelper.
 */
public final class DelegateFactory implements c_2<EfficiencyAnalyticsListener> {
  private final f_2<EfficiencyAnalyticsTracker> provider;

  public DelegateFactory(f_2<EfficiencyAnalyticsTracker> provider) {
    this.provider = provider;
  }

  @Override
  public EfficiencyAnalyticsListener get() {
    // The tracker is taken from the provider afresh on every call.
    return provideDelegate(provider.get());
  }

  public static DelegateFactory create(f_2<EfficiencyAnalyticsTracker> provider) {
    return new DelegateFactory(provider);
  }

  public static EfficiencyAnalyticsListener provideDelegate(EfficiencyAnalyticsTracker tracker) {
    return e_2.f(AppBindingsModule.INSTANCE.bindAnalyticHelper(tracker));
  }
}
