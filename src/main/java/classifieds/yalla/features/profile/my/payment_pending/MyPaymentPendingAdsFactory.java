/*
 * Builds a MyPaymentPendingAdsController from eight injected dependencies held as javax.inject
 * providers. Unlike the freedom ads factory, newInstanceWithArguments never reads its argument.
 * Any object, including null, therefore yields a controller, and no argument check can fail.
 */
package classifieds.yalla.features.profile.my.payment_pending;

import ad.renderer.AdPlaceholderStyler;
import ad.renderer.FeedUiDataHolder;

import app.shimmer.AdShimmerEffect;

import toast.Toaster;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class MyPaymentPendingAdsFactory implements InstanceFactory<MyPaymentPendingAdsController> {
    private final Provider<MyPaymentPendingAdsPresenter> presenterProvider;
    private final Provider<Toaster> helperProvider;
    private final Provider<FeedUiDataHolder> resolverProvider;
    /**
     * adFormatterProvider supplies the AdShimmerEffect, which becomes the controller's fourth
     * argument.
     */
    private final Provider<AdShimmerEffect> adFormatterProvider;
    private final Provider<AdPlaceholderStyler> sessionHelperProvider;
    private final Provider<CountryManager> countryManagerProvider;
    private final Provider<CompositeFlagStateResolver> flagStateResolverProvider;
    private final Provider<LocalizedResources> localStorageProvider;

    /**
     * Stores the providers without calling them, in the same order the controller constructor
     * receives them below.
     */
    public MyPaymentPendingAdsFactory(Provider<MyPaymentPendingAdsPresenter> provider, Provider<Toaster> provider2, Provider<FeedUiDataHolder> provider3, Provider<AdShimmerEffect> provider4, Provider<AdPlaceholderStyler> provider5, Provider<CountryManager> provider6, Provider<CompositeFlagStateResolver> provider7, Provider<LocalizedResources> provider8) {
        this.presenterProvider = provider;
        this.helperProvider = provider2;
        this.resolverProvider = provider3;
        this.adFormatterProvider = provider4;
        this.sessionHelperProvider = provider5;
        this.countryManagerProvider = provider6;
        this.flagStateResolverProvider = provider7;
        this.localStorageProvider = provider8;
    }

    @Override // factory.instance.InstanceFactory
    public MyPaymentPendingAdsController newInstanceWithArguments(Object obj) {
        // obj is ignored. Each call invokes get() once on every provider in field order, starting
        // with the presenter. An exception from any provider aborts the build before the
        // controller is created.
        return new MyPaymentPendingAdsController(this.presenterProvider.get(), this.helperProvider.get(), this.resolverProvider.get(), this.adFormatterProvider.get(), this.sessionHelperProvider.get(), this.countryManagerProvider.get(), this.flagStateResolverProvider.get(), this.localStorageProvider.get());
    }
}
