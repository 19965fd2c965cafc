/*
 * Creates FilterCategoryParamMapper instances through Dagger's Factory interface, each wrapping a
 * GetCategoriesFromIdsUseCase. The provider is stored at construction and asked for the use case
 * on each get(), and every get() returns a new mapper. Whether the use case is shared depends on
 * how that provider is bound.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;

public final class FilterCategoryParamMapperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider useCaseProvider;

    public FilterCategoryParamMapperFactory(dagger.internal.Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterCategoryParamMapperFactory create(dagger.internal.Provider useCaseProvider) {
        return new FilterCategoryParamMapperFactory(useCaseProvider);
    }

    public static FilterCategoryParamMapper newInstance(GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase) {
        return new FilterCategoryParamMapper(getCategoriesFromIdsUseCase);
    }

    @Override
    public FilterCategoryParamMapper get() {
        return newInstance((GetCategoriesFromIdsUseCase) this.useCaseProvider.get());
    }
}
