/*
 * Supplies GetAdUserInfoUseCase to Dagger. Because it needs no arguments, every create call shares
 * one factory.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import dagger.internal.Factory;

public final class GetAdUserInfoUseCase_Factory implements Factory<GetAdUserInfoUseCase> {
  @Override
  public GetAdUserInfoUseCase get() {
    return newInstance();
  }

  public static GetAdUserInfoUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAdUserInfoUseCase newInstance() {
    // Called directly, this bypasses the factory and yields a fresh use case.
    return new GetAdUserInfoUseCase();
  }

  private static final class InstanceHolder {
    private static final GetAdUserInfoUseCase_Factory INSTANCE = new GetAdUserInfoUseCase_Factory();
  }
}
