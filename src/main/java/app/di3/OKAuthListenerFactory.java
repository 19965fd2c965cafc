/*
 * Supplies OKAuthListener by handing the OKSignInResultHandlerImpl from the provider to
 * SocialAuthModule.bindOkCallback. Each get call casts the raw provider result to that
 * implementation type, so a provider bound to anything else throws ClassCastException, and
 * checkNotNull rejects a null module result.
 */
package app.di3;

import classifieds.yalla.features.auth.social.odnoklasniki.OKAuthListener;
import classifieds.yalla.features.auth.social.odnoklasniki.OKSignInResultHandlerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OKAuthListenerFactory implements Factory {
  private final Provider provider;

  public OKAuthListenerFactory(Provider provider) {
    this.provider = provider;
  }

  public static OKAuthListenerFactory create(Provider provider) {
    return new OKAuthListenerFactory(provider);
  }

  public static OKAuthListener provideOdnoklasnikiAuth(OKSignInResultHandlerImpl instance) {
    return Preconditions.checkNotNull(SocialAuthModule.INSTANCE.bindOkCallback(instance));
  }

  public OKAuthListener get() {
    return provideOdnoklasnikiAuth((OKSignInResultHandlerImpl) this.provider.get());
  }
}
