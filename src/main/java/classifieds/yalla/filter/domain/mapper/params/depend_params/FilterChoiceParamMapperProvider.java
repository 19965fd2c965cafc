package classifieds.yalla.filter.domain.mapper.params.depend_params;

import filterparam.FilterParamValueMapper;

/**
 * Despite the class name, this produces a SelectDependParamMapper wrapping the provided
 * FilterParamValueMapper.
 */
public final class FilterChoiceParamMapperProvider implements qb.c_2 {
    private final qb.f_2 serviceProvider;

    public FilterChoiceParamMapperProvider(qb.f_2 serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static FilterChoiceParamMapperProvider create(qb.f_2 serviceProvider) {
        return new FilterChoiceParamMapperProvider(serviceProvider);
    }

    public static SelectDependParamMapper newInstance(FilterParamValueMapper filterParamValueMapper) {
        return new SelectDependParamMapper(filterParamValueMapper);
    }

    @Override
    public SelectDependParamMapper get() {
        // The provider is resolved on each call, and a new mapper is returned. A wrong type throws
        // ClassCastException.
        return newInstance((FilterParamValueMapper) this.serviceProvider.get());
    }
}
