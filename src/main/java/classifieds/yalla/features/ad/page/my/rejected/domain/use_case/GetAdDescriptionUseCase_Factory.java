/*
 * Supplies new GetAdDescriptionUseCase instances to Dagger. Since the use case has no
 * dependencies, its factory is a single shared object.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import dagger.internal.Factory;

public final class GetAdDescriptionUseCase_Factory implements Factory<GetAdDescriptionUseCase> {
  @Override
  public GetAdDescriptionUseCase get() {
    return newInstance();
  }

  public static GetAdDescriptionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAdDescriptionUseCase newInstance() {
    return new GetAdDescriptionUseCase();
  }

  /**
   * Built lazily on the first create call, since the JVM initialises this nested class only then.
   */
  private static final class InstanceHolder {
    private static final GetAdDescriptionUseCase_Factory INSTANCE = new GetAdDescriptionUseCase_Factory();
  }
}
