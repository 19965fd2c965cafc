package classifieds.yalla.profile.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;

import qb.c_2;
import qb.f_2;

public final class ProfileRepositoryUseCaseFactory implements c_2 {
  private final f_2 provider;

  public ProfileRepositoryUseCaseFactory(f_2 provider) {
    this.provider = provider;
  }

  public static ProfileRepositoryUseCaseFactory create(f_2 provider) {
    return new ProfileRepositoryUseCaseFactory(provider);
  }

  /**
   * The factory's name aside, this builds DeleteAdsUseCaseImpl.
   */
  public static DeleteAdsUseCaseImpl newInstance(AdRepository adRepository) {
    return new DeleteAdsUseCaseImpl(adRepository);
  }

  @Override
  public DeleteAdsUseCaseImpl get() {
    // This resolves the AdRepository on every call, so each get() returns a new instance.
    return newInstance((AdRepository) provider.get());
  }
}
