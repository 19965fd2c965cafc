package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Makes a new GetCategoryIdUseCase on every get(). The provider must yield a CategoriesRepository,
 * or the cast throws.
 */
public final class GetCategoryIdUseCaseFactory implements c_2 {
    private final f_2 provider;

    public GetCategoryIdUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static GetCategoryIdUseCaseFactory create(f_2 provider) {
        return new GetCategoryIdUseCaseFactory(provider);
    }

    public static GetCategoryIdUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetCategoryIdUseCase(categoriesRepository);
    }

    @Override
    public GetCategoryIdUseCase get() {
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
