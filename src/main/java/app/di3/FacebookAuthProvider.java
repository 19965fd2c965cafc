/*
 * Makes a FacebookSignInHandler available as the FacebookLoginCallback type. get() fetches the
 * handler from its provider and passes it to SocialAuthModule.bindFacebookCallback.
 */
package app.di3;

import classifieds.yalla.features.auth.social.facebook.FacebookLoginCallback;
import classifieds.yalla.features.auth.social.facebook.FacebookSignInHandler;

public final class FacebookAuthProvider implements dagger.internal.Factory<FacebookLoginCallback> {
  private final dagger.internal.Provider<FacebookSignInHandler> factory;

  public FacebookAuthProvider(dagger.internal.Provider<FacebookSignInHandler> factory) {
    this.factory = factory;
  }

  public static FacebookAuthProvider create(dagger.internal.Provider<FacebookSignInHandler> factory) {
    return new FacebookAuthProvider(factory);
  }

  /**
   * Static entry point for callers that already hold a handler. checkNotNullFromProvides makes a
   * null module result fail at once.
   */
  public static FacebookLoginCallback provideFacebookAuth(FacebookSignInHandler instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SocialAuthModule.INSTANCE.bindFacebookCallback(instance));
  }

  @Override
  public FacebookLoginCallback get() {
    return provideFacebookAuth(factory.get());
  }
}
