/*
 * Creates SelectDependParamMapper instances, not a class named after this factory, through
 * Dagger's Factory interface, each wrapping a FilterParamValueMapper. The provider is kept from
 * construction and asked again on each get(), and every get() returns a new mapper.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params;

import filterparam.FilterParamValueMapper;

public final class FilterChoiceParamMapperProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider serviceProvider;

    public FilterChoiceParamMapperProvider(dagger.internal.Provider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static FilterChoiceParamMapperProvider create(dagger.internal.Provider serviceProvider) {
        return new FilterChoiceParamMapperProvider(serviceProvider);
    }

    public static SelectDependParamMapper newInstance(FilterParamValueMapper filterParamValueMapper) {
        return new SelectDependParamMapper(filterParamValueMapper);
    }

    @Override
    public SelectDependParamMapper get() {
        return newInstance((FilterParamValueMapper) this.serviceProvider.get());
    }
}
