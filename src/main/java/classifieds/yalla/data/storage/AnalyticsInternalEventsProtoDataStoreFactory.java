/*
 * Creates AnalyticsInternalEventsProtoDataStore objects from an Android Context. The Context
 * provider is only called inside get, once per call, and the result goes through newInstance to
 * the store constructor, so every get returns a new store and the factory keeps none.
 */
package classifieds.yalla.data.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsInternalEventsProtoDataStoreFactory implements Factory<AnalyticsInternalEventsProtoDataStore> {
  private final Provider<Context> context;

  public AnalyticsInternalEventsProtoDataStoreFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public AnalyticsInternalEventsProtoDataStore get() {
    return newInstance(context.get());
  }

  public static AnalyticsInternalEventsProtoDataStoreFactory create(Provider<Context> context) {
    return new AnalyticsInternalEventsProtoDataStoreFactory(context);
  }

  public static AnalyticsInternalEventsProtoDataStore newInstance(Context context) {
    return new AnalyticsInternalEventsProtoDataStore(context);
  }
}
