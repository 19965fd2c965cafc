/*
 * Dagger factory for AdChooseCityController_ControllerFactoryDelegate. Each get() builds a fresh
 * delegate and hands it the presenter provider itself, so no presenter is resolved until the
 * delegate creates a controller.
 */
package classifieds.yalla.features.ad.page.my.edit.city;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdChooseCityController_ControllerFactoryDelegate_Factory implements Factory {
    private final dagger.internal.Provider presenterProvider;

    public AdChooseCityController_ControllerFactoryDelegate_Factory(dagger.internal.Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Wraps a javax.inject provider with Providers.asDaggerProvider, so both create overloads end
     * in the same constructor.
     */
    public static AdChooseCityController_ControllerFactoryDelegate_Factory create(Provider<AdChooseCityPresenter> presenterProvider) {
        return new AdChooseCityController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(presenterProvider));
    }

    public static AdChooseCityController_ControllerFactoryDelegate newInstance(Provider<AdChooseCityPresenter> presenter) {
        return new AdChooseCityController_ControllerFactoryDelegate(presenter);
    }

    public static AdChooseCityController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider presenterProvider) {
        return new AdChooseCityController_ControllerFactoryDelegate_Factory(presenterProvider);
    }

    @Override
    public AdChooseCityController_ControllerFactoryDelegate get() {
        // Passes the stored provider on unresolved, without calling get() on it.
        return newInstance(this.presenterProvider);
    }
}
