/*
 * Creates FilterLocationParamMapper instances through Dagger's Factory interface from two
 * dependencies, a FilterParamValueMapper and a LocationOperationsProvider. Both providers are kept
 * from construction, and each is asked once per get(), which returns a new mapper every time.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params;

import filterparam.FilterParamValueMapper;

import geoapi.LocationOperationsProvider;

public final class FilterLocationParamMapperFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider locationServiceProvider;
    private final dagger.internal.Provider serviceProvider;

    /**
     * The value-mapper provider comes first and the location provider second, the same order in
     * which get() passes their products to newInstance and on to the mapper's constructor.
     */
    public FilterLocationParamMapperFactory(dagger.internal.Provider serviceProvider, dagger.internal.Provider locationServiceProvider) {
        this.serviceProvider = serviceProvider;
        this.locationServiceProvider = locationServiceProvider;
    }

    public static FilterLocationParamMapperFactory create(dagger.internal.Provider serviceProvider, dagger.internal.Provider locationServiceProvider) {
        return new FilterLocationParamMapperFactory(serviceProvider, locationServiceProvider);
    }

    public static FilterLocationParamMapper newInstance(FilterParamValueMapper filterParamValueMapper, LocationOperationsProvider locationOperationsProvider) {
        return new FilterLocationParamMapper(filterParamValueMapper, locationOperationsProvider);
    }

    @Override
    public FilterLocationParamMapper get() {
        return newInstance((FilterParamValueMapper) this.serviceProvider.get(), (LocationOperationsProvider) this.locationServiceProvider.get());
    }
}
