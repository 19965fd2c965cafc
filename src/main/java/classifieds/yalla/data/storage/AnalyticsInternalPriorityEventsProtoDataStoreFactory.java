package classifieds.yalla.data.storage;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Builds the priority events store from a Context, a new one on each get(). Its type differs from
 * the regular store, so neither can be injected where the other is expected.
 */
public final class AnalyticsInternalPriorityEventsProtoDataStoreFactory implements c_2<AnalyticsInternalPriorityEventsProtoDataStore> {
  private final f_2<Context> context;

  public AnalyticsInternalPriorityEventsProtoDataStoreFactory(f_2<Context> context) {
    this.context = context;
  }

  @Override
  public AnalyticsInternalPriorityEventsProtoDataStore get() {
    return newInstance(context.get());
  }

  public static AnalyticsInternalPriorityEventsProtoDataStoreFactory create(
      f_2<Context> context) {
    return new AnalyticsInternalPriorityEventsProtoDataStoreFactory(context);
  }

  public static AnalyticsInternalPriorityEventsProtoDataStore newInstance(Context context) {
    return new AnalyticsInternalPriorityEventsProtoDataStore(context);
  }
}
