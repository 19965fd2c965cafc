/*
 * Supplies new GetAdStatisticsUseCase instances to Dagger. The use case has no dependencies, so
 * create returns one shared factory.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import dagger.internal.Factory;

public final class GetAdStatisticsUseCase_Factory implements Factory<GetAdStatisticsUseCase> {
  @Override
  public GetAdStatisticsUseCase get() {
    return newInstance();
  }

  public static GetAdStatisticsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAdStatisticsUseCase newInstance() {
    return new GetAdStatisticsUseCase();
  }

  /**
   * Initialised only on the first create call, so the factory is built once.
   */
  private static final class InstanceHolder {
    private static final GetAdStatisticsUseCase_Factory INSTANCE = new GetAdStatisticsUseCase_Factory();
  }
}
