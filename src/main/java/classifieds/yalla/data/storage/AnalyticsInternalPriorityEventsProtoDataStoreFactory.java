/*
 * Creates AnalyticsInternalPriorityEventsProtoDataStore objects from an Android Context. The
 * Context provider is stored at construction and only called inside get, once per call. The
 * Context it returns goes through newInstance to the store constructor, so each get returns a new
 * store and the factory holds none between calls.
 */
package classifieds.yalla.data.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsInternalPriorityEventsProtoDataStoreFactory implements Factory<AnalyticsInternalPriorityEventsProtoDataStore> {
  private final Provider<Context> context;

  public AnalyticsInternalPriorityEventsProtoDataStoreFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public AnalyticsInternalPriorityEventsProtoDataStore get() {
    return newInstance(context.get());
  }

  public static AnalyticsInternalPriorityEventsProtoDataStoreFactory create(
      Provider<Context> context) {
    return new AnalyticsInternalPriorityEventsProtoDataStoreFactory(context);
  }

  public static AnalyticsInternalPriorityEventsProtoDataStore newInstance(Context context) {
    return new AnalyticsInternalPriorityEventsProtoDataStore(context);
  }
}
