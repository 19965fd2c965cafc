/*
 * Dagger factory that builds a FilterGetFilterScreenParamsUseCaseImpl from the filter params
 * contract and a GetFlattenBranchOfCategoriesUseCase. The providers are stored by create and
 * resolved only in get, which passes them to newInstance for a new Impl on each call.
 */
package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterGetFilterScreenParamsUseCaseFactory implements Factory {

    private final Provider useCaseProvider;

    private final Provider categoriesProvider;

    public FilterGetFilterScreenParamsUseCaseFactory(Provider useCaseProvider, Provider categoriesProvider) {
        this.useCaseProvider = useCaseProvider;
        this.categoriesProvider = categoriesProvider;
    }

    public static FilterGetFilterScreenParamsUseCaseFactory create(Provider useCaseProvider, Provider categoriesProvider) {
        return new FilterGetFilterScreenParamsUseCaseFactory(useCaseProvider, categoriesProvider);
    }

    /**
     * Argument order matters: the params contract comes first and the categories use case second,
     * matching the order of the providers given to create.
     */
    public static FilterGetFilterScreenParamsUseCaseImpl newInstance(FilterGetFilterParamsUseCaseContract useCase, GetFlattenBranchOfCategoriesUseCase useCase2) {
        return new FilterGetFilterScreenParamsUseCaseImpl(useCase, useCase2);
    }

    @Override
    public FilterGetFilterScreenParamsUseCaseImpl get() {
        // If the two providers were swapped at create, both casts here would fail with
        // ClassCastException rather than at construction.
        return newInstance((FilterGetFilterParamsUseCaseContract) useCaseProvider.get(), (GetFlattenBranchOfCategoriesUseCase) categoriesProvider.get());
    }
}
