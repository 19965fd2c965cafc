/*
 * Dagger factory for IsCategoriesIdsActiveUseCase, imported from the features.category use-case
 * package. get() reads a CategoriesRepository from its provider and passes it to newInstance,
 * which builds a new use case on each call.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;
import classifieds.yalla.features.category.domain.use_cases.IsCategoriesIdsActiveUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsCategoriesIdsActiveUseCaseFactory implements Factory {
    private final Provider provider;

    public IsCategoriesIdsActiveUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static IsCategoriesIdsActiveUseCaseFactory create(Provider provider) {
        return new IsCategoriesIdsActiveUseCaseFactory(provider);
    }

    public static IsCategoriesIdsActiveUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new IsCategoriesIdsActiveUseCase(categoriesRepository);
    }

    @Override
    public IsCategoriesIdsActiveUseCase get() {
        // The cast throws ClassCastException if the provider yields anything but a
        // CategoriesRepository.
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
