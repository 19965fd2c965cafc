package classifieds.yalla.promo_elements_presentation.mapper;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import j7.CountryCodeProvider;

import qb.c_2;
import qb.f_2;

public final class BrisaLinOpenCategoriesMapper_Factory implements c_2 {
    /**
     * analyticsProvider supplies the CountryCodeProvider, the fourth constructor argument.
     */
    private final f_2 analyticsProvider;
    private final f_2 categoriesFromIdsProvider;
    private final f_2 categoryIdProvider;
    private final f_2 flattenBranchProvider;

    /**
     * The order is GetCategoriesFromIdsUseCase, GetCategoryIdUseCase,
     * GetFlattenBranchOfCategoriesUseCase, CountryCodeProvider. get() casts in this order, so
     * swapped providers fail at runtime.
     */
    public BrisaLinOpenCategoriesMapper_Factory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        this.categoriesFromIdsProvider = provider2;
        this.categoryIdProvider = provider22;
        this.flattenBranchProvider = provider23;
        this.analyticsProvider = provider24;
    }

    @Override
    public BrisaLinOpenCategoriesMapper get() {
        // Builds a new mapper per call, with all four dependencies resolved now.
        return newInstance((GetCategoriesFromIdsUseCase) this.categoriesFromIdsProvider.get(), (GetCategoryIdUseCase) this.categoryIdProvider.get(), (GetFlattenBranchOfCategoriesUseCase) this.flattenBranchProvider.get(), (CountryCodeProvider) this.analyticsProvider.get());
    }

    public static BrisaLinOpenCategoriesMapper_Factory create(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        return new BrisaLinOpenCategoriesMapper_Factory(provider2, provider22, provider23, provider24);
    }

    public static BrisaLinOpenCategoriesMapper newInstance(GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase, GetCategoryIdUseCase getCategoryIdUseCase, GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase, CountryCodeProvider countryCodeProvider) {
        return new BrisaLinOpenCategoriesMapper(getCategoriesFromIdsUseCase, getCategoryIdUseCase, getFlattenBranchOfCategoriesUseCase, countryCodeProvider);
    }
}
