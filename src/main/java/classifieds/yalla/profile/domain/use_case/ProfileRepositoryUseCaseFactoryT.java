package classifieds.yalla.profile.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.SuspendRepository;

public final class ProfileRepositoryUseCaseFactoryT implements Factory {
  private final Provider provider;

  public ProfileRepositoryUseCaseFactoryT(Provider provider2) {
    this.provider = provider2;
  }

  public static ProfileRepositoryUseCaseFactoryT create(Provider provider2) {
    return new ProfileRepositoryUseCaseFactoryT(provider2);
  }

  /**
   * The factory's name aside, this builds SetProfileVisibilityUseCaseImpl. A new instance is
   * created for every get() call.
   */
  public static SetProfileVisibilityUseCaseImpl newInstance(SuspendRepository suspendRepository) {
    return new SetProfileVisibilityUseCaseImpl(suspendRepository);
  }

  @Override
  public SetProfileVisibilityUseCaseImpl get() {
    return newInstance((SuspendRepository) provider.get());
  }
}
