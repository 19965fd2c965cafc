/*
 * Assembles a CartMapper for dagger from five providers. get() resolves each one, casts it to the
 * type CartMapper's constructor expects and passes the results through the static newCartMapper.
 * The constructor takes the providers in a different order from the field declarations, so the
 * assignments in the constructor decide which provider fills which argument.
 */
package classifieds.yalla.features.cart.data;

import ad.renderer.FeedUiDataHolder;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartMapperFactory implements Factory {
    private final Provider adMapperProvider;
    private final Provider cacheProvider;
    private final Provider flagResolverProvider;
    private final Provider settingsProvider;
    private final Provider storageProvider;

    /**
     * The argument order is storage, cache, ad mapper, flag resolver, settings. create() and its
     * callers must keep this order, since every parameter has the same raw Provider type and a
     * swapped pair compiles without complaint.
     */
    public CartMapperFactory(Provider storageProvider, Provider cacheProvider, Provider adMapperProvider, Provider flagResolverProvider, Provider settingsProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.adMapperProvider = adMapperProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CartMapperFactory create(Provider storageProvider, Provider cacheProvider, Provider adMapperProvider, Provider flagResolverProvider, Provider settingsProvider) {
        return new CartMapperFactory(storageProvider, cacheProvider, adMapperProvider, flagResolverProvider, settingsProvider);
    }

    /**
     * Builds the mapper straight from already-resolved dependencies, with no provider lookup, so
     * it can be used without dagger.
     */
    public static CartMapper newCartMapper(ResourceStorage localizedResources, CurrencyCatalog currencyCatalog, AdMapper adMapper, CompositeFlagStateResolver compositeFlagStateResolver, FeedUiDataHolder feedUiDataHolder) {
        return new CartMapper(localizedResources, currencyCatalog, adMapper, compositeFlagStateResolver, feedUiDataHolder);
    }

    @Override
    public CartMapper get() {
        // storageProvider must yield ResourceStorage, cacheProvider a CurrencyCatalog and
        // settingsProvider a FeedUiDataHolder. A mismatch throws ClassCastException here.
        return newCartMapper((ResourceStorage) storageProvider.get(), (CurrencyCatalog) cacheProvider.get(), (AdMapper) adMapperProvider.get(), (CompositeFlagStateResolver) flagResolverProvider.get(), (FeedUiDataHolder) settingsProvider.get());
    }
}
