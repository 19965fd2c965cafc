/*
 * Dagger factory that creates a FeedElementMapper from four providers, one per sub-mapper. get
 * pulls a value from each provider on every call and casts it to the mapper type the constructor
 * expects. The static create and newInstance build the factory or the mapper directly.
 */
package classifieds.yalla.promo_elements_presentation.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedElementMapper_Factory implements Factory {
    private final Provider bannersMapperProvider;
    private final Provider open_categoriesProvider;
    private final Provider promo_feedProvider;
    private final Provider promo_labelProvider;

    /**
     * The providers must arrive in newInstance's order: banners, promo labels, promo feed, open
     * categories. If two are swapped, the casts in get throw ClassCastException.
     */
    public FeedElementMapper_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        this.bannersMapperProvider = provider2;
        this.promo_labelProvider = provider22;
        this.promo_feedProvider = provider23;
        this.open_categoriesProvider = provider24;
    }

    @Override
    public FeedElementMapper get() {
        // The raw providers are cast without checks, so a wrongly bound provider fails here rather
        // than at construction.
        return newInstance((FeedElementBannersMapper) this.bannersMapperProvider.get(), (FeedElementPromoLabelsMapper) this.promo_labelProvider.get(), (FeedElementPromoFeedsMapper) this.promo_feedProvider.get(), (FeedElementOpenCategoriesMapper) this.open_categoriesProvider.get());
    }

    public static FeedElementMapper_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        return new FeedElementMapper_Factory(provider2, provider22, provider23, provider24);
    }

    public static FeedElementMapper newInstance(FeedElementBannersMapper feedElementBannersMapper, FeedElementPromoLabelsMapper feedElementPromoLabelsMapper, FeedElementPromoFeedsMapper feedElementPromoFeedsMapper, FeedElementOpenCategoriesMapper feedElementOpenCategoriesMapper) {
        return new FeedElementMapper(feedElementBannersMapper, feedElementPromoLabelsMapper, feedElementPromoFeedsMapper, feedElementOpenCategoriesMapper);
    }
}
