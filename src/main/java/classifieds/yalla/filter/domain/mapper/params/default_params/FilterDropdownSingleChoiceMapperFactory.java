/*
 * Creates FilterDropdownSingleChoiceMapper instances through Dagger's Factory interface, each
 * wrapping a FilterParamValueListMapper. The provider is stored at construction and asked for the
 * dependency again on each get(), and every get() returns a new mapper. Whether the dependency is
 * shared between mappers depends on how that provider is bound.
 */
package classifieds.yalla.filter.domain.mapper.params.default_params;

import classifieds.yalla.filter.domain.use_case.FilterParamValueListMapper;

public final class FilterDropdownSingleChoiceMapperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider useCaseProvider;

    public FilterDropdownSingleChoiceMapperFactory(dagger.internal.Provider useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterDropdownSingleChoiceMapperFactory create(dagger.internal.Provider useCaseProvider) {
        return new FilterDropdownSingleChoiceMapperFactory(useCaseProvider);
    }

    public static FilterDropdownSingleChoiceMapper newInstance(FilterParamValueListMapper filterParamValueListMapper) {
        return new FilterDropdownSingleChoiceMapper(filterParamValueListMapper);
    }

    @Override
    public FilterDropdownSingleChoiceMapper get() {
        return newInstance((FilterParamValueListMapper) this.useCaseProvider.get());
    }
}
