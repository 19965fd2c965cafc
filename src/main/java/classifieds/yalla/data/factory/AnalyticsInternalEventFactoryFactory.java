/*
 * Creates AnalyticsInternalEventFactory objects from an Android Context and an
 * AnalyticsSessionHashGenerator, both taken from providers. get resolves the context first, then
 * the generator, and passes both to newInstance. No result is kept, so every get call builds a new
 * event factory from whatever the providers return at that moment, and create returns a fresh
 * factory each time it is called.
 */
package classifieds.yalla.data.factory;

import android.content.Context;

import session.AnalyticsSessionHashGenerator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsInternalEventFactoryFactory implements Factory<AnalyticsInternalEventFactory> {
  private final Provider<Context> context;

  private final Provider<AnalyticsSessionHashGenerator> analyticsTracker;

  public AnalyticsInternalEventFactoryFactory(Provider<Context> context,
      Provider<AnalyticsSessionHashGenerator> analyticsTracker) {
    this.context = context;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public AnalyticsInternalEventFactory get() {
    return newInstance(context.get(), analyticsTracker.get());
  }

  public static AnalyticsInternalEventFactoryFactory create(Provider<Context> context,
      Provider<AnalyticsSessionHashGenerator> analyticsTracker) {
    return new AnalyticsInternalEventFactoryFactory(context, analyticsTracker);
  }

  public static AnalyticsInternalEventFactory newInstance(Context context,
      AnalyticsSessionHashGenerator analyticsTracker) {
    return new AnalyticsInternalEventFactory(context, analyticsTracker);
  }
}
