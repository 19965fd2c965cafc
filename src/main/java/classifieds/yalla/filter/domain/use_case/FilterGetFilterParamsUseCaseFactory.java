/*
 * Dagger factory that builds a FilterGetFilterParamsUseCaseImpl from a FilterRepository and a
 * FilterGetFilterParamsForListSyncUseCase. create and the constructor only keep the providers. The
 * providers are resolved in get, and every get call constructs a new Impl through newInstance.
 */
package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.data.repository.FilterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterGetFilterParamsUseCaseFactory implements Factory {

    private final Provider repositoryProvider;

    private final Provider useCaseProvider;

    public FilterGetFilterParamsUseCaseFactory(Provider repositoryProvider, Provider useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterGetFilterParamsUseCaseFactory create(Provider repositoryProvider, Provider useCaseProvider) {
        return new FilterGetFilterParamsUseCaseFactory(repositoryProvider, useCaseProvider);
    }

    public static FilterGetFilterParamsUseCaseImpl newInstance(FilterRepository repository, FilterGetFilterParamsForListSyncUseCase useCase) {
        return new FilterGetFilterParamsUseCaseImpl(repository, useCase);
    }

    @Override
    public FilterGetFilterParamsUseCaseImpl get() {
        // Java evaluates arguments left to right, so the repository provider is asked before the
        // sync use case provider; each cast fails with ClassCastException if its provider supplies
        // another type.
        return newInstance((FilterRepository) repositoryProvider.get(), (FilterGetFilterParamsForListSyncUseCase) useCaseProvider.get());
    }
}
