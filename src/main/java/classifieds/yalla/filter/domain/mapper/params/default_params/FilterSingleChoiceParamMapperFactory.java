/*
 * Creates FilterSingleChoiceParamMapper instances through Dagger's Factory interface, each
 * wrapping a FilterParamValueListMapper. The provider is stored at construction and asked for the
 * dependency again on each get(), and every get() returns a new mapper. Whether the dependency is
 * shared between mappers depends on how that provider is bound.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper;

public final class FilterSingleChoiceParamMapperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider useCaseProvider;

    public FilterSingleChoiceParamMapperFactory(dagger.internal.Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterSingleChoiceParamMapperFactory create(dagger.internal.Provider useCaseProvider) {
        return new FilterSingleChoiceParamMapperFactory(useCaseProvider);
    }

    public static FilterSingleChoiceParamMapper newInstance(FilterParamValueListMapper filterParamValueListMapper) {
        return new FilterSingleChoiceParamMapper(filterParamValueListMapper);
    }

    @Override
    public FilterSingleChoiceParamMapper get() {
        return newInstance((FilterParamValueListMapper) this.useCaseProvider.get());
    }
}
