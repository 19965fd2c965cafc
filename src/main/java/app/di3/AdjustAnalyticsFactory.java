package app.di3;

import app.ads.AdPostingApi;
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

/**
 * Supplies the AdPostingApi binding by handing the provider's AdjustAnalytics to
 * AppBindingsModule.bindAdjustAnalytics.
 */
public final class AdjustAnalyticsFactory implements Factory {
  private final Provider2 provider;

  public AdjustAnalyticsFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static AdjustAnalyticsFactory create(Provider2 provider) {
    return new AdjustAnalyticsFactory(provider);
  }

  public static AdPostingApi provideAnalytics(AdjustAnalytics instance) {
    return (AdPostingApi) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindAdjustAnalytics(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public AdPostingApi get() {
    return provideAnalytics((AdjustAnalytics) this.provider.get());
  }
}
