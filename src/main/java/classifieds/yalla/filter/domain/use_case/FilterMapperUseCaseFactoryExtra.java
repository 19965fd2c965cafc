package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.domain.mapper.FilterMapper;

import qb.c_2;
import qb.f_2;

/**
 * get() returns a new FilterMapDtoUseCaseImpl. mapperProvider must supply a FilterMapper, or the
 * cast throws.
 */
public final class FilterMapperUseCaseFactoryExtra implements c_2 {

    private final f_2 mapperProvider;

    public FilterMapperUseCaseFactoryExtra(f_2 mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static FilterMapperUseCaseFactoryExtra create(f_2 mapperProvider) {
        return new FilterMapperUseCaseFactoryExtra(mapperProvider);
    }

    public static FilterMapDtoUseCaseImpl newInstance(FilterMapper filterMapper) {
        return new FilterMapDtoUseCaseImpl(filterMapper);
    }

    @Override
    public FilterMapDtoUseCaseImpl get() {
        return newInstance((FilterMapper) mapperProvider.get());
    }
}
