/*
 * Builds LoonaAnalytics objects from a CompositeAnalytics and a CoroutineDispatchers. Both are
 * held as providers and resolved only when get() runs, so each get() call constructs a new
 * LoonaAnalytics.
 */
package classifieds.yalla.features.settings.loona.tools;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoonaAnalyticsFactory implements Factory<LoonaAnalytics> {
  private final Provider<CompositeAnalytics> analyticsProvider;

  /**
   * Supplies the CoroutineDispatchers that is passed on as the config argument.
   */
  private final Provider<CoroutineDispatchers> configProvider;

  public LoonaAnalyticsFactory(Provider<CompositeAnalytics> analyticsProvider,
      Provider<CoroutineDispatchers> configProvider) {
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  public static LoonaAnalyticsFactory create(
      Provider<CompositeAnalytics> analyticsProvider,
      Provider<CoroutineDispatchers> configProvider) {
    return new LoonaAnalyticsFactory(analyticsProvider, configProvider);
  }

  public static LoonaAnalytics newInstance(CompositeAnalytics analytics,
      CoroutineDispatchers config) {
    return new LoonaAnalytics(analytics, config);
  }

  @Override
  public LoonaAnalytics get() {
    // The analytics provider is queried before the dispatchers provider, because Java evaluates
    // arguments left to right.
    return newInstance(analyticsProvider.get(), configProvider.get());
  }
}
