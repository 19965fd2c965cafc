package classifieds.yalla.features.settings.loona.tools;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new LoonaAnalytics. Nothing is cached here, so any sharing of instances
 * depends only on what the two providers return.
 */
public final class LoonaAnalyticsFactory implements c_2<LoonaAnalytics> {
  private final f_2<CompositeAnalytics> analyticsProvider;

  /**
   * Supplies the CoroutineDispatchers passed as LoonaAnalytics' second argument. Go by the type,
   * not the field name.
   */
  private final f_2<CoroutineDispatchers> configProvider;

  public LoonaAnalyticsFactory(f_2<CompositeAnalytics> analyticsProvider,
      f_2<CoroutineDispatchers> configProvider) {
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  public static LoonaAnalyticsFactory create(
      f_2<CompositeAnalytics> analyticsProvider,
      f_2<CoroutineDispatchers> configProvider) {
    return new LoonaAnalyticsFactory(analyticsProvider, configProvider);
  }

  public static LoonaAnalytics newInstance(CompositeAnalytics analytics,
      CoroutineDispatchers config) {
    return new LoonaAnalytics(analytics, config);
  }

  @Override
  public LoonaAnalytics get() {
    return newInstance(analyticsProvider.get(), configProvider.get());
  }
}
