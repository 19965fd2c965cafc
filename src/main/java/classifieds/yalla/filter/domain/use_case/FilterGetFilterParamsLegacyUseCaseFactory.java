/*
 * Dagger factory that builds a FilterGetFilterParamsLegacyUseCaseImpl from a FilterRepository and
 * a FilterMapper. The two providers are only stored at construction and are resolved in get, which
 * hands the results to newInstance. Each get call therefore asks both providers again and
 * constructs a new Impl. newInstance lets other generated code build the same object from
 * dependencies it has already resolved.
 */
package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.data.repository.FilterRepository;
import classifieds.yalla.filter.domain.mapper.FilterMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterGetFilterParamsLegacyUseCaseFactory implements Factory {

    private final Provider repositoryProvider;

    private final Provider mapperProvider;

    public FilterGetFilterParamsLegacyUseCaseFactory(Provider repositoryProvider, Provider mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static FilterGetFilterParamsLegacyUseCaseFactory create(Provider repositoryProvider, Provider mapperProvider) {
        return new FilterGetFilterParamsLegacyUseCaseFactory(repositoryProvider, mapperProvider);
    }

    public static FilterGetFilterParamsLegacyUseCaseImpl newInstance(FilterRepository repository, FilterMapper mapper) {
        return new FilterGetFilterParamsLegacyUseCaseImpl(repository, mapper);
    }

    @Override
    public FilterGetFilterParamsLegacyUseCaseImpl get() {
        // The providers are raw, so these casts are the only type check; a provider bound to
        // another type fails here with ClassCastException.
        return newInstance((FilterRepository) repositoryProvider.get(), (FilterMapper) mapperProvider.get());
    }
}
