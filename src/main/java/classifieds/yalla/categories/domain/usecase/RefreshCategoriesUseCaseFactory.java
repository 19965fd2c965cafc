/*
 * Dagger factory for RefreshCategoriesUseCase. create stores a provider of CategoriesRepository,
 * and each get() asks it for a repository and builds a new use case through newInstance, which
 * callers can also use directly.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RefreshCategoriesUseCaseFactory implements Factory {
    private final Provider provider;

    public RefreshCategoriesUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static RefreshCategoriesUseCaseFactory create(Provider provider) {
        return new RefreshCategoriesUseCaseFactory(provider);
    }

    public static RefreshCategoriesUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new RefreshCategoriesUseCase(categoriesRepository);
    }

    @Override
    public RefreshCategoriesUseCase get() {
        // The value from the raw provider is cast, so a value that is not a CategoriesRepository
        // throws a ClassCastException.
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
