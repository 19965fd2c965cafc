package classifieds.yalla.features.auth.social.facebook;

import provider.ActivityProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FacebookClientFactory implements Factory {

  private final Provider sdkProvider;

  public FacebookClientFactory(Provider sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public FacebookLoginLauncher get() {
    // sdkProvider must supply an ActivityProvider, which is what the launcher is built around.
    return provideFacebookClient((ActivityProvider) sdkProvider.get());
  }

  public static FacebookClientFactory create(Provider sdkProvider) {
    return new FacebookClientFactory(sdkProvider);
  }

  public static FacebookLoginLauncher provideFacebookClient(ActivityProvider sdk) {
    return new FacebookLoginLauncher(sdk);
  }
}
