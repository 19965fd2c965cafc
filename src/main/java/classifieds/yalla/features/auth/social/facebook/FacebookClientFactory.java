package classifieds.yalla.features.auth.social.facebook;

import activity.ActivityProvider;

import qb.c_2;
import qb.f_2;

public final class FacebookClientFactory implements c_2 {

  private final f_2 sdkProvider;

  public FacebookClientFactory(f_2 sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public FacebookLoginLauncher get() {
    // sdkProvider must supply an ActivityProvider, which is what the launcher is built around.
    return provideFacebookClient((ActivityProvider) sdkProvider.get());
  }

  public static FacebookClientFactory create(f_2 sdkProvider) {
    return new FacebookClientFactory(sdkProvider);
  }

  public static FacebookLoginLauncher provideFacebookClient(ActivityProvider sdk) {
    return new FacebookLoginLauncher(sdk);
  }
}
