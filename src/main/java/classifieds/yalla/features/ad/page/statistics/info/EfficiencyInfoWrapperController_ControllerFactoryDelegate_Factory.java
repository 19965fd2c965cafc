/*
 * Supplies EfficiencyInfoWrapperController_ControllerFactoryDelegate instances to Dagger, passing
 * the router provider on unresolved so that the delegate requests a router only when it builds a
 * controller.
 */
package classifieds.yalla.features.ad.page.statistics.info;

import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class EfficiencyInfoWrapperController_ControllerFactoryDelegate_Factory implements Factory<EfficiencyInfoWrapperController_ControllerFactoryDelegate> {
  /**
   * Never resolved here; get hands this provider on to the delegate.
   */
  private final dagger.internal.Provider<AppRouter> routerProvider;

  public EfficiencyInfoWrapperController_ControllerFactoryDelegate_Factory(
      dagger.internal.Provider<AppRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public EfficiencyInfoWrapperController_ControllerFactoryDelegate get() {
    // Builds a new delegate on each call, passing the provider itself rather than a resolved
    // router.
    return newInstance(routerProvider);
  }

  /**
   * Wraps a plain javax.inject provider with Providers.asDaggerProvider. The dagger.internal.Provider overload
   * below stores its argument unwrapped.
   */
  public static EfficiencyInfoWrapperController_ControllerFactoryDelegate_Factory create(
      Provider<AppRouter> router) {
    return new EfficiencyInfoWrapperController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(router));
  }

  public static EfficiencyInfoWrapperController_ControllerFactoryDelegate_Factory create(
      dagger.internal.Provider<AppRouter> routerProvider) {
    // Use this overload when the provider is already a dagger.internal.Provider; it is stored as
    // given.
    return new EfficiencyInfoWrapperController_ControllerFactoryDelegate_Factory(routerProvider);
  }

  public static EfficiencyInfoWrapperController_ControllerFactoryDelegate newInstance(
      Provider<AppRouter> router) {
    // Takes a provider instead of a router, matching the delegate constructor.
    return new EfficiencyInfoWrapperController_ControllerFactoryDelegate(router);
  }
}
