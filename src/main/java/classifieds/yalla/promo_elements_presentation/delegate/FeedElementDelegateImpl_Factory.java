/*
 * Supplies FeedElementDelegateImpl objects through Dagger's Factory interface. The nine Providers
 * passed to the constructor or to create are kept in final fields, and the constructor assignments
 * decide which dependency each field holds. On each call, get() takes one object from every
 * provider, casts it to the type newInstance expects and passes them on in constructor order.
 * newInstance can also be called directly with ready dependencies, which skips the providers.
 * Between calls, the only shared state is the set of provider references.
 */
package classifieds.yalla.promo_elements_presentation.delegate;

import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase;
import classifieds.yalla.promo_elements.domain.use_case.GetFeedElementByIdUseCase;
import classifieds.yalla.promo_elements.domain.use_case.GetFeedElementUseCase;
import classifieds.yalla.promo_elements_presentation.mapper.FeedElementMapper;
import analytics.CategoryAnalytics;
import app.analytics2.BannerAnalytics;
import app.analytics2.PromoTileAnalytics;
import app.analytics2.PromoFeedAnalytics;
import app.navigation.MultiModuleRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements the raw Factory type, so only the explicit casts in get() check that each provider
 * returns the right object, not generics.
 */
public final class FeedElementDelegateImpl_Factory implements Factory {
    /**
     * analyticsProvider supplies BannerAnalytics, the fourth argument; here the field names do not
     * name the types they hold.
     */
    private final Provider analyticsProvider;
    /**
     * eventsProvider supplies CategoryAnalytics, the eighth constructor argument.
     */
    private final Provider eventsProvider;
    private final Provider feedElementMapperProvider;
    /**
     * feedsAnalyticsProvider holds PromoFeedAnalytics, the sixth argument, and
     * promoAnalyticsProvider holds PromoTileAnalytics, the fifth.
     */
    private final Provider feedsAnalyticsProvider;
    private final Provider getCategoryChainUseCaseProvider;
    /**
     * navigatorProvider supplies the MultiModuleRouter, the last of the nine arguments.
     */
    private final Provider navigatorProvider;
    private final Provider promoAnalyticsProvider;
    /**
     * useCaseProvider holds the by-id use case and useCaseProvider_ holds the plain one. The
     * trailing underscore is the only thing that tells them apart.
     */
    private final Provider useCaseProvider;
    private final Provider useCaseProvider_;

    /**
     * The argument order fixes each dependency: 1 GetFeedElementByIdUseCase, 2
     * FeedElementMapper, 3 GetCategoryChainUseCase, 4 BannerAnalytics, 5 PromoTileAnalytics, 6
     * PromoFeedAnalytics, 7 GetFeedElementUseCase, 8 CategoryAnalytics, 9 MultiModuleRouter. A swap
     * still compiles and only fails at the casts in get().
     */
    public FeedElementDelegateImpl_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        // Each field takes its position from the constructor argument order, not from the
        // alphabetical order of the declarations above.
        this.useCaseProvider = provider2;
        this.feedElementMapperProvider = provider22;
        this.getCategoryChainUseCaseProvider = provider23;
        this.analyticsProvider = provider24;
        this.promoAnalyticsProvider = provider25;
        this.feedsAnalyticsProvider = provider26;
        this.useCaseProvider_ = provider27;
        this.eventsProvider = provider28;
        this.navigatorProvider = provider29;
    }

    /**
     * A provider that returns the wrong type throws ClassCastException in this method, before any
     * FeedElementDelegateImpl is built.
     */
    @Override
    public FeedElementDelegateImpl get() {
        // Every call resolves all nine providers and builds a new FeedElementDelegateImpl.
        return newInstance((GetFeedElementByIdUseCase) this.useCaseProvider.get(), (FeedElementMapper) this.feedElementMapperProvider.get(), (GetCategoryChainUseCase) this.getCategoryChainUseCaseProvider.get(), (BannerAnalytics) this.analyticsProvider.get(), (PromoTileAnalytics) this.promoAnalyticsProvider.get(), (PromoFeedAnalytics) this.feedsAnalyticsProvider.get(), (GetFeedElementUseCase) this.useCaseProvider_.get(), (CategoryAnalytics) this.eventsProvider.get(), (MultiModuleRouter) this.navigatorProvider.get());
    }

    /**
     * Forwards to the constructor unchanged, so the same nine-position order applies to callers of
     * create.
     */
    public static FeedElementDelegateImpl_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29) {
        return new FeedElementDelegateImpl_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29);
    }

    /**
     * Parameters map one to one, in the same order, onto the FeedElementDelegateImpl constructor;
     * get() relies on this method, so changing its signature changes both paths.
     */
    public static FeedElementDelegateImpl newInstance(GetFeedElementByIdUseCase getFeedElementByIdUseCase, FeedElementMapper feedElementMapper, GetCategoryChainUseCase getCategoryChainUseCase, BannerAnalytics bannerAnalytics, PromoTileAnalytics promoAnalytics, PromoFeedAnalytics promoFeedAnalytics, GetFeedElementUseCase getFeedElementUseCase, CategoryAnalytics categoryAnalytics, MultiModuleRouter multiModuleRouter) {
        return new FeedElementDelegateImpl(getFeedElementByIdUseCase, feedElementMapper, getCategoryChainUseCase, bannerAnalytics, promoAnalytics, promoFeedAnalytics, getFeedElementUseCase, categoryAnalytics, multiModuleRouter);
    }
}
