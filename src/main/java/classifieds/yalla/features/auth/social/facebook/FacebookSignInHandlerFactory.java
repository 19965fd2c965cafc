/*
 * Builds FacebookSignInHandler, which needs no dependencies. get and create each return a new
 * handler, and getInstance hands out one shared factory kept in a lazily loaded holder class.
 */
package classifieds.yalla.features.auth.social.facebook;

import dagger.internal.Factory;

public final class FacebookSignInHandlerFactory implements Factory {

  @Override
  public FacebookSignInHandler get() {
    return create();
  }

  public static FacebookSignInHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FacebookSignInHandler create() {
    return new FacebookSignInHandler();
  }

  private static abstract class InstanceHolder {

    static final FacebookSignInHandlerFactory INSTANCE = new FacebookSignInHandlerFactory();
  }
}
