/*
 * Supplies the FirebaseRemoteConfig returned by AppModule.provideRemoteConfig, through one shared
 * factory object that needs no dependencies.
 */
package app.di3;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigProvider implements dagger.internal.Factory<FirebaseRemoteConfig> {
  public static RemoteConfigProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module on every use; a null result throws.
   */
  public static FirebaseRemoteConfig provideRemoteConfig() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteConfig());
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  /**
   * The JVM creates INSTANCE once, on first access through getInstance.
   */
  private static abstract class InstanceHolder {
    static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();
  }
}
