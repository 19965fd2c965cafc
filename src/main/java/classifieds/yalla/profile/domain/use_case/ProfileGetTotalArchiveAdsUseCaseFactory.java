/*
 * Assembles ProfileGetTotalArchiveAdsUseCaseImpl from an AdGetAdsUseCase and a
 * ProfileSearchUseCase. The constructor keeps the two providers by position, and get resolves and
 * casts them, then passes them to newInstance in the order the use case constructor takes them.
 */
package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileGetTotalArchiveAdsUseCaseFactory implements Factory {
  /**
   * Supplies the AdGetAdsUseCase; it must be the first provider passed in.
   */
  private final Provider countUseCaseProvider;
  /**
   * Supplies the ProfileSearchUseCase; it must be the second provider passed in.
   */
  private final Provider listUseCaseProvider;

  public ProfileGetTotalArchiveAdsUseCaseFactory(Provider provider2, Provider provider22) {
    this.countUseCaseProvider = provider2;
    this.listUseCaseProvider = provider22;
  }

  public static ProfileGetTotalArchiveAdsUseCaseFactory create(Provider provider2, Provider provider22) {
    return new ProfileGetTotalArchiveAdsUseCaseFactory(provider2, provider22);
  }

  public static ProfileGetTotalArchiveAdsUseCaseImpl newInstance(AdGetAdsUseCase adGetAdsUseCase, ProfileSearchUseCase profileSearchUseCase) {
    return new ProfileGetTotalArchiveAdsUseCaseImpl(adGetAdsUseCase, profileSearchUseCase);
  }

  @Override
  public ProfileGetTotalArchiveAdsUseCaseImpl get() {
    return newInstance((AdGetAdsUseCase) countUseCaseProvider.get(), (ProfileSearchUseCase) listUseCaseProvider.get());
  }
}
