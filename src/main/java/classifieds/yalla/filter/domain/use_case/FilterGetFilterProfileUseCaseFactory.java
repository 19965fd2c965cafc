package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.data.repository.FilterRepository;
import classifieds.yalla.filter.domain.mapper.FilterMapper;

import qb.c_2;
import qb.f_2;

/**
 * Every get() builds a new FilterGetFilterProfileUseCaseImpl from one repository and one mapper.
 */
public final class FilterGetFilterProfileUseCaseFactory implements c_2 {

    private final f_2 repositoryProvider;

    private final f_2 mapperProvider;

    public FilterGetFilterProfileUseCaseFactory(f_2 repositoryProvider, f_2 mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static FilterGetFilterProfileUseCaseFactory create(f_2 repositoryProvider, f_2 mapperProvider) {
        return new FilterGetFilterProfileUseCaseFactory(repositoryProvider, mapperProvider);
    }

    public static FilterGetFilterProfileUseCaseImpl newInstance(FilterRepository repository, FilterMapper mapper) {
        return new FilterGetFilterProfileUseCaseImpl(repository, mapper);
    }

    @Override
    public FilterGetFilterProfileUseCaseImpl get() {
        // repositoryProvider and mapperProvider must yield FilterRepository and FilterMapper, or
        // the casts throw.
        return newInstance((FilterRepository) repositoryProvider.get(), (FilterMapper) mapperProvider.get());
    }
}
