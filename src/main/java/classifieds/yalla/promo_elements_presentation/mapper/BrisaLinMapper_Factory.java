package classifieds.yalla.promo_elements_presentation.mapper;

import qb.c_2;
import qb.f_2;

public final class BrisaLinMapper_Factory implements c_2 {
    private final f_2 bannersMapperProvider;
    private final f_2 open_categoriesProvider;
    private final f_2 promo_feedProvider;
    private final f_2 promo_labelProvider;

    /**
     * The order is banners mapper, promo labels mapper, promo feeds mapper, open categories
     * mapper. Fields are assigned in this order, not in their alphabetical declaration order, so a
     * swap fails the casts in get().
     */
    public BrisaLinMapper_Factory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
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

    public static BrisaLinMapper_Factory create(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        return new BrisaLinMapper_Factory(provider2, provider22, provider23, provider24);
    }

    public static BrisaLinMapper newInstance(BrisaLinBannersMapper brisaLinBannersMapper, BrisaLinPromoLabelsMapper brisaLinPromoLabelsMapper, BrisaLinPromoFeedsMapper brisaLinPromoFeedsMapper, BrisaLinOpenCategoriesMapper brisaLinOpenCategoriesMapper) {
        return new BrisaLinMapper(brisaLinBannersMapper, brisaLinPromoLabelsMapper, brisaLinPromoFeedsMapper, brisaLinOpenCategoriesMapper);
    }
}
