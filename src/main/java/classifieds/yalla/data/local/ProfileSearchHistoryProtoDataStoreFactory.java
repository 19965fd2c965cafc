/*
 * Creates ProfileSearchHistoryProtoDataStore objects from an Android Context. get asks the
 * provider for a Context on every call and builds a new store from it through newInstance; the
 * factory itself keeps no store between calls.
 */
package classifieds.yalla.data.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileSearchHistoryProtoDataStoreFactory implements Factory<ProfileSearchHistoryProtoDataStore> {
  private final Provider<Context> context;

  public ProfileSearchHistoryProtoDataStoreFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public ProfileSearchHistoryProtoDataStore get() {
    return newInstance(context.get());
  }

  public static ProfileSearchHistoryProtoDataStoreFactory create(Provider<Context> context) {
    return new ProfileSearchHistoryProtoDataStoreFactory(context);
  }

  public static ProfileSearchHistoryProtoDataStore newInstance(Context context) {
    return new ProfileSearchHistoryProtoDataStore(context);
  }
}
