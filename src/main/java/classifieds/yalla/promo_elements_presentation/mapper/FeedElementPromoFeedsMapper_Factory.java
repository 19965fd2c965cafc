package classifieds.yalla.promo_elements_presentation.mapper;

import app.scope.AppCoroutineScope;
import linkparsing.DeepLinkOperations2;

import javax.inject.Provider;

import dagger.internal.Factory;


public final class FeedElementPromoFeedsMapper_Factory implements Factory {
    private final dagger.internal.Provider analyticsProvider;
    private final dagger.internal.Provider plotifyAdsProvider;
    private final dagger.internal.Provider providerField;

    /**
     * analyticsProvider feeds DeepLinkOperations2 and plotifyAdsProvider feeds the
     * AppCoroutineScope.
     */
    public FeedElementPromoFeedsMapper_Factory(dagger.internal.Provider provider2, dagger.internal.Provider plotifyAdsHelperProvider, dagger.internal.Provider provider22) {
        this.analyticsProvider = provider2;
        this.providerField = plotifyAdsHelperProvider;
        this.plotifyAdsProvider = provider22;
    }

    @Override
    public FeedElementPromoFeedsMapper get() {
        // The second provider goes to the mapper unresolved, so nothing is fetched from it here;
        // the mapper chooses when to get a value.
        return newInstance((DeepLinkOperations2) this.analyticsProvider.get(), this.providerField, (AppCoroutineScope) this.plotifyAdsProvider.get());
    }

    public static FeedElementPromoFeedsMapper_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider plotifyAdsHelperProvider, dagger.internal.Provider provider22) {
        return new FeedElementPromoFeedsMapper_Factory(provider2, plotifyAdsHelperProvider, provider22);
    }

    public static FeedElementPromoFeedsMapper newInstance(DeepLinkOperations2 deepLinkOperations2, Provider plotifyAdsHelperProvider, AppCoroutineScope appCoroutineScope) {
        return new FeedElementPromoFeedsMapper(deepLinkOperations2, plotifyAdsHelperProvider, appCoroutineScope);
    }
}
