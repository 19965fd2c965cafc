package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a RefreshCategoriesUseCase anew on every get(). The provider must yield a
 * CategoriesRepository, or the cast throws ClassCastException.
 */
public final class CategoryUseCaseFactory implements c_2 {
    private final f_2 provider;

    public CategoryUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static CategoryUseCaseFactory create(f_2 provider) {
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
