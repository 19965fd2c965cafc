package app.di3;

import qb.c_2;
import qb.e_2;
import app.navigation.Navigator;
import app.navigation.ResultRouter;

/**
 * The class is abstract, so only the static provider method is usable here.
 */
public abstract class TrackerBindings implements c_2 {
  public static ResultRouter provideTracker(Navigator navigator) {
    return e_2.f(RouterModule.INSTANCE.provideNavigatorHolder(navigator));
  }
}
