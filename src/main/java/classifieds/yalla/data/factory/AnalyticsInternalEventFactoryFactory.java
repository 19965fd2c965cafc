package classifieds.yalla.data.factory;

import android.content.Context;

import session.AnalyticsSessionHashGenerator;

import qb.c_2;
import qb.f_2;

/**
 * Builds an AnalyticsInternalEventFactory from a Context and an AnalyticsSessionHashGenerator.
 * AnalyticsInternalOperationsFactory takes the type built here.
 */
public final class AnalyticsInternalEventFactoryFactory implements c_2<AnalyticsInternalEventFactory> {
  private final f_2<Context> context;

  private final f_2<AnalyticsSessionHashGenerator> analyticsTracker;

  public AnalyticsInternalEventFactoryFactory(f_2<Context> context,
      f_2<AnalyticsSessionHashGenerator> analyticsTracker) {
    this.context = context;
    this.analyticsTracker = analyticsTracker;
  }

  /**
   * Returns a new event factory on each call, reading the two holders in order.
   */
  @Override
  public AnalyticsInternalEventFactory get() {
    return newInstance(context.get(), analyticsTracker.get());
  }

  public static AnalyticsInternalEventFactoryFactory create(f_2<Context> context,
      f_2<AnalyticsSessionHashGenerator> analyticsTracker) {
    return new AnalyticsInternalEventFactoryFactory(context, analyticsTracker);
  }

  public static AnalyticsInternalEventFactory newInstance(Context context,
      AnalyticsSessionHashGenerator analyticsTracker) {
    return new AnalyticsInternalEventFactory(context, analyticsTracker);
  }
}
