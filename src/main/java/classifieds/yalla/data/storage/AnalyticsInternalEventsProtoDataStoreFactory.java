package classifieds.yalla.data.storage;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Builds the regular events store from a Context, a new store on each get(). The priority store
 * has its own factory and type.
 */
public final class AnalyticsInternalEventsProtoDataStoreFactory implements c_2<AnalyticsInternalEventsProtoDataStore> {
  private final f_2<Context> context;

  public AnalyticsInternalEventsProtoDataStoreFactory(f_2<Context> context) {
    this.context = context;
  }

  @Override
  public AnalyticsInternalEventsProtoDataStore get() {
    return newInstance(context.get());
  }

  public static AnalyticsInternalEventsProtoDataStoreFactory create(f_2<Context> context) {
    return new AnalyticsInternalEventsProtoDataStoreFactory(context);
  }

  public static AnalyticsInternalEventsProtoDataStore newInstance(Context context) {
    return new AnalyticsInternalEventsProtoDataStore(context);
  }
}
