package app.di3;

import classifieds.yalla.shared.navigation.MultiModuleRouterImpl;

import qb.c_2;
import qb.e_2;
import qb.f_2;
import app.navigation.Navigator2;

/**
 * Exposes MultiModuleRouterImpl as Navigator2 through RouterModule.bindMultiModuleRouter.
 */
public final class MultiModuleRouterFactory implements c_2<Navigator2> {
  private final f_2<MultiModuleRouterImpl> provider;

  public MultiModuleRouterFactory(f_2<MultiModuleRouterImpl> provider) {
    this.provider = provider;
  }

  @Override
  public Navigator2 get() {
    // The router implementation is fetched from the provider per call.
    return provideRouter(provider.get());
  }

  public static MultiModuleRouterFactory create(f_2<MultiModuleRouterImpl> provider) {
    return new MultiModuleRouterFactory(provider);
  }

  public static Navigator2 provideRouter(MultiModuleRouterImpl router) {
    return e_2.f(RouterModule.INSTANCE.bindMultiModuleRouter(router));
  }
}
