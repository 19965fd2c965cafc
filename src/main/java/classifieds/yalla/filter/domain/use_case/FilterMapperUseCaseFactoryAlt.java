/*
 * Dagger factory producing a FilterMapListNoFlagUseCaseImpl from a single FilterMapper. get
 * resolves the mapper provider on each call and builds a new Impl through newInstance.
 */
package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.domain.mapper.FilterMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterMapperUseCaseFactoryAlt implements Factory {

    private final Provider mapperProvider;

    public FilterMapperUseCaseFactoryAlt(Provider mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static FilterMapperUseCaseFactoryAlt create(Provider mapperProvider) {
        return new FilterMapperUseCaseFactoryAlt(mapperProvider);
    }

    public static FilterMapListNoFlagUseCaseImpl newInstance(FilterMapper mapper) {
        return new FilterMapListNoFlagUseCaseImpl(mapper);
    }

    @Override
    public FilterMapListNoFlagUseCaseImpl get() {
        // A provider bound to another type fails at this cast.
        return newInstance((FilterMapper) mapperProvider.get());
    }
}
