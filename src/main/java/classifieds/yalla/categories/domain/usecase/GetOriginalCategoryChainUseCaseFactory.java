/*
 * Dagger factory for GetOriginalCategoryChainUseCase. get() reads a CategoriesRepository from its
 * one provider and hands it to newInstance, which returns a new use case each time.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetOriginalCategoryChainUseCaseFactory implements Factory {
    private final Provider provider;

    public GetOriginalCategoryChainUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static GetOriginalCategoryChainUseCaseFactory create(Provider provider) {
        return new GetOriginalCategoryChainUseCaseFactory(provider);
    }

    public static GetOriginalCategoryChainUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetOriginalCategoryChainUseCase(categoriesRepository);
    }

    @Override
    public GetOriginalCategoryChainUseCase get() {
        // The provider value is cast, so any type other than CategoriesRepository throws
        // ClassCastException.
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
