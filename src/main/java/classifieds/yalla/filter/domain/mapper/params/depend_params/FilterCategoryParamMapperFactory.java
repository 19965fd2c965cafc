package classifieds.yalla.filter.domain.mapper.params.depend_params;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;

/**
 * Builds a FilterCategoryParamMapper around the provided GetCategoriesFromIdsUseCase, with a new
 * mapper on every get().
 */
public final class FilterCategoryParamMapperFactory implements qb.c_2 {
    private final qb.f_2 useCaseProvider;

    public FilterCategoryParamMapperFactory(qb.f_2 useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterCategoryParamMapperFactory create(qb.f_2 useCaseProvider) {
        return new FilterCategoryParamMapperFactory(useCaseProvider);
    }

    public static FilterCategoryParamMapper newInstance(GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase) {
        return new FilterCategoryParamMapper(getCategoriesFromIdsUseCase);
    }

    @Override
    public FilterCategoryParamMapper get() {
        // The provider is resolved on each call. A wrong type throws ClassCastException.
        return newInstance((GetCategoriesFromIdsUseCase) this.useCaseProvider.get());
    }
}
