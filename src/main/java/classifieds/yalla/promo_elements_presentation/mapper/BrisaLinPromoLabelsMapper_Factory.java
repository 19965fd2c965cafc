package classifieds.yalla.promo_elements_presentation.mapper;

import X6.FeedUiDataHolder;
import j7.DeepLinkOperations2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrisaLinPromoLabelsMapper_Factory implements Factory {
    private final Provider analyticsProvider;
    private final Provider labelsProvider;

    /**
     * The first argument supplies FeedUiDataHolder and lands in labelsProvider. The second
     * supplies DeepLinkOperations2 and lands in analyticsProvider.
     */
    public BrisaLinPromoLabelsMapper_Factory(Provider provider2, Provider provider22) {
        this.labelsProvider = provider2;
        this.analyticsProvider = provider22;
    }

    @Override
    public BrisaLinPromoLabelsMapper get() {
        // Both dependencies are resolved anew on every call.
        return newInstance((FeedUiDataHolder) this.labelsProvider.get(), (DeepLinkOperations2) this.analyticsProvider.get());
    }

    public static BrisaLinPromoLabelsMapper_Factory create(Provider provider2, Provider provider22) {
        return new BrisaLinPromoLabelsMapper_Factory(provider2, provider22);
    }

    public static BrisaLinPromoLabelsMapper newInstance(FeedUiDataHolder feedUiDataHolder, DeepLinkOperations2 deepLinkOperations2) {
        return new BrisaLinPromoLabelsMapper(feedUiDataHolder, deepLinkOperations2);
    }
}
