package classifieds.yalla.promo_elements_presentation.delegate;

import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase;
import classifieds.yalla.promo_elements.domain.use_case.GetBrisaLinByIdUseCase;
import classifieds.yalla.promo_elements.domain.use_case.GetBrisaLinUseCase;
import classifieds.yalla.promo_elements_presentation.mapper.BrisaLinMapper;
import analytics.CategoryAnalytics;
import app.analytics2.BannerAnalytics;
import app.analytics2.PromoTileAnalytics;
import app.analytics2.PromoFeedAnalytics;
import app.navigation.Navigator2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrisaLinDelegateImpl_Factory implements Factory {
    private final Provider analyticsProvider;
    /**
     * eventsProvider supplies CategoryAnalytics, the eighth constructor argument.
     */
    private final Provider eventsProvider;
    private final Provider brisaLinMapperProvider;
    private final Provider feedsAnalyticsProvider;
    private final Provider getCategoryChainUseCaseProvider;
    private final Provider navigatorProvider;
    private final Provider promoAnalyticsProvider;
    /**
     * useCaseProvider holds the by-id use case and useCaseProvider_ holds the plain one. The
     * trailing underscore is the only thing that tells them apart.
     */
    private final Provider useCaseProvider;
    private final Provider useCaseProvider_;

    /**
     * The argument order fixes each dependency: 1 GetBrisaLinByIdUseCase, 2
     * BrisaLinMapper, 3 GetCategoryChainUseCase, 4 BannerAnalytics, 5 PromoTileAnalytics, 6
     * PromoFeedAnalytics, 7 GetBrisaLinUseCase, 8 CategoryAnalytics, 9 Navigator2. A swap
     * still compiles and only fails at the casts in get().
     */
    public BrisaLinDelegateImpl_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        this.useCaseProvider = provider2;
        this.brisaLinMapperProvider = provider22;
        this.getCategoryChainUseCaseProvider = provider23;
        this.analyticsProvider = provider24;
        this.promoAnalyticsProvider = provider25;
        this.feedsAnalyticsProvider = provider26;
        this.useCaseProvider_ = provider27;
        this.eventsProvider = provider28;
        this.navigatorProvider = provider29;
    }

    @Override
    public BrisaLinDelegateImpl get() {
        // Every call resolves all nine providers and builds a new BrisaLinDelegateImpl.
        return newInstance((GetBrisaLinByIdUseCase) this.useCaseProvider.get(), (BrisaLinMapper) this.brisaLinMapperProvider.get(), (GetCategoryChainUseCase) this.getCategoryChainUseCaseProvider.get(), (BannerAnalytics) this.analyticsProvider.get(), (PromoTileAnalytics) this.promoAnalyticsProvider.get(), (PromoFeedAnalytics) this.feedsAnalyticsProvider.get(), (GetBrisaLinUseCase) this.useCaseProvider_.get(), (CategoryAnalytics) this.eventsProvider.get(), (Navigator2) this.navigatorProvider.get());
    }

    public static BrisaLinDelegateImpl_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        return new BrisaLinDelegateImpl_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29);
    }

    public static BrisaLinDelegateImpl newInstance(GetBrisaLinByIdUseCase getBrisaLinByIdUseCase, BrisaLinMapper brisaLinMapper, GetCategoryChainUseCase getCategoryChainUseCase, BannerAnalytics bannerAnalytics, PromoTileAnalytics promoAnalytics, PromoFeedAnalytics promoFeedAnalytics, GetBrisaLinUseCase getBrisaLinUseCase, CategoryAnalytics categoryAnalytics, Navigator2 navigator2) {
        return new BrisaLinDelegateImpl(getBrisaLinByIdUseCase, brisaLinMapper, getCategoryChainUseCase, bannerAnalytics, promoAnalytics, promoFeedAnalytics, getBrisaLinUseCase, categoryAnalytics, navigator2);
    }
}
