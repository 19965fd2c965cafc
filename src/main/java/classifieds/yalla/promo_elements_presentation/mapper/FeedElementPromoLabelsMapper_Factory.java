/*
 * Supplies FeedElementPromoLabelsMapper instances for dependency injection. create stores two
 * providers in a new factory, and get resolves both and passes them to newInstance, which calls
 * the mapper constructor. Each get call builds a separate mapper.
 */
package classifieds.yalla.promo_elements_presentation.mapper;

import ad.renderer.FeedUiDataHolder;
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedElementPromoLabelsMapper_Factory implements Factory {
    private final Provider analyticsProvider;
    private final Provider labelsProvider;

    /**
     * The first argument supplies FeedUiDataHolder and lands in labelsProvider. The second
     * supplies DeepLinkOperations and lands in analyticsProvider.
     */
    public FeedElementPromoLabelsMapper_Factory(Provider provider2, Provider provider22) {
        this.labelsProvider = provider2;
        this.analyticsProvider = provider22;
    }

    @Override
    public FeedElementPromoLabelsMapper get() {
        // Both dependencies are resolved anew on every call.
        return newInstance((FeedUiDataHolder) this.labelsProvider.get(), (DeepLinkOperations) this.analyticsProvider.get());
    }

    public static FeedElementPromoLabelsMapper_Factory create(Provider provider2, Provider provider22) {
        return new FeedElementPromoLabelsMapper_Factory(provider2, provider22);
    }

    /**
     * newInstance uses no factory state, so it can build a mapper from values already in hand. Its
     * arguments follow the mapper constructor's order: the data holder first, then the deep-link
     * operations.
     */
    public static FeedElementPromoLabelsMapper newInstance(FeedUiDataHolder feedUiDataHolder, DeepLinkOperations deepLinkOperations2) {
        return new FeedElementPromoLabelsMapper(feedUiDataHolder, deepLinkOperations2);
    }
}
