/*
 * Builds an EfficiencyStatisticsController from a view model and a router, both obtained from
 * their Providers on each call; the arguments object is ignored.
 */
package efficiencystatistics;

import classifieds.yalla.efficiency_presentation.ui.controller.profile.EfficiencyProfileStatisticsViewModel;
import classifieds.yalla.shared.navigation.AppRouter;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class EfficiencyStatisticsFactory implements InstanceFactory {
    private final Provider<AppRouter> routerProvider;
    private final Provider<EfficiencyProfileStatisticsViewModel> viewModelProvider;

    public EfficiencyStatisticsFactory(Provider<EfficiencyProfileStatisticsViewModel> viewModelProvider, Provider<AppRouter> routerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.routerProvider = routerProvider;
    }

    @Override // factory.instance.InstanceFactory
    public EfficiencyStatisticsController newInstanceWithArguments(Object arguments) {
        // Each call asks both providers again, so whether instances are shared depends on how
        // those providers are scoped.
        return new EfficiencyStatisticsController(this.viewModelProvider.get(), this.routerProvider.get());
    }
}
