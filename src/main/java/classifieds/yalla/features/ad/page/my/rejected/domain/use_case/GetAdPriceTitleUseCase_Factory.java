/*
 * Supplies GetAdPriceTitleUseCase to Dagger through a single shared factory, since the use case
 * takes no constructor arguments.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import dagger.internal.Factory;

public final class GetAdPriceTitleUseCase_Factory implements Factory<GetAdPriceTitleUseCase> {
  @Override
  public GetAdPriceTitleUseCase get() {
    // Returns a new use case on every call; nothing is cached between calls.
    return newInstance();
  }

  public static GetAdPriceTitleUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAdPriceTitleUseCase newInstance() {
    return new GetAdPriceTitleUseCase();
  }

  private static final class InstanceHolder {
    private static final GetAdPriceTitleUseCase_Factory INSTANCE = new GetAdPriceTitleUseCase_Factory();
  }
}
