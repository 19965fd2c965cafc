/*
 * Dagger factory for FilterGetFilterProfileUseCaseImpl, wired from a FilterRepository provider and
 * a FilterMapper provider. Nothing is resolved until get, which pulls one value from each provider
 * and passes both to newInstance. Every get call therefore builds a separate Impl. The static
 * newInstance serves callers that already hold both dependencies.
 */
package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.data.repository.FilterRepository;
import classifieds.yalla.filter.domain.mapper.FilterMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterGetFilterProfileUseCaseFactory implements Factory {

    private final Provider repositoryProvider;

    private final Provider mapperProvider;

    public FilterGetFilterProfileUseCaseFactory(Provider repositoryProvider, Provider mapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static FilterGetFilterProfileUseCaseFactory create(Provider repositoryProvider, Provider mapperProvider) {
        return new FilterGetFilterProfileUseCaseFactory(repositoryProvider, mapperProvider);
    }

    public static FilterGetFilterProfileUseCaseImpl newInstance(FilterRepository repository, FilterMapper mapper) {
        return new FilterGetFilterProfileUseCaseImpl(repository, mapper);
    }

    @Override
    public FilterGetFilterProfileUseCaseImpl get() {
        // Casting the raw provider results is where a wrongly bound provider surfaces, as a
        // ClassCastException.
        return newInstance((FilterRepository) repositoryProvider.get(), (FilterMapper) mapperProvider.get());
    }
}
