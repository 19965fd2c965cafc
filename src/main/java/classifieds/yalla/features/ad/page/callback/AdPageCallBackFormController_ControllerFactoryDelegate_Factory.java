package classifieds.yalla.features.ad.page.callback;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import injection.Factory;
import injection.Provider2;
import injection.Providers;

/**
 * Supplies the delegate itself, not controllers. Controllers come later from
 * newInstanceWithArguments.
 */
public final class AdPageCallBackFormController_ControllerFactoryDelegate_Factory implements Factory {
    private final Provider2 presenterProvider;
    private final Provider2 resStorageProvider;

    public AdPageCallBackFormController_ControllerFactoryDelegate_Factory(Provider2 provider, Provider2 provider2) {
        this.presenterProvider = provider;
        this.resStorageProvider = provider2;
    }

    /**
     * Wraps javax providers so this overload and the Provider2 overload share one constructor.
     */
    public static AdPageCallBackFormController_ControllerFactoryDelegate_Factory create(Provider<AdPageCallBackFormPresenter> provider, Provider<LocalizedResources> provider2) {
        return new AdPageCallBackFormController_ControllerFactoryDelegate_Factory(Providers.wrap(provider), Providers.wrap(provider2));
    }

    @Override
    public AdPageCallBackFormController_ControllerFactoryDelegate get() {
        // Hands over the providers rather than their values. Presenter and resources are then
        // resolved once per controller built, not when the delegate is made.
        return newInstance(this.presenterProvider, this.resStorageProvider);
    }

    public static AdPageCallBackFormController_ControllerFactoryDelegate_Factory create(Provider2 provider, Provider2 provider2) {
        return new AdPageCallBackFormController_ControllerFactoryDelegate_Factory(provider, provider2);
    }

    public static AdPageCallBackFormController_ControllerFactoryDelegate newInstance(Provider<AdPageCallBackFormPresenter> provider, Provider<LocalizedResources> provider2) {
        return new AdPageCallBackFormController_ControllerFactoryDelegate(provider, provider2);
    }
}
