/*
 * Produces a ScreenNavigator from a Navigator through RouterModule.provideLocalRouter, resolving
 * the Navigator from its provider on each get(); the types match NavigationFactory, so the two
 * differ only in which module method builds the result.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.Navigator;
import app.navigation.ScreenNavigator;

public final class NavigationHelperFactory implements Factory<ScreenNavigator> {
  private final Provider<Navigator> provider;

  public NavigationHelperFactory(Provider<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenNavigator get() {
    return provideNavigationHelper(provider.get());
  }

  public static NavigationHelperFactory create(Provider<Navigator> provider) {
    return new NavigationHelperFactory(provider);
  }

  /**
   * Null is rejected with NullPointerException.
   */
  public static ScreenNavigator provideNavigationHelper(Navigator router) {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideLocalRouter(router));
  }
}
