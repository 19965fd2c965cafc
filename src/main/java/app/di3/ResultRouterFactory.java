/*
 * Turns the Navigator from its provider into a ResultRouter on each get, via
 * RouterModule.provideTabNavigatorHolder, and rejects a null result.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation.Navigator;
import app.navigation.ResultRouter;

/**
 * Builds a ResultRouter from a Navigator through provideTabNavigatorHolder. TrackerBindings uses
 * provideNavigatorHolder instead.
 */
public final class ResultRouterFactory implements Factory<ResultRouter> {
  /**
   * Resolved lazily in get, never in the constructor.
   */
  private final Provider<Navigator> provider;

  public ResultRouterFactory(Provider<Navigator> provider) {
    this.provider = provider;
  }

  @Override
  public ResultRouter get() {
    // The Navigator is resolved per call.
    return provideResultRouter(provider.get());
  }

  public static ResultRouterFactory create(Provider<Navigator> provider) {
    return new ResultRouterFactory(provider);
  }

  /**
   * Throws NullPointerException if provideTabNavigatorHolder returns null; the Navigator argument
   * is passed through unchanged.
   */
  public static ResultRouter provideResultRouter(Navigator navigator) {
    return Preconditions.checkNotNullFromProvides(RouterModule.INSTANCE.provideTabNavigatorHolder(navigator));
  }
}
