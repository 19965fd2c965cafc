/*
 * Derives a ScreenNavigator from a Navigator by calling RouterModule.provideRouter; get() resolves
 * the Navigator from its provider first. NavigationHelperFactory takes the same input and output
 * types but calls provideLocalRouter instead.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.Navigator;
import app.navigation.ScreenNavigator;

public final class NavigationFactory implements Factory<ScreenNavigator> {
  private final Provider<Navigator> provider;

  public NavigationFactory(Provider<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenNavigator get() {
    return provideNavigation(provider.get());
  }

  public static NavigationFactory create(Provider<Navigator> provider) {
    return new NavigationFactory(provider);
  }

  /**
   * Throws NullPointerException if provideRouter returns null.
   */
  public static ScreenNavigator provideNavigation(Navigator router) {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideRouter(router));
  }
}
