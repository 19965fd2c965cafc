package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.data.repository.FilterRepository;

import qb.c_2;
import qb.f_2;

/**
 * Each get() yields a fresh FilterGetFilterParamsUseCaseImpl wired to the repository and the list
 * sync use case.
 */
public final class FilterGetFilterParamsUseCaseFactory implements c_2 {

    private final f_2 repositoryProvider;

    private final f_2 useCaseProvider;

    public FilterGetFilterParamsUseCaseFactory(f_2 repositoryProvider, f_2 useCaseProvider) {
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterGetFilterParamsUseCaseFactory create(f_2 repositoryProvider, f_2 useCaseProvider) {
        return new FilterGetFilterParamsUseCaseFactory(repositoryProvider, useCaseProvider);
    }

    public static FilterGetFilterParamsUseCaseImpl newInstance(FilterRepository repository, FilterGetFilterParamsForListSyncUseCase useCase) {
        return new FilterGetFilterParamsUseCaseImpl(repository, useCase);
    }

    @Override
    public FilterGetFilterParamsUseCaseImpl get() {
        // useCaseProvider must supply a FilterGetFilterParamsForListSyncUseCase, or the cast
        // throws.
        return newInstance((FilterRepository) repositoryProvider.get(), (FilterGetFilterParamsForListSyncUseCase) useCaseProvider.get());
    }
}
