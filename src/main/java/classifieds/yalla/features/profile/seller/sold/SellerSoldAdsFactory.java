/*
 * Turns an untyped argument into a SellerSoldAdsFragment. newInstanceWithArguments first checks
 * that the argument is a SellerSoldAdsBundle, then resolves eight injected providers and passes
 * their values, with the bundle in second place, to the fragment constructor. The constructor only
 * stores the providers, so nothing is resolved until a fragment is requested, and each request
 * resolves all of them again.
 */
package classifieds.yalla.features.profile.seller.sold;

import ad.renderer.FeedUiDataHolder;
import ad.renderer.AdPlaceholderStyler;

import factory.instance.InstanceFactory;

import app.shimmer.AdShimmerEffect;

import toast.Toaster;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

public final class SellerSoldAdsFactory implements InstanceFactory {
    /**
     * Its value is the fragment's first argument, ahead of the bundle.
     */
    private final Provider<SellerSoldAdsPresenter> presenterProvider;
    /**
     * Supplies the Toaster passed third to the fragment.
     */
    private final Provider<Toaster> interactorProvider;
    private final Provider<FeedUiDataHolder> dataProvider;
    private final Provider<AdShimmerEffect> adapterProvider;
    private final Provider<AdPlaceholderStyler> resourcesProvider;
    private final Provider<CompositeFlagStateResolver> flagStateResolverProvider;
    private final Provider<CountryManager> countryManagerProvider;
    /**
     * Supplies the LocalizedResources passed last, ninth, to the fragment.
     */
    private final Provider<LocalizedResources> storageProvider;

    /**
     * Stores the providers without resolving them or checking them for null, so a null provider
     * only fails when a fragment is requested.
     */
    public SellerSoldAdsFactory(Provider<SellerSoldAdsPresenter> presenterProvider,
                                Provider<Toaster> interactorProvider,
                                Provider<FeedUiDataHolder> dataProvider,
                                Provider<AdShimmerEffect> adapterProvider,
                                Provider<AdPlaceholderStyler> resourcesProvider,
                                Provider<CompositeFlagStateResolver> flagStateResolverProvider,
                                Provider<CountryManager> countryManagerProvider,
                                Provider<LocalizedResources> storageProvider) {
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
    public SellerSoldAdsFragment newInstanceWithArguments(Object obj) {
        // A null argument also fails instanceof, so null ends in this exception rather than a
        // fragment; the check runs before any provider is resolved.
        if (!(obj instanceof SellerSoldAdsBundle)) {
            // For an argument "x" the message reads Expected, then the bundle's fully qualified
            // class name, then ", but got 'x' instead."
            throw new IllegalArgumentException("Expected " + SellerSoldAdsBundle.class.getName() + ", " + "but got '" + obj + "' instead.");
        }
        SellerSoldAdsBundle bundle = (SellerSoldAdsBundle) obj;
        // Each call resolves all eight providers left to right and builds a new fragment; the
        // argument positions must match the fragment constructor's parameter order.
        return new SellerSoldAdsFragment(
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
