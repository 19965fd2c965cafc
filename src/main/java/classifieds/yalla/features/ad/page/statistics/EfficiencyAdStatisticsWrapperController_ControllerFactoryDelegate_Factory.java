/*
 * Supplies EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate instances to Dagger.
 * The delegate keeps a provider rather than a view model, so get passes the stored provider
 * through instead of resolving it. Each create overload builds the factory; newInstance builds the
 * delegate directly.
 */
package classifieds.yalla.features.ad.page.statistics;

import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate_Factory implements Factory<EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate> {
  /**
   * The provider is stored and handed on unresolved, so no view model is created when this factory
   * or its delegate is built.
   */
  private final dagger.internal.Provider<EfficiencyAdStatisticsViewModel> viewModelProvider;

  public EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate_Factory(
      dagger.internal.Provider<EfficiencyAdStatisticsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate get() {
    // A new delegate is built on every call, with no caching at this level.
    return newInstance(viewModelProvider);
  }

  public static EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate_Factory create(
      Provider<EfficiencyAdStatisticsViewModel> viewModel) {
    // A plain javax.inject provider is wrapped with Providers.asDaggerProvider so that it fits the
    // field type.
    return new EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModel));
  }

  /**
   * This overload takes an existing dagger.internal.Provider and stores it as is.
   */
  public static EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate_Factory create(
      dagger.internal.Provider<EfficiencyAdStatisticsViewModel> viewModelProvider) {
    return new EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate_Factory(viewModelProvider);
  }

  /**
   * Takes the provider itself because the delegate resolves a view model only when it builds a
   * controller.
   */
  public static EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate newInstance(
      Provider<EfficiencyAdStatisticsViewModel> viewModel) {
    return new EfficiencyAdStatisticsWrapperController_ControllerFactoryDelegate(viewModel);
  }
}
