package classifieds.yalla.promo_elements_presentation.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrisaLinMapper_Factory implements Factory {
    private final Provider bannersMapperProvider;
    private final Provider open_categoriesProvider;
    private final Provider promo_feedProvider;
    private final Provider promo_labelProvider;

    /**
     * The order is banners mapper, promo labels mapper, promo feeds mapper, open categories
     * mapper. Fields are assigned in this order, not in their alphabetical declaration order, so a
     * swap fails the casts in get().
     */
    public BrisaLinMapper_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        this.bannersMapperProvider = provider2;
        this.promo_labelProvider = provider22;
        this.promo_feedProvider = provider23;
        this.open_categoriesProvider = provider24;
    }

    @Override
    public BrisaLinMapper get() {
        // Resolves the four sub-mappers afresh on each call.
        return newInstance((BrisaLinBannersMapper) this.bannersMapperProvider.get(), (BrisaLinPromoLabelsMapper) this.promo_labelProvider.get(), (BrisaLinPromoFeedsMapper) this.promo_feedProvider.get(), (BrisaLinOpenCategoriesMapper) this.open_categoriesProvider.get());
    }

    public static BrisaLinMapper_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        return new BrisaLinMapper_Factory(provider2, provider22, provider23, provider24);
    }

    public static BrisaLinMapper newInstance(BrisaLinBannersMapper brisaLinBannersMapper, BrisaLinPromoLabelsMapper brisaLinPromoLabelsMapper, BrisaLinPromoFeedsMapper brisaLinPromoFeedsMapper, BrisaLinOpenCategoriesMapper brisaLinOpenCategoriesMapper) {
        return new BrisaLinMapper(brisaLinBannersMapper, brisaLinPromoLabelsMapper, brisaLinPromoFeedsMapper, brisaLinOpenCategoriesMapper);
    }
}
