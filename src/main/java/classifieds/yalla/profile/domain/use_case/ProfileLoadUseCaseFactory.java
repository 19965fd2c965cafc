package classifieds.yalla.profile.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.SuspendRepository;

public final class ProfileLoadUseCaseFactory implements Factory {
  private final Provider provider;

  public ProfileLoadUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProfileLoadUseCaseFactory create(Provider provider) {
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
