/*
 * Holds one static method mapping a Navigator to a ResultRouter via
 * RouterModule.provideNavigatorHolder; the class is abstract and cannot be instantiated itself, so
 * callers go through the static method.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Navigator;
import app.navigation.ResultRouter;

public abstract class TrackerBindings implements Factory {
  public static ResultRouter provideResultRouter(Navigator navigator) {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideNavigatorHolder(navigator));
  }
}
