/*
 * Dagger factory producing a FilterMapDtoUseCaseImpl from one FilterMapper. The provider is stored
 * at creation and resolved in get, which builds a new Impl per call.
 */
package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.domain.mapper.FilterMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterMapperUseCaseFactoryExtra implements Factory {

    private final Provider mapperProvider;

    public FilterMapperUseCaseFactoryExtra(Provider mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static FilterMapperUseCaseFactoryExtra create(Provider mapperProvider) {
        return new FilterMapperUseCaseFactoryExtra(mapperProvider);
    }

    public static FilterMapDtoUseCaseImpl newInstance(FilterMapper filterMapper) {
        return new FilterMapDtoUseCaseImpl(filterMapper);
    }

    @Override
    public FilterMapDtoUseCaseImpl get() {
        // Fails with ClassCastException if the provider does not supply a FilterMapper.
        return newInstance((FilterMapper) mapperProvider.get());
    }
}
