/*
 * Supplies a VKAuthListener by casting the raw provider's value to VKAuthenticator and binding it
 * through SocialAuthModule.INSTANCE.bindVkCallback, with a null check on the result.
 */
package app.di3;

import classifieds.yalla.features.auth.social.vk.VKAuthListener;
import classifieds.yalla.features.auth.social.vk.VKAuthenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VKAuthListenerFactory implements Factory {
  private final Provider provider;

  public VKAuthListenerFactory(Provider provider) {
    this.provider = provider;
  }

  public static VKAuthListenerFactory create(Provider provider) {
    return new VKAuthListenerFactory(provider);
  }

  public static VKAuthListener provideVkAuth(VKAuthenticator instance) {
    return Preconditions.checkNotNull(SocialAuthModule.INSTANCE.bindVkCallback(instance));
  }

  public VKAuthListener get() {
    // A provider that yields any other type makes this cast throw a ClassCastException.
    return provideVkAuth((VKAuthenticator) this.provider.get());
  }
}
