/*
 * Dagger factory that supplies LoyaltyProfileParamsProvider by passing the ProfileParamsReducer
 * from its single provider to AppBindingsModule.INSTANCE.bindProfileParamsReducer.
 */
package app.di3;

import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsReducer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import loyalty.LoyaltyProfileParamsProvider;

public final class LoyaltyProfileParamsProviderFactory implements Factory {
  private final Provider provider;

  public LoyaltyProfileParamsProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyProfileParamsProviderFactory create(Provider provider) {
    return new LoyaltyProfileParamsProviderFactory(provider);
  }

  /**
   * Static entry point used when the reducer is already resolved; it throws NullPointerException
   * if the module returns null.
   */
  public static LoyaltyProfileParamsProvider provideProfileParamsReducer(ProfileParamsReducer instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindProfileParamsReducer(instance));
  }

  /**
   * Casts the provider's value to ProfileParamsReducer, so a mis-wired provider fails with
   * ClassCastException.
   */
  public LoyaltyProfileParamsProvider get() {
    return provideProfileParamsReducer((ProfileParamsReducer) this.provider.get());
  }
}
