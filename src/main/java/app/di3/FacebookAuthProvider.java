package app.di3;

import classifieds.yalla.features.auth.social.facebook.FacebookLoginCallback;
import classifieds.yalla.features.auth.social.facebook.FacebookSignInHandler;

public final class FacebookAuthProvider implements qb.c_2<FacebookLoginCallback> {
  private final qb.f_2<FacebookSignInHandler> factory;

  public FacebookAuthProvider(qb.f_2<FacebookSignInHandler> factory) {
    this.factory = factory;
  }

  public static FacebookAuthProvider create(qb.f_2<FacebookSignInHandler> factory) {
    return new FacebookAuthProvider(factory);
  }

  /**
   * Static so an existing handler can be bound directly.
   */
  public static FacebookLoginCallback provideFacebookAuth(FacebookSignInHandler instance) {
    return (FacebookLoginCallback) qb.e_2.f(SocialAuthModule.INSTANCE.bindFacebookCallback(instance));
  }

  /**
   * The sign-in handler is resolved on every call; this provider keeps no handler, so callback
   * identity comes from the factory.
   */
  @Override
  public FacebookLoginCallback get() {
    return provideFacebookAuth(factory.get());
  }
}
