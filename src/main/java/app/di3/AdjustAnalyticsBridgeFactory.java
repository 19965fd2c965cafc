package app.di3;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import bindings.AdjustBridge;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies AdjustBridge by binding AdjustAnalytics through bindAdjustAnalyticsController.
 */
public final class AdjustAnalyticsBridgeFactory implements c_2<AdjustBridge> {
  private final f_2<AdjustAnalytics> provider;

  public AdjustAnalyticsBridgeFactory(f_2<AdjustAnalytics> provider) {
    this.provider = provider;
  }

  @Override
  public AdjustBridge get() {
    // AdjustAnalytics is resolved freshly per call. Whether it is shared depends on the provider.
    return provideAdjustBridge(provider.get());
  }

  public static AdjustAnalyticsBridgeFactory create(f_2<AdjustAnalytics> provider) {
    return new AdjustAnalyticsBridgeFactory(provider);
  }

  public static AdjustBridge provideAdjustBridge(AdjustAnalytics adjustAnalytics) {
    return e_2.f(AppBindingsModule.INSTANCE.bindAdjustAnalyticsController(adjustAnalytics));
  }
}
