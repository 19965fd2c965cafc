/*
 * Creates a controller for the seller's own ad page from an AdPageBundle given at call time plus
 * six injected dependencies. The providers are raw, so each result is cast to the constructor's
 * parameter type. get is called on every provider for every new controller.
 */
package classifieds.yalla.features.ad.page.my;

import ad.renderer.FeedUiDataHolder;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.page.AdPageBundle;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class MyAdPageController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider presenterProvider;
    private final Provider feedUiDataHolderProvider;
    private final Provider countryManagerProvider;
    private final Provider adRejectedInfoLinkStorageProvider;
    private final Provider flagResolverProvider;
    private final Provider resStorageProvider;

    /**
     * Each provider is kept in the field of the same name. Its value is cast to a fixed type only
     * at creation, so a provider of another type shows up as a ClassCastException then, not here.
     */
    public MyAdPageController_ControllerFactoryDelegate(Provider presenterProvider, Provider feedUiDataHolderProvider, Provider countryManagerProvider, Provider adRejectedInfoLinkStorageProvider, Provider flagResolverProvider, Provider resStorageProvider) {
        this.presenterProvider = presenterProvider;
        this.feedUiDataHolderProvider = feedUiDataHolderProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.adRejectedInfoLinkStorageProvider = adRejectedInfoLinkStorageProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.resStorageProvider = resStorageProvider;
    }

    @Override // factory.instance.InstanceFactory
    public MyAdPageController newInstanceWithArguments(Object obj) {
        // For a null argument or one of another type, no provider is touched, and the
        // IllegalArgumentException below is thrown.
        if (obj instanceof AdPageBundle) {
            return new MyAdPageController((AdPageBundle) obj, (MyAdPagePresenter) this.presenterProvider.get(), (FeedUiDataHolder) this.feedUiDataHolderProvider.get(), (CountryManager) this.countryManagerProvider.get(), (AdRejectedInfoLinkStorage) this.adRejectedInfoLinkStorageProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (LocalizedResources) this.resStorageProvider.get());
        }
        throw new IllegalArgumentException("Expected " + AdPageBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
