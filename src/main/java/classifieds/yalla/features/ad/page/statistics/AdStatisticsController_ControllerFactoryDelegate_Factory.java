/*
 * Dagger factory that supplies the AdStatisticsController delegate, passing both providers through
 * unresolved so the delegate can resolve them each time it creates a controller. get and
 * newInstance each construct a new delegate, and create builds the factory from the providers when
 * the graph is wired.
 */
package classifieds.yalla.features.ad.page.statistics;

import dagger.internal.Factory;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AdStatisticsController_ControllerFactoryDelegate_Factory implements Factory<AdStatisticsController_ControllerFactoryDelegate> {
    private final Provider<AdStatisticsPresenter> presenter;

    private final Provider<ResourceStorage> resStorage;

    public AdStatisticsController_ControllerFactoryDelegate_Factory(
            Provider<AdStatisticsPresenter> presenter, Provider<ResourceStorage> resStorage) {
        this.presenter = presenter;
        this.resStorage = resStorage;
    }

    @Override
    public AdStatisticsController_ControllerFactoryDelegate get() {
        return new AdStatisticsController_ControllerFactoryDelegate(presenter, resStorage);
    }

    public static AdStatisticsController_ControllerFactoryDelegate_Factory create(
            Provider<AdStatisticsPresenter> presenter, Provider<ResourceStorage> resStorage) {
        return new AdStatisticsController_ControllerFactoryDelegate_Factory(presenter, resStorage);
    }

    /**
     * Like get, this takes providers, since the delegate constructor accepts providers rather than
     * resolved instances.
     */
    public static AdStatisticsController_ControllerFactoryDelegate newInstance(
            Provider<AdStatisticsPresenter> presenter, Provider<ResourceStorage> resStorage) {
        return new AdStatisticsController_ControllerFactoryDelegate(presenter, resStorage);
    }
}
