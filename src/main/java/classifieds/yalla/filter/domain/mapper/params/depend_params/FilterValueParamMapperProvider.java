/*
 * Creates CurrencyDependParamMapper instances, not a class named after this factory, through
 * Dagger's Factory interface, each wrapping a FilterParamValueMapper. The provider is kept from
 * construction and asked again on each get(), and every get() returns a new mapper.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params;

import filterparam.FilterParamValueMapper;

public final class FilterValueParamMapperProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider serviceProvider;

    public FilterValueParamMapperProvider(dagger.internal.Provider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static FilterValueParamMapperProvider create(dagger.internal.Provider serviceProvider) {
        return new FilterValueParamMapperProvider(serviceProvider);
    }

    public static CurrencyDependParamMapper newInstance(FilterParamValueMapper filterParamValueMapper) {
        return new CurrencyDependParamMapper(filterParamValueMapper);
    }

    @Override
    public CurrencyDependParamMapper get() {
        return newInstance((FilterParamValueMapper) this.serviceProvider.get());
    }
}
