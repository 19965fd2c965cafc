package app.di3;

import qb.c_2;
import qb.e_2;
import qb.f_2;
import app.navigation.Navigator;
import app.navigation.ScreenNavigator;

/**
 * Builds a ScreenNavigator from a Navigator with RouterModule.provideRouter.
 * NavigationHelperFactory uses provideLocalRouter instead.
 */
public final class NavigationFactory implements c_2<ScreenNavigator> {
  private final f_2<Navigator> provider;

  public NavigationFactory(f_2<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenNavigator get() {
    // The Navigator is resolved per call.
    return provideNavigation(provider.get());
  }

  public static NavigationFactory create(f_2<Navigator> provider) {
    return new NavigationFactory(provider);
  }

  public static ScreenNavigator provideNavigation(Navigator router) {
    return e_2.f(RouterModule.INSTANCE.provideRouter(router));
  }
}
