package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;

import qb.c_2;
import qb.f_2;

public final class ProfileAdsUseCaseFactory implements c_2 {
  private final f_2 provider;

  public ProfileAdsUseCaseFactory(f_2 provider) {
    this.provider = provider;
  }

  public static ProfileAdsUseCaseFactory create(f_2 provider) {
    return new ProfileAdsUseCaseFactory(provider);
  }

  /**
   * The factory's name aside, this builds ActivateAdsUseCaseImpl.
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
