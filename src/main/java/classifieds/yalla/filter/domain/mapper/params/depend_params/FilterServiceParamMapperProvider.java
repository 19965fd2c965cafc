/*
 * Creates ListDependParamMapper instances, not a class named after this factory, through Dagger's
 * Factory interface, each wrapping a FilterParamValueMapper. The provider is kept from
 * construction and asked again on each get(), and every get() returns a new mapper.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params;

import filterparam.FilterParamValueMapper;

public final class FilterServiceParamMapperProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider serviceProvider;

    public FilterServiceParamMapperProvider(dagger.internal.Provider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static FilterServiceParamMapperProvider create(dagger.internal.Provider serviceProvider) {
        return new FilterServiceParamMapperProvider(serviceProvider);
    }

    public static ListDependParamMapper newInstance(FilterParamValueMapper filterParamValueMapper) {
        return new ListDependParamMapper(filterParamValueMapper);
    }

    @Override
    public ListDependParamMapper get() {
        return newInstance((FilterParamValueMapper) this.serviceProvider.get());
    }
}
