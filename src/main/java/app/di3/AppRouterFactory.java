package app.di3;

import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.e_2;
import qb.f_2;
import app.navigation.Navigator;

/**
 * Builds an AppRouter on top of a Navigator through RouterModule.provideAppRouter.
 */
public final class AppRouterFactory implements c_2<AppRouter> {
  private final f_2<Navigator> provider;

  public AppRouterFactory(f_2<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public AppRouter get() {
    // The Navigator is resolved again on each call.
    return provideAppRouter(provider.get());
  }

  public static AppRouterFactory create(f_2<Navigator> provider) {
    return new AppRouterFactory(provider);
  }

  public static AppRouter provideAppRouter(Navigator navigator) {
    return e_2.f(RouterModule.INSTANCE.provideAppRouter(navigator));
  }
}
