package classifieds.yalla.data.local;

import android.content.Context;

import qb.c_2;
import qb.f_2;

/**
 * Builds a ProfileSearchHistoryProtoDataStore from a Context. Each get() constructs another store,
 * so any sharing of one store must be arranged by whoever calls get().
 */
public final class ProfileSearchHistoryProtoDataStoreFactory implements c_2<ProfileSearchHistoryProtoDataStore> {
  private final f_2<Context> context;

  public ProfileSearchHistoryProtoDataStoreFactory(f_2<Context> context) {
    this.context = context;
  }

  @Override
  public ProfileSearchHistoryProtoDataStore get() {
    return newInstance(context.get());
  }

  public static ProfileSearchHistoryProtoDataStoreFactory create(f_2<Context> context) {
    return new ProfileSearchHistoryProtoDataStoreFactory(context);
  }

  public static ProfileSearchHistoryProtoDataStore newInstance(Context context) {
    return new ProfileSearchHistoryProtoDataStore(context);
  }
}
