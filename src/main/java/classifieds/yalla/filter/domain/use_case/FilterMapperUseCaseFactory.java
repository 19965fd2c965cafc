/*
 * Dagger factory that builds a FilterMapListUseCaseImpl around one FilterMapper. The mapper
 * provider is resolved only in get, which constructs a new Impl each time.
 */
package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.domain.mapper.FilterMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterMapperUseCaseFactory implements Factory {

    private final Provider mapperProvider;

    public FilterMapperUseCaseFactory(Provider mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static FilterMapperUseCaseFactory create(Provider mapperProvider) {
        return new FilterMapperUseCaseFactory(mapperProvider);
    }

    public static FilterMapListUseCaseImpl newInstance(FilterMapper mapper) {
        return new FilterMapListUseCaseImpl(mapper);
    }

    @Override
    public FilterMapListUseCaseImpl get() {
        // The cast is the only type check on the raw provider.
        return newInstance((FilterMapper) mapperProvider.get());
    }
}
