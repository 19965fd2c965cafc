/*
 * Creates FilterDropdownMultiChoiceMapper instances through Dagger's Factory interface, each
 * wrapping a FilterParamValueListMapper. The provider is stored at construction and asked for that
 * dependency on each get(), and every get() returns a new mapper. Whether the dependency is shared
 * between mappers depends on how that provider is bound.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper;

public final class FilterDropdownMultiChoiceMapperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider useCaseProvider;

    public FilterDropdownMultiChoiceMapperFactory(dagger.internal.Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterDropdownMultiChoiceMapperFactory create(dagger.internal.Provider useCaseProvider) {
        return new FilterDropdownMultiChoiceMapperFactory(useCaseProvider);
    }

    public static FilterDropdownMultiChoiceMapper newInstance(FilterParamValueListMapper filterParamValueListMapper) {
        return new FilterDropdownMultiChoiceMapper(filterParamValueListMapper);
    }

    @Override
    public FilterDropdownMultiChoiceMapper get() {
        return newInstance((FilterParamValueListMapper) this.useCaseProvider.get());
    }
}
