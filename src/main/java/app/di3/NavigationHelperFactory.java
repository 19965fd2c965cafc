package app.di3;

import qb.c_2;
import qb.e_2;
import qb.f_2;
import app.navigation.Navigator;
import app.navigation.ScreenNavigator;

/**
 * Takes the same input and returns the same type as NavigationFactory, but builds through
 * provideLocalRouter rather than provideRouter.
 */
public final class NavigationHelperFactory implements c_2<ScreenNavigator> {
  private final f_2<Navigator> provider;

  public NavigationHelperFactory(f_2<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public ScreenNavigator get() {
    // The Navigator is resolved per call.
    return provideNavigationHelper(provider.get());
  }

  public static NavigationHelperFactory create(f_2<Navigator> provider) {
    return new NavigationHelperFactory(provider);
  }

  public static ScreenNavigator provideNavigationHelper(Navigator router) {
    return e_2.f(RouterModule.INSTANCE.provideLocalRouter(router));
  }
}
