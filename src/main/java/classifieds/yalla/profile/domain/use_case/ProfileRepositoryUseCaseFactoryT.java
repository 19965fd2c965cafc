package classifieds.yalla.profile.domain.use_case;

import qb.c_2;
import qb.f_2;

import app.data.repository.SuspendRepository;

public final class ProfileRepositoryUseCaseFactoryT implements c_2 {
  private final f_2 provider;

  public ProfileRepositoryUseCaseFactoryT(f_2 provider2) {
    this.provider = provider2;
  }

  public static ProfileRepositoryUseCaseFactoryT create(f_2 provider2) {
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
