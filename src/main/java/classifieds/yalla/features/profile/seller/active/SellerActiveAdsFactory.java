/*
 * Turns an untyped argument into a SellerActiveAdsController. newInstanceWithArguments first
 * checks that the argument is a SellerActiveAdsBundle, then resolves eight injected providers and
 * passes their values, with the bundle in second place, to the controller constructor. The
 * constructor only stores the providers, so no dependency is resolved until a controller is
 * requested, and each request resolves all of them again.
 */
package classifieds.yalla.features.profile.seller.active;

import ad.renderer.FeedUiDataHolder;
import ad.renderer.AdPlaceholderStyler;

import factory.instance.InstanceFactory;

import app.shimmer.AdShimmerEffect;

import toast.Toaster;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class SellerActiveAdsFactory implements InstanceFactory {
    /**
     * Its value is the controller's first argument, ahead of the bundle.
     */
    private final Provider<SellerActiveAdsPresenter> presenterProvider;
    /**
     * Supplies the Toaster passed third to the controller.
     */
    private final Provider<Toaster> interactorProvider;
    private final Provider<FeedUiDataHolder> dataProvider;
    private final Provider<AdShimmerEffect> adapterProvider;
    private final Provider<AdPlaceholderStyler> resourcesProvider;
    private final Provider<CompositeFlagStateResolver> flagStateResolverProvider;
    private final Provider<CountryManager> countryManagerProvider;
    /**
     * Supplies the ResourceStorage passed last, ninth, to the controller.
     */
    private final Provider<ResourceStorage> storageProvider;

    /**
     * Stores the providers without resolving them or checking them for null, so a null provider
     * only fails when a controller is requested.
     */
    public SellerActiveAdsFactory(Provider<SellerActiveAdsPresenter> presenterProvider,
                                  Provider<Toaster> interactorProvider,
                                  Provider<FeedUiDataHolder> dataProvider,
                                  Provider<AdShimmerEffect> adapterProvider,
                                  Provider<AdPlaceholderStyler> resourcesProvider,
                                  Provider<CompositeFlagStateResolver> flagStateResolverProvider,
                                  Provider<CountryManager> countryManagerProvider,
                                  Provider<ResourceStorage> storageProvider) {
        this.presenterProvider = presenterProvider;
        this.interactorProvider = interactorProvider;
        this.dataProvider = dataProvider;
        this.adapterProvider = adapterProvider;
        this.resourcesProvider = resourcesProvider;
        this.flagStateResolverProvider = flagStateResolverProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public SellerActiveAdsController newInstanceWithArguments(Object obj) {
        // A null argument also fails instanceof, so null ends in this exception rather than a
        // controller; the check runs before any provider is resolved.
        if (!(obj instanceof SellerActiveAdsBundle)) {
            // For an argument "x" the message reads Expected, then the bundle's fully qualified
            // class name, then ", but got 'x' instead."
            throw new IllegalArgumentException("Expected " + SellerActiveAdsBundle.class.getName() + ", " + "but got '" + obj + "' instead.");
        }
        SellerActiveAdsBundle bundle = (SellerActiveAdsBundle) obj;
        // Each call resolves all eight providers left to right and builds a new controller; the
        // argument positions must match the controller constructor's parameter order.
        return new SellerActiveAdsController(
                presenterProvider.get(),
                bundle,
                interactorProvider.get(),
                dataProvider.get(),
                adapterProvider.get(),
                resourcesProvider.get(),
                flagStateResolverProvider.get(),
                countryManagerProvider.get(),
                storageProvider.get());
    }
}
