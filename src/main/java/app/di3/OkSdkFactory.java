/*
 * Dagger factory for an SDK client built from an Android Context by
 * SocialAuthModule.INSTANCE.provideOkSdk, which get() calls anew each time.
 */
package app.di3;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Passes the Context from the provider to SocialAuthModule.provideOkSdk and returns its result as
 * ru.ok.android.sdk.Odnoklassniki.
 */
public final class OkSdkFactory implements Factory {
  private final Provider provider;

  public OkSdkFactory(Provider provider) {
    this.provider = provider;
  }

  public static OkSdkFactory create(Provider provider) {
    return new OkSdkFactory(provider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException if the module returns null, so callers
   * never receive a null client.
   */
  public static ru.ok.android.sdk.Odnoklassniki provideOkSdk(Context instance) {
    return Preconditions.checkNotNull(SocialAuthModule.INSTANCE.provideOkSdk(instance));
  }

  /**
   * The provider's value must be a Context, otherwise the cast throws ClassCastException.
   */
  public ru.ok.android.sdk.Odnoklassniki get() {
    return provideOkSdk((Context) this.provider.get());
  }
}
