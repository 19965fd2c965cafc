/*
 * Dagger factory that builds ActivateAdsUseCaseImpl from a single provider, which must yield an
 * AdRepository.
 */
package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivateAdsUseCaseImplFactory implements Factory {
  /**
   * Untyped provider. get() casts its value to AdRepository, so any other type throws
   * ClassCastException.
   */
  private final Provider provider;

  public ActivateAdsUseCaseImplFactory(Provider provider) {
    this.provider = provider;
  }

  /**
   * Only wraps the constructor and keeps the provider as given.
   */
  public static ActivateAdsUseCaseImplFactory create(Provider provider) {
    return new ActivateAdsUseCaseImplFactory(provider);
  }

  /**
   * Builds ActivateAdsUseCaseImpl.
   */
  public static ActivateAdsUseCaseImpl newInstance(AdRepository adRepository) {
    return new ActivateAdsUseCaseImpl(adRepository);
  }

  @Override
  public ActivateAdsUseCaseImpl get() {
    // This resolves the AdRepository on every call, so each get() returns a new instance.
    return newInstance((AdRepository) provider.get());
  }
}
