package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;

import qb.c_2;
import qb.f_2;

/**
 * The first dependency is the FilterGetFilterParamsUseCaseContract interface, not an Impl, so any
 * binding of that contract can be supplied.
 */
public final class FilterGetFilterScreenParamsUseCaseFactory implements c_2 {

    private final f_2 useCaseProvider;

    private final f_2 categoriesProvider;

    public FilterGetFilterScreenParamsUseCaseFactory(f_2 useCaseProvider, f_2 categoriesProvider) {
        this.useCaseProvider = useCaseProvider;
        this.categoriesProvider = categoriesProvider;
    }

    public static FilterGetFilterScreenParamsUseCaseFactory create(f_2 useCaseProvider, f_2 categoriesProvider) {
        return new FilterGetFilterScreenParamsUseCaseFactory(useCaseProvider, categoriesProvider);
    }

    public static FilterGetFilterScreenParamsUseCaseImpl newInstance(FilterGetFilterParamsUseCaseContract useCase, GetFlattenBranchOfCategoriesUseCase useCase2) {
        return new FilterGetFilterScreenParamsUseCaseImpl(useCase, useCase2);
    }

    @Override
    public FilterGetFilterScreenParamsUseCaseImpl get() {
        // categoriesProvider must yield a GetFlattenBranchOfCategoriesUseCase. A wrong type fails
        // at the cast.
        return newInstance((FilterGetFilterParamsUseCaseContract) useCaseProvider.get(), (GetFlattenBranchOfCategoriesUseCase) categoriesProvider.get());
    }
}
