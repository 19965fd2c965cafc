/*
 * Turns a Navigator into an AppRouter for Dagger: get() resolves the Navigator from its provider
 * on each call and passes it through provideAppRouter to RouterModule.provideAppRouter.
 */
package app.di3;

import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.Navigator;

public final class AppRouterFactory implements Factory<AppRouter> {
  private final Provider<Navigator> provider;

  public AppRouterFactory(Provider<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public AppRouter get() {
    return provideAppRouter(provider.get());
  }

  public static AppRouterFactory create(Provider<Navigator> provider) {
    return new AppRouterFactory(provider);
  }

  /**
   * Usable without a factory instance; a null from RouterModule raises NullPointerException rather
   * than being returned.
   */
  public static AppRouter provideAppRouter(Navigator navigator) {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideAppRouter(navigator));
  }
}
