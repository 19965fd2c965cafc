/*
 * Creates ProfileGetMyAdLinkUseCaseImpl from an AdCreateAdUseCase and an ApiEndpoints, each taken
 * from its own provider. The first provider given to create or the constructor must yield the ad
 * use case and the second the endpoints, because get casts them in that order.
 */
package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.ads.domain.use_case.AdCreateAdUseCase;
import classifieds.yalla.shared.data.network.ApiEndpoints;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileGetMyAdLinkUseCaseFactory implements Factory {
  private final Provider adUseCaseProvider;
  /**
   * Holds the provider of ApiEndpoints.
   */
  private final Provider networkProvider;

  public ProfileGetMyAdLinkUseCaseFactory(Provider provider2, Provider provider22) {
    this.adUseCaseProvider = provider2;
    this.networkProvider = provider22;
  }

  public static ProfileGetMyAdLinkUseCaseFactory create(Provider provider2, Provider provider22) {
    return new ProfileGetMyAdLinkUseCaseFactory(provider2, provider22);
  }

  public static ProfileGetMyAdLinkUseCaseImpl newInstance(AdCreateAdUseCase adCreateAdUseCase, ApiEndpoints apiEndpoints) {
    return new ProfileGetMyAdLinkUseCaseImpl(adCreateAdUseCase, apiEndpoints);
  }

  @Override
  public ProfileGetMyAdLinkUseCaseImpl get() {
    // Both providers are queried on every call, so each get returns a new use case built from
    // whatever instances they hand back.
    return newInstance((AdCreateAdUseCase) adUseCaseProvider.get(), (ApiEndpoints) networkProvider.get());
  }
}
