/*
 * Dagger factory for the AdPostingApi binding: get() reads an AdjustAnalytics from the provider
 * and passes it to AppBindingsModule.INSTANCE.bindAdjustAnalytics, and Preconditions.checkNotNull
 * rejects a null result.
 */
package app.di3;

import app.ads.AdPostingApi;
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdPostingApiFactory implements Factory {
  private final Provider provider;

  public AdPostingApiFactory(Provider provider) {
    this.provider = provider;
  }

  public static AdPostingApiFactory create(Provider provider) {
    return new AdPostingApiFactory(provider);
  }

  public static AdPostingApi provideAnalytics(AdjustAnalytics instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindAdjustAnalytics(instance));
  }

  /**
   * The provider is asked again on every call, and its value must be an AdjustAnalytics or the
   * cast throws ClassCastException.
   */
  public AdPostingApi get() {
    return provideAnalytics((AdjustAnalytics) this.provider.get());
  }
}
