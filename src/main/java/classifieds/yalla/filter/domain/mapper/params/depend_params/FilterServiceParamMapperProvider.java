package classifieds.yalla.filter.domain.mapper.params.depend_params;

import filterparam.FilterParamValueMapper;

/**
 * Despite the class name, this produces a ListDependParamMapper wrapping the provided
 * FilterParamValueMapper.
 */
public final class FilterServiceParamMapperProvider implements qb.c_2 {
    private final qb.f_2 serviceProvider;

    public FilterServiceParamMapperProvider(qb.f_2 serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static FilterServiceParamMapperProvider create(qb.f_2 serviceProvider) {
        return new FilterServiceParamMapperProvider(serviceProvider);
    }

    public static ListDependParamMapper newInstance(FilterParamValueMapper filterParamValueMapper) {
        return new ListDependParamMapper(filterParamValueMapper);
    }

    @Override
    public ListDependParamMapper get() {
        // The provider is resolved on each call, and a new mapper is returned. A wrong type throws
        // ClassCastException.
        return newInstance((FilterParamValueMapper) this.serviceProvider.get());
    }
}
