/*
 * Dagger factory for GetTopLevelCategoriesUseCase. get() pulls a CategoriesRepository from its
 * provider and passes it to newInstance, so every call returns a new use case.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetTopLevelCategoriesUseCaseFactory implements Factory {
    private final Provider provider;

    public GetTopLevelCategoriesUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static GetTopLevelCategoriesUseCaseFactory create(Provider provider) {
        return new GetTopLevelCategoriesUseCaseFactory(provider);
    }

    public static GetTopLevelCategoriesUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetTopLevelCategoriesUseCase(categoriesRepository);
    }

    @Override
    public GetTopLevelCategoriesUseCase get() {
        // A provider value of any other type fails this cast with ClassCastException.
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
