package app.di3;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import bindings.AdjustBridge;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AdjustBridge by binding AdjustAnalytics through bindAdjustAnalyticsController.
 */
public final class AdjustAnalyticsBridgeFactory implements Factory<AdjustBridge> {
  private final Provider<AdjustAnalytics> provider;

  public AdjustAnalyticsBridgeFactory(Provider<AdjustAnalytics> provider) {
    this.provider = provider;
  }

  @Override
  public AdjustBridge get() {
    // AdjustAnalytics is resolved freshly per call. Whether it is shared depends on the provider.
    return provideAdjustBridge(provider.get());
  }

  public static AdjustAnalyticsBridgeFactory create(Provider<AdjustAnalytics> provider) {
    return new AdjustAnalyticsBridgeFactory(provider);
  }

  public static AdjustBridge provideAdjustBridge(AdjustAnalytics adjustAnalytics) {
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindAdjustAnalyticsController(adjustAnalytics));
  }
}
