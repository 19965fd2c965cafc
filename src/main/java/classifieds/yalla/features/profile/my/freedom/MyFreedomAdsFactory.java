/*
 * Builds a MyFreedomAdsController from a MyFreedomAdsBundle argument plus eight injected
 * dependencies. Each javax.inject provider is stored at construction and queried only when
 * newInstanceWithArguments runs, so a controller gets whatever its providers return at that
 * moment. The bundle's type is checked before any provider is touched.
 */
package classifieds.yalla.features.profile.my.freedom;

import ad.renderer.AdPlaceholderStyler;
import ad.renderer.FeedUiDataHolder;

import app.shimmer.AdShimmerEffect;

import toast.Toaster;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class MyFreedomAdsFactory implements InstanceFactory<MyFreedomAdsController> {
    private final Provider<MyFreedomGroupAdsPresenter> presenterProvider;
    private final Provider<Toaster> helperProvider;
    private final Provider<FeedUiDataHolder> resolverProvider;
    private final Provider<AdShimmerEffect> formatterProvider;
    private final Provider<AdPlaceholderStyler> sessionHelperProvider;
    private final Provider<CountryManager> countryManagerProvider;
    private final Provider<CompositeFlagStateResolver> flagStateResolverProvider;
    private final Provider<LocalizedResources> localStorageProvider;

    /**
     * Stores the providers without calling them. The order matches the controller constructor
     * arguments that follow the bundle.
     */
    public MyFreedomAdsFactory(Provider<MyFreedomGroupAdsPresenter> provider, Provider<Toaster> provider2, Provider<FeedUiDataHolder> provider3, Provider<AdShimmerEffect> provider4, Provider<AdPlaceholderStyler> provider5, Provider<CountryManager> provider6, Provider<CompositeFlagStateResolver> provider7, Provider<LocalizedResources> provider8) {
        this.presenterProvider = provider;
        this.helperProvider = provider2;
        this.resolverProvider = provider3;
        this.formatterProvider = provider4;
        this.sessionHelperProvider = provider5;
        this.countryManagerProvider = provider6;
        this.flagStateResolverProvider = provider7;
        this.localStorageProvider = provider8;
    }

    @Override // factory.instance.InstanceFactory
    public MyFreedomAdsController newInstanceWithArguments(Object obj) {
        // A null argument also fails instanceof, so null and any other type fall through to the
        // exception without any provider being called.
        if (obj instanceof MyFreedomAdsBundle) {
            // The bundle goes first, then one get() per provider in field order. For example,
            // formatterProvider supplies the AdShimmerEffect in fifth place, after the bundle, the
            // presenter, the Toaster and the FeedUiDataHolder.
            return new MyFreedomAdsController((MyFreedomAdsBundle) obj, this.presenterProvider.get(), this.helperProvider.get(), this.resolverProvider.get(), this.formatterProvider.get(), this.sessionHelperProvider.get(), this.countryManagerProvider.get(), this.flagStateResolverProvider.get(), this.localStorageProvider.get());
        }
        // String concatenation embeds the argument's toString(), or the text null when the
        // argument is null.
        throw new IllegalArgumentException("Expected " + MyFreedomAdsBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
