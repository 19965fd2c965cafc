package classifieds.yalla.efficiency_presentation.ui.controller.metric;

import results.ResultHandler;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyProfileMetricsViewModelFactory implements Factory {
    private final Provider metricsProvider;
    private final Provider settingsProvider;
    private final Provider trackerProvider;

    /**
     * Providers are positional and must be passed in newInstance parameter order.
     */
    public EfficiencyProfileMetricsViewModelFactory(Provider provider2, Provider provider22, Provider provider23) {
        this.metricsProvider = provider2;
        this.settingsProvider = provider22;
        this.trackerProvider = provider23;
    }

    public static EfficiencyProfileMetricsViewModelFactory create(Provider provider2, Provider provider22, Provider provider23) {
        return new EfficiencyProfileMetricsViewModelFactory(provider2, provider22, provider23);
    }

    public static EfficiencyProfileMetricsViewModel newInstance(ScreenNavigator screenNavigator, ResultHandler resultHandler, Navigator2 navigator2) {
        return new EfficiencyProfileMetricsViewModel(screenNavigator, resultHandler, navigator2);
    }

    @Override
    public EfficiencyProfileMetricsViewModel get() {
        // metricsProvider must yield the ScreenNavigator, settingsProvider the ResultHandler and
        // trackerProvider the Navigator2, or the casts throw. Each call builds a new view model.
        return newInstance((ScreenNavigator) this.metricsProvider.get(), (ResultHandler) this.settingsProvider.get(), (Navigator2) this.trackerProvider.get());
    }
}
