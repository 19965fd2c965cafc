/*
 * Dagger factory for DeleteAdsUseCaseImpl. On each get, the provider kept from create or from the
 * constructor is asked for an AdRepository, and a new use case is built around it.
 */
package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeleteAdsUseCaseImplFactory implements Factory {
  private final Provider provider;

  public DeleteAdsUseCaseImplFactory(Provider provider) {
    this.provider = provider;
  }

  public static DeleteAdsUseCaseImplFactory create(Provider provider) {
    return new DeleteAdsUseCaseImplFactory(provider);
  }

  /**
   * Builds DeleteAdsUseCaseImpl.
   */
  public static DeleteAdsUseCaseImpl newInstance(AdRepository adRepository) {
    return new DeleteAdsUseCaseImpl(adRepository);
  }

  @Override
  public DeleteAdsUseCaseImpl get() {
    return newInstance((AdRepository) provider.get());
  }
}
