package app.di3;

import android.content.Context;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

/**
 * Passes the Context from the provider to SocialAuthModule.provideOkSdk and returns its result as
 * ru.ok.android.sdk.a_2.
 */
public final class OkSdkFactory implements Factory {
  private final Provider2 provider;

  public OkSdkFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static OkSdkFactory create(Provider2 provider) {
    return new OkSdkFactory(provider);
  }

  public static ru.ok.android.sdk.a_2 provideOkSdk(Context instance) {
    return (ru.ok.android.sdk.a_2) Preconditions.checkNotNull(SocialAuthModule.INSTANCE.provideOkSdk(instance));
  }

  /**
   * Asks the provider on every call; nothing is kept here.
   */
  public ru.ok.android.sdk.a_2 get() {
    return provideOkSdk((Context) this.provider.get());
  }
}
