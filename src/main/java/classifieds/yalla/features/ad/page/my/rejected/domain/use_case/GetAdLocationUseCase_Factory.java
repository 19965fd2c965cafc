/*
 * Supplies GetAdLocationUseCase to Dagger. The use case needs no dependencies, so create always
 * hands back one shared factory.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import dagger.internal.Factory;

public final class GetAdLocationUseCase_Factory implements Factory<GetAdLocationUseCase> {
  @Override
  public GetAdLocationUseCase get() {
    // Each call still builds a separate use case; only the factory is shared.
    return newInstance();
  }

  public static GetAdLocationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAdLocationUseCase newInstance() {
    return new GetAdLocationUseCase();
  }

  private static final class InstanceHolder {
    private static final GetAdLocationUseCase_Factory INSTANCE = new GetAdLocationUseCase_Factory();
  }
}
