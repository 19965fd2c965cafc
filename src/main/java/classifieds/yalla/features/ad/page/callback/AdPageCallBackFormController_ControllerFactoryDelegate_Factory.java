/*
 * Supplies AdPageCallBackFormController_ControllerFactoryDelegate to Dagger. Unlike the factories
 * that resolve values in get(), this get() hands the presenter and ResourceStorage providers
 * themselves to the delegate. The delegate reads them only when it builds a controller, so each
 * controller gets whatever those providers return at that time.
 */
package classifieds.yalla.features.ad.page.callback;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdPageCallBackFormController_ControllerFactoryDelegate_Factory implements Factory {
    private final dagger.internal.Provider presenterProvider;
    private final dagger.internal.Provider resStorageProvider;

    public AdPageCallBackFormController_ControllerFactoryDelegate_Factory(dagger.internal.Provider provider, dagger.internal.Provider provider2) {
        this.presenterProvider = provider;
        this.resStorageProvider = provider2;
    }

    /**
     * Wraps javax providers so this overload and the dagger.internal.Provider overload share one constructor.
     */
    public static AdPageCallBackFormController_ControllerFactoryDelegate_Factory create(Provider<AdPageCallBackFormPresenter> provider, Provider<ResourceStorage> provider2) {
        return new AdPageCallBackFormController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    @Override
    public AdPageCallBackFormController_ControllerFactoryDelegate get() {
        // The dagger.internal.Provider fields go straight into javax Provider parameters, with no
        // cast or wrapping. Each get() still builds a new delegate.
        return newInstance(this.presenterProvider, this.resStorageProvider);
    }

    public static AdPageCallBackFormController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider provider, dagger.internal.Provider provider2) {
        return new AdPageCallBackFormController_ControllerFactoryDelegate_Factory(provider, provider2);
    }

    public static AdPageCallBackFormController_ControllerFactoryDelegate newInstance(Provider<AdPageCallBackFormPresenter> provider, Provider<ResourceStorage> provider2) {
        return new AdPageCallBackFormController_ControllerFactoryDelegate(provider, provider2);
    }
}
