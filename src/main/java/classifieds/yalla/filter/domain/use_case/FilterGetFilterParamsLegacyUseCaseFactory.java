package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.data.repository.FilterRepository;
import classifieds.yalla.filter.domain.mapper.FilterMapper;

import qb.c_2;
import qb.f_2;

/**
 * Every get() builds a new FilterGetFilterParamsLegacyUseCaseImpl. Nothing is cached here.
 */
public final class FilterGetFilterParamsLegacyUseCaseFactory implements c_2 {

    private final f_2 repositoryProvider;

    private final f_2 mapperProvider;

    public FilterGetFilterParamsLegacyUseCaseFactory(f_2 repositoryProvider, f_2 mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static FilterGetFilterParamsLegacyUseCaseFactory create(f_2 repositoryProvider, f_2 mapperProvider) {
        return new FilterGetFilterParamsLegacyUseCaseFactory(repositoryProvider, mapperProvider);
    }

    public static FilterGetFilterParamsLegacyUseCaseImpl newInstance(FilterRepository repository, FilterMapper mapper) {
        return new FilterGetFilterParamsLegacyUseCaseImpl(repository, mapper);
    }

    @Override
    public FilterGetFilterParamsLegacyUseCaseImpl get() {
        // Both provided values are cast, so a provider of the wrong type throws ClassCastException
        // at get() time.
        return newInstance((FilterRepository) repositoryProvider.get(), (FilterMapper) mapperProvider.get());
    }
}
