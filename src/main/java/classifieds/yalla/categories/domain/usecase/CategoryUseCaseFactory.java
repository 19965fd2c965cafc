package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a RefreshCategoriesUseCase anew on every get(). The provider must yield a
 * CategoriesRepository, or the cast throws ClassCastException.
 */
public final class CategoryUseCaseFactory implements Factory {
    private final Provider provider;

    public CategoryUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static CategoryUseCaseFactory create(Provider provider) {
        return new CategoryUseCaseFactory(provider);
    }

    public static RefreshCategoriesUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new RefreshCategoriesUseCase(categoriesRepository);
    }

    @Override
    public RefreshCategoriesUseCase get() {
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
