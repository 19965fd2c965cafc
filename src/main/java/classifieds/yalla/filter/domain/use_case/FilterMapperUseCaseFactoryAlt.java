package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.domain.mapper.FilterMapper;

import qb.c_2;
import qb.f_2;

/**
 * Produces FilterMapListNoFlagUseCaseImpl. It takes the same mapper input as
 * FilterMapperUseCaseFactory but builds a different class.
 */
public final class FilterMapperUseCaseFactoryAlt implements c_2 {

    private final f_2 mapperProvider;

    public FilterMapperUseCaseFactoryAlt(f_2 mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static FilterMapperUseCaseFactoryAlt create(f_2 mapperProvider) {
        return new FilterMapperUseCaseFactoryAlt(mapperProvider);
    }

    public static FilterMapListNoFlagUseCaseImpl newInstance(FilterMapper mapper) {
        return new FilterMapListNoFlagUseCaseImpl(mapper);
    }

    @Override
    public FilterMapListNoFlagUseCaseImpl get() {
        return newInstance((FilterMapper) mapperProvider.get());
    }
}
