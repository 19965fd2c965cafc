/*
 * Dagger factory for GetCategoryIdUseCase, which takes a CategoriesRepository read from the single
 * provider each time get() runs.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCategoryIdUseCaseFactory implements Factory {
    private final Provider provider;

    public GetCategoryIdUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static GetCategoryIdUseCaseFactory create(Provider provider) {
        return new GetCategoryIdUseCaseFactory(provider);
    }

    public static GetCategoryIdUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetCategoryIdUseCase(categoriesRepository);
    }

    @Override
    public GetCategoryIdUseCase get() {
        // Each call builds a new use case; a non-repository provider value fails this cast.
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
