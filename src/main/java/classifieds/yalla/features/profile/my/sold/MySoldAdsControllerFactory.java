package classifieds.yalla.features.profile.my.sold;

import ad.renderer.AdPlaceholderStyler;
import ad.renderer.FeedUiDataHolder;

import app.shimmer.AdShimmerEffect;

import toast.Toaster;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.translations.data.local.ResourceStorage;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

/**
 * Builds a new MySoldAdsController on every call. The providers are raw, so the casts are the only check
 * on what each one yields, and that check happens when a view is made.
 */
public final class MySoldAdsControllerFactory implements InstanceFactory {

    private final Provider mySoldAdsPresenterProvider;
    private final Provider toasterProvider;
    private final Provider dataStoreProvider;
    private final Provider contextProvider;
    private final Provider sessionProvider;
    private final Provider countryManagerProvider;
    private final Provider flagStateResolverProvider;
    private final Provider storageProvider;

    public MySoldAdsControllerFactory(Provider mySoldAdsPresenterProvider, Provider toasterProvider, Provider dataStoreProvider, Provider contextProvider, Provider sessionProvider, Provider countryManagerProvider, Provider flagStateResolverProvider, Provider storageProvider) {
        this.mySoldAdsPresenterProvider = mySoldAdsPresenterProvider;
        this.toasterProvider = toasterProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.flagStateResolverProvider = flagStateResolverProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Each provider must yield the type its cast names, whatever the field is called:
     * contextProvider an AdShimmerEffect, sessionProvider an AdPlaceholderStyler, storageProvider
     * ResourceStorage. A mismatch throws ClassCastException here. Values are passed in
     * constructor order.
     */
    @Override public MySoldAdsController newInstanceWithArguments(Object argument) {
        return new MySoldAdsController(
                (MySoldAdsPresenter)mySoldAdsPresenterProvider.get(),
                (Toaster)toasterProvider.get(),
                (FeedUiDataHolder)dataStoreProvider.get(),
                (AdShimmerEffect)contextProvider.get(),
                (AdPlaceholderStyler)sessionProvider.get(),
                (CountryManager)countryManagerProvider.get(),
                (CompositeFlagStateResolver)flagStateResolverProvider.get(),
                (ResourceStorage)storageProvider.get()
        );
    }
}
