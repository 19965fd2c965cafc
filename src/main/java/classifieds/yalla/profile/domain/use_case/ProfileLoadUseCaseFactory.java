package classifieds.yalla.profile.domain.use_case;

import qb.c_2;
import qb.f_2;

import app.data.repository.SuspendRepository;

public final class ProfileLoadUseCaseFactory implements c_2 {
  private final f_2 provider;

  public ProfileLoadUseCaseFactory(f_2 provider) {
    this.provider = provider;
  }

  public static ProfileLoadUseCaseFactory create(f_2 provider) {
    return new ProfileLoadUseCaseFactory(provider);
  }

  /**
   * The factory's name aside, this builds GetProfileUseCaseImpl from a SuspendRepository.
   */
  public static GetProfileUseCaseImpl newInstance(SuspendRepository suspendRepository) {
    return new GetProfileUseCaseImpl(suspendRepository);
  }

  @Override
  public GetProfileUseCaseImpl get() {
    return newInstance((SuspendRepository) provider.get());
  }
}
