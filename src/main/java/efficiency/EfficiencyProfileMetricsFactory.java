package efficiency;

import classifieds.yalla.efficiency_presentation.ui.controller.metric.EfficiencyProfileMetricsBundle;
import classifieds.yalla.efficiency_presentation.ui.controller.metric.EfficiencyProfileMetricsViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

/**
 * Builds a new controller on every call from the bundle and the view model provider.
 */
public final class EfficiencyProfileMetricsFactory implements InstanceFactory {
    private final Provider<EfficiencyProfileMetricsViewModel> viewModelProvider;

    public EfficiencyProfileMetricsFactory(Provider<EfficiencyProfileMetricsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public EfficiencyProfileMetricsControllerImpl newInstanceWithArguments(Object arguments) {
        // Only an EfficiencyProfileMetricsBundle is accepted. Null is rejected.
        if (!(arguments instanceof EfficiencyProfileMetricsBundle)) {
            throw new IllegalArgumentException("Expected " + EfficiencyProfileMetricsBundle.class.getName() + ", but got '" + arguments + "' instead.");
        }
        return new EfficiencyProfileMetricsControllerImpl((EfficiencyProfileMetricsBundle) arguments, this.viewModelProvider.get());
    }
}
