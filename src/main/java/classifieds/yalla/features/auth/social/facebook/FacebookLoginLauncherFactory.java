/*
 * Builds FacebookLoginLauncher objects: get() pulls a value from sdkProvider and passes it to
 * provideFacebookClient, which constructs the launcher.
 */
package classifieds.yalla.features.auth.social.facebook;

import provider.ActivityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacebookLoginLauncherFactory implements Factory {

  /**
   * Untyped provider; the cast in get() throws ClassCastException if it yields anything other than
   * an ActivityProvider.
   */
  private final Provider sdkProvider;

  public FacebookLoginLauncherFactory(Provider sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public FacebookLoginLauncher get() {
    // sdkProvider must supply an ActivityProvider, which is what the launcher is built around.
    return provideFacebookClient((ActivityProvider) sdkProvider.get());
  }

  public static FacebookLoginLauncherFactory create(Provider sdkProvider) {
    return new FacebookLoginLauncherFactory(sdkProvider);
  }

  public static FacebookLoginLauncher provideFacebookClient(ActivityProvider sdk) {
    return new FacebookLoginLauncher(sdk);
  }
}
