package app.di3;

import classifieds.yalla.features.auth.social.odnoklasniki.OKAuthListener;
import classifieds.yalla.features.auth.social.odnoklasniki.OKSignInResultHandlerImpl;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

/**
 * Supplies the OKAuthListener binding by handing the provider's OKSignInResultHandlerImpl to
 * SocialAuthModule.bindOkCallback.
 */
public final class OdnoklasnikiAuthFactory implements Factory {
  private final Provider2 provider;

  public OdnoklasnikiAuthFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static OdnoklasnikiAuthFactory create(Provider2 provider) {
    return new OdnoklasnikiAuthFactory(provider);
  }

  public static OKAuthListener provideOdnoklasnikiAuth(OKSignInResultHandlerImpl instance) {
    return (OKAuthListener) Preconditions.checkNotNull(SocialAuthModule.INSTANCE.bindOkCallback(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public OKAuthListener get() {
    return provideOdnoklasnikiAuth((OKSignInResultHandlerImpl) this.provider.get());
  }
}
