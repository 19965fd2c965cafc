package app.di3;

import classifieds.yalla.shared.navigation.TabMenuRouter;

import qb.c_2;
import qb.e_2;
import qb.f_2;
import app.navigation.Navigator;

/**
 * Builds a TabMenuRouter from a Navigator through RouterModule.provideTabMenuRouter.
 */
public final class TabMenuRouterFactory implements c_2<TabMenuRouter> {
  private final f_2<Navigator> provider;

  public TabMenuRouterFactory(f_2<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public TabMenuRouter get() {
    // The Navigator is resolved again on each call.
    return provideTabMenuRouter(provider.get());
  }

  public static TabMenuRouterFactory create(f_2<Navigator> provider) {
    return new TabMenuRouterFactory(provider);
  }

  public static TabMenuRouter provideTabMenuRouter(Navigator navigator) {
    return e_2.f(RouterModule.INSTANCE.provideTabMenuRouter(navigator));
  }
}
