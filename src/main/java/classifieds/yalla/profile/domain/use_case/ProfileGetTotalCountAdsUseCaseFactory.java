/*
 * Assembles ProfileGetTotalCountAdsUseCaseImpl from a ProfileSearchUseCase and an AdGetAdsUseCase.
 * Unlike in the archive factory, the search use case comes first here: the first provider lands in
 * listUseCaseProvider and the second in countUseCaseProvider.
 */
package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileGetTotalCountAdsUseCaseFactory implements Factory {
  /**
   * Supplies the AdGetAdsUseCase and is set from the second constructor argument.
   */
  private final Provider countUseCaseProvider;
  /**
   * Supplies the ProfileSearchUseCase and is set from the first constructor argument.
   */
  private final Provider listUseCaseProvider;

  public ProfileGetTotalCountAdsUseCaseFactory(Provider provider2, Provider provider22) {
    this.listUseCaseProvider = provider2;
    this.countUseCaseProvider = provider22;
  }

  public static ProfileGetTotalCountAdsUseCaseFactory create(Provider provider2, Provider provider22) {
    return new ProfileGetTotalCountAdsUseCaseFactory(provider2, provider22);
  }

  public static ProfileGetTotalCountAdsUseCaseImpl newInstance(ProfileSearchUseCase profileSearchUseCase, AdGetAdsUseCase adGetAdsUseCase) {
    return new ProfileGetTotalCountAdsUseCaseImpl(profileSearchUseCase, adGetAdsUseCase);
  }

  @Override
  public ProfileGetTotalCountAdsUseCaseImpl get() {
    return newInstance((ProfileSearchUseCase) listUseCaseProvider.get(), (AdGetAdsUseCase) countUseCaseProvider.get());
  }
}
