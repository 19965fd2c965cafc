package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Makes a new IsCategoriesIdsActiveUseCase on every get(). The provider must yield a
 * CategoriesRepository, or the cast throws ClassCastException.
 */
public final class IsCategoriesIdsActiveUseCaseFactory implements c_2 {
    private final f_2 provider;

    public IsCategoriesIdsActiveUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static IsCategoriesIdsActiveUseCaseFactory create(f_2 provider) {
        return new IsCategoriesIdsActiveUseCaseFactory(provider);
    }

    public static IsCategoriesIdsActiveUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new IsCategoriesIdsActiveUseCase(categoriesRepository);
    }

    @Override
    public IsCategoriesIdsActiveUseCase get() {
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
