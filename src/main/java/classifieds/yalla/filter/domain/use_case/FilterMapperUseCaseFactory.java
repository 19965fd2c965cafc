package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.domain.mapper.FilterMapper;

import qb.c_2;
import qb.f_2;

/**
 * get() returns a new FilterMapListUseCaseImpl built from a single FilterMapper.
 */
public final class FilterMapperUseCaseFactory implements c_2 {

    private final f_2 mapperProvider;

    public FilterMapperUseCaseFactory(f_2 mapperProvider) {
        this.mapperProvider = mapperProvider;
    }

    public static FilterMapperUseCaseFactory create(f_2 mapperProvider) {
        return new FilterMapperUseCaseFactory(mapperProvider);
    }

    public static FilterMapListUseCaseImpl newInstance(FilterMapper mapper) {
        return new FilterMapListUseCaseImpl(mapper);
    }

    @Override
    public FilterMapListUseCaseImpl get() {
        return newInstance((FilterMapper) mapperProvider.get());
    }
}
