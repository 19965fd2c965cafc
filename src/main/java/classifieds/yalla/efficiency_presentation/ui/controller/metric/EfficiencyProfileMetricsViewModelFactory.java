/*
 * Dagger factory that builds the profile-metrics view model from three providers. get() resolves
 * each provider, casts the result and forwards it to newInstance, which calls the view model
 * constructor. Provider fields are named independently of what they supply, so the casts in get()
 * are what bind each one to a type.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.metric;

import results.ResultHandler;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyProfileMetricsViewModelFactory implements Factory {
    private final Provider metricsProvider;
    private final Provider settingsProvider;
    private final Provider trackerProvider;

    /**
     * Stores the providers in the same order newInstance takes its arguments: the first supplies
     * the ScreenNavigator, the second the ResultHandler and the third the MultiModuleRouter.
     */
    public EfficiencyProfileMetricsViewModelFactory(Provider provider2, Provider provider22, Provider provider23) {
        this.metricsProvider = provider2;
        this.settingsProvider = provider22;
        this.trackerProvider = provider23;
    }

    /**
     * Static entry point that simply calls the constructor; the argument order must match the
     * constructor's.
     */
    public static EfficiencyProfileMetricsViewModelFactory create(Provider provider2, Provider provider22, Provider provider23) {
        return new EfficiencyProfileMetricsViewModelFactory(provider2, provider22, provider23);
    }

    /**
     * Builds the view model directly from resolved objects without consulting any provider; each
     * call returns a new instance.
     */
    public static EfficiencyProfileMetricsViewModel newInstance(ScreenNavigator screenNavigator, ResultHandler resultHandler, MultiModuleRouter multiModuleRouter) {
        return new EfficiencyProfileMetricsViewModel(screenNavigator, resultHandler, multiModuleRouter);
    }

    @Override
    public EfficiencyProfileMetricsViewModel get() {
        // metricsProvider must yield the ScreenNavigator, settingsProvider the ResultHandler and
        // trackerProvider the MultiModuleRouter, or the casts throw. Each call builds a new view model.
        return newInstance((ScreenNavigator) this.metricsProvider.get(), (ResultHandler) this.settingsProvider.get(), (MultiModuleRouter) this.trackerProvider.get());
    }
}
