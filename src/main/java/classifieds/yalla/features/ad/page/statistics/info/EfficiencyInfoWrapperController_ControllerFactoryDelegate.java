/*
 * Creates EfficiencyInfoWrapperController instances from an untyped bundle, passing a router from
 * the injected provider together with the checked and cast bundle.
 */
package classifieds.yalla.features.ad.page.statistics.info;

import factory.instance.InstanceFactory;

import classifieds.yalla.efficiency_presentation.ui.controller.info.EfficiencyInfoBundle;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EfficiencyInfoWrapperController_ControllerFactoryDelegate implements InstanceFactory {
  private final Provider<AppRouter> router;

  @Inject
  public EfficiencyInfoWrapperController_ControllerFactoryDelegate(Provider<AppRouter> router) {
    this.router = router;
  }

  @Override
  public EfficiencyInfoWrapperController newInstanceWithArguments(Object bundle) {
    // A null or wrongly typed bundle fails here before the router is requested.
    if (!(bundle instanceof EfficiencyInfoBundle)) {
      throw new IllegalArgumentException("Expected " + EfficiencyInfoBundle.class.getName() + ", but got '" + bundle + "' instead.");
    }

    EfficiencyInfoBundle castedBundle = (EfficiencyInfoBundle)bundle;
    // A router is requested for each controller built, and it comes before the bundle in the
    // constructor arguments.
    return new EfficiencyInfoWrapperController(router.get(), castedBundle);
  }
}
