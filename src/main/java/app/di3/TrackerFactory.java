package app.di3;

import qb.c_2;
import qb.e_2;
import qb.f_2;
import app.navigation.Navigator;
import app.navigation.ResultRouter;

/**
 * Builds a ResultRouter from a Navigator through provideTabNavigatorHolder. TrackerBindings uses
 * provideNavigatorHolder instead.
 */
public final class TrackerFactory implements c_2<ResultRouter> {
  private final f_2<Navigator> provider;

  public TrackerFactory(f_2<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public ResultRouter get() {
    // The Navigator is resolved per call.
    return provideTracker(provider.get());
  }

  public static TrackerFactory create(f_2<Navigator> provider) {
    return new TrackerFactory(provider);
  }

  public static ResultRouter provideTracker(Navigator navigator) {
    return e_2.f(RouterModule.INSTANCE.provideTabNavigatorHolder(navigator));
  }
}
