/*
 * Creates EfficiencyAdStatisticsWrapperController instances from an untyped bundle argument. An
 * injected view model provider supplies the other constructor argument, and the bundle is checked
 * for type first.
 */
package classifieds.yalla.features.ad.page.statistics;

import factory.instance.InstanceFactory;

import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsBundle;
import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsViewModel;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate implements InstanceFactory {
  /**
   * get is called once per created controller, so how many view model instances exist depends on
   * the provider's scoping.
   */
  private final Provider<EfficiencyAdStatisticsViewModel> viewModel;

  @Inject
  public EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate(
      Provider<EfficiencyAdStatisticsViewModel> viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public EfficiencyAdStatisticsWrapperController newInstanceWithArguments(Object bundle) {
    // A null bundle also fails instanceof and ends here; the message prints the rejected value,
    // for example 'null'.
    if (!(bundle instanceof EfficiencyAdStatisticsBundle)) {
      throw new IllegalArgumentException("Expected " + EfficiencyAdStatisticsBundle.class.getName() + ", but got '" + bundle + "' instead.");
    }

    EfficiencyAdStatisticsBundle castedBundle = (EfficiencyAdStatisticsBundle)bundle;
    // The view model comes first and the bundle second, matching the controller constructor's
    // order.
    return new EfficiencyAdStatisticsWrapperController(viewModel.get(), castedBundle);
  }
}
