/*
 * Produces a TabMenuRouter from a Navigator through RouterModule.provideTabMenuRouter; get()
 * resolves the Navigator from its provider on each call, the same input that AppRouterFactory and
 * both ScreenNavigator factories take.
 */
package app.di3;

import classifieds.yalla.shared.navigation.TabMenuRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.Navigator;

public final class TabMenuRouterFactory implements Factory<TabMenuRouter> {
  private final Provider<Navigator> provider;

  public TabMenuRouterFactory(Provider<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public TabMenuRouter get() {
    return provideTabMenuRouter(provider.get());
  }

  public static TabMenuRouterFactory create(Provider<Navigator> provider) {
    return new TabMenuRouterFactory(provider);
  }

  /**
   * A null router from the module raises NullPointerException.
   */
  public static TabMenuRouter provideTabMenuRouter(Navigator navigator) {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideTabMenuRouter(navigator));
  }
}
