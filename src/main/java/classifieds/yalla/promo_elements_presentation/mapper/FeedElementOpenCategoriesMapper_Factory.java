/*
 * Supplies FeedElementOpenCategoriesMapper through Dagger's Factory. The constructor keeps four
 * Providers. get() resolves them in constructor order, casts each to its use case type or to
 * CountryCodeProvider, and passes them to newInstance. create is a static wrapper around the
 * constructor, and newInstance builds the mapper straight from ready dependencies. Each get()
 * yields a separate mapper, and each mapper creates its own countCache.
 */
package classifieds.yalla.promo_elements_presentation.mapper;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import countrycode.CountryCodeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedElementOpenCategoriesMapper_Factory implements Factory {
    /**
     * analyticsProvider supplies the CountryCodeProvider, the fourth constructor argument.
     */
    private final Provider analyticsProvider;
    /**
     * categoriesFromIdsProvider supplies GetCategoriesFromIdsUseCase, the first argument, which
     * the mapper uses to load the trade category by id.
     */
    private final Provider categoriesFromIdsProvider;
    /**
     * categoryIdProvider supplies GetCategoryIdUseCase, the second argument.
     */
    private final Provider categoryIdProvider;
    /**
     * flattenBranchProvider supplies GetFlattenBranchOfCategoriesUseCase, the third argument,
     * which gives the mapper its category branch.
     */
    private final Provider flattenBranchProvider;

    /**
     * The order is GetCategoriesFromIdsUseCase, GetCategoryIdUseCase,
     * GetFlattenBranchOfCategoriesUseCase, CountryCodeProvider. get() casts in this order, so
     * swapped providers fail at runtime.
     */
    public FeedElementOpenCategoriesMapper_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        this.categoriesFromIdsProvider = provider2;
        this.categoryIdProvider = provider22;
        this.flattenBranchProvider = provider23;
        this.analyticsProvider = provider24;
    }

    /**
     * A provider that returns the wrong type throws ClassCastException here, before the mapper is
     * built.
     */
    @Override
    public FeedElementOpenCategoriesMapper get() {
        // Builds a new mapper per call, with all four dependencies resolved now.
        return newInstance((GetCategoriesFromIdsUseCase) this.categoriesFromIdsProvider.get(), (GetCategoryIdUseCase) this.categoryIdProvider.get(), (GetFlattenBranchOfCategoriesUseCase) this.flattenBranchProvider.get(), (CountryCodeProvider) this.analyticsProvider.get());
    }

    public static FeedElementOpenCategoriesMapper_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        return new FeedElementOpenCategoriesMapper_Factory(provider2, provider22, provider23, provider24);
    }

    /**
     * Parameters map by position onto the mapper constructor; get() goes through this method as
     * well.
     */
    public static FeedElementOpenCategoriesMapper newInstance(GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase, GetCategoryIdUseCase getCategoryIdUseCase, GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase, CountryCodeProvider countryCodeProvider) {
        return new FeedElementOpenCategoriesMapper(getCategoriesFromIdsUseCase, getCategoryIdUseCase, getFlattenBranchOfCategoriesUseCase, countryCodeProvider);
    }
}
