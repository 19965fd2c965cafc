/*
 * Creates FilterDropdownFromToParamMapper instances through Dagger's Factory interface, each
 * wrapping a FilterParamValueListMapper. The provider is stored at construction and asked for that
 * dependency on each get(), and every get() returns a new mapper. Whether the dependency is shared
 * between mappers depends on how that provider is bound.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper;

public final class FilterDropdownFromToParamMapperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider useCaseProvider;

    public FilterDropdownFromToParamMapperFactory(dagger.internal.Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterDropdownFromToParamMapperFactory create(dagger.internal.Provider useCaseProvider) {
        return new FilterDropdownFromToParamMapperFactory(useCaseProvider);
    }

    public static FilterDropdownFromToParamMapper newInstance(FilterParamValueListMapper filterParamValueListMapper) {
        return new FilterDropdownFromToParamMapper(filterParamValueListMapper);
    }

    @Override
    public FilterDropdownFromToParamMapper get() {
        return newInstance((FilterParamValueListMapper) this.useCaseProvider.get());
    }
}
