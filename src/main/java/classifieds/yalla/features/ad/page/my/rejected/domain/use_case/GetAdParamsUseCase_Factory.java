/*
 * Supplies new GetAdParamsUseCase instances, with no dependencies to resolve.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import dagger.internal.Factory;

public final class GetAdParamsUseCase_Factory implements Factory<GetAdParamsUseCase> {
  @Override
  public GetAdParamsUseCase get() {
    return newInstance();
  }

  public static GetAdParamsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAdParamsUseCase newInstance() {
    return new GetAdParamsUseCase();
  }

  /**
   * Holds the one factory returned by create. The nested class delays its creation until create
   * first runs.
   */
  private static final class InstanceHolder {
    private static final GetAdParamsUseCase_Factory INSTANCE = new GetAdParamsUseCase_Factory();
  }
}
