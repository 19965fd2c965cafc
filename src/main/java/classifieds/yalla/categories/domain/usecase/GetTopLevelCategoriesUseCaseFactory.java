package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Makes a new GetTopLevelCategoriesUseCase on every get(). The provider must yield a
 * CategoriesRepository, or the cast throws ClassCastException.
 */
public final class GetTopLevelCategoriesUseCaseFactory implements c_2 {
    private final f_2 provider;

    public GetTopLevelCategoriesUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static GetTopLevelCategoriesUseCaseFactory create(f_2 provider) {
        return new GetTopLevelCategoriesUseCaseFactory(provider);
    }

    public static GetTopLevelCategoriesUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetTopLevelCategoriesUseCase(categoriesRepository);
    }

    @Override
    public GetTopLevelCategoriesUseCase get() {
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
