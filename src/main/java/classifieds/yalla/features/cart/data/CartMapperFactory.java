package classifieds.yalla.features.cart.data;

import ad.renderer.FeedUiDataHolder;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

public final class CartMapperFactory implements c_2 {
    private final f_2 adMapperProvider;
    private final f_2 cacheProvider;
    private final f_2 flagResolverProvider;
    private final f_2 settingsProvider;
    private final f_2 storageProvider;

    /**
     * Parameter order differs from field order: storage, cache, adMapper, flagResolver, settings.
     * Callers of create must keep this order, because get casts each provider's value by position.
     */
    public CartMapperFactory(f_2 storageProvider, f_2 cacheProvider, f_2 adMapperProvider, f_2 flagResolverProvider, f_2 settingsProvider) {
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.adMapperProvider = adMapperProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CartMapperFactory create(f_2 storageProvider, f_2 cacheProvider, f_2 adMapperProvider, f_2 flagResolverProvider, f_2 settingsProvider) {
        return new CartMapperFactory(storageProvider, cacheProvider, adMapperProvider, flagResolverProvider, settingsProvider);
    }

    /**
     * Static, so a mapper can be built from ready instances without going through providers.
     */
    public static CartMapper newCartMapper(LocalizedResources localizedResources, CurrencyCatalog currencyCatalog, AdMapper adMapper, CompositeFlagStateResolver compositeFlagStateResolver, FeedUiDataHolder feedUiDataHolder) {
        return new CartMapper(localizedResources, currencyCatalog, adMapper, compositeFlagStateResolver, feedUiDataHolder);
    }

    @Override
    public CartMapper get() {
        // storageProvider must yield LocalizedResources, cacheProvider a CurrencyCatalog and
        // settingsProvider a FeedUiDataHolder. A mismatch throws ClassCastException here.
        return newCartMapper((LocalizedResources) storageProvider.get(), (CurrencyCatalog) cacheProvider.get(), (AdMapper) adMapperProvider.get(), (CompositeFlagStateResolver) flagResolverProvider.get(), (FeedUiDataHolder) settingsProvider.get());
    }
}
