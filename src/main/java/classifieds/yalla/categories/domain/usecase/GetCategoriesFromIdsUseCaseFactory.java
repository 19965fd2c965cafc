package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Makes a new GetCategoriesFromIdsUseCase on every get(). The provider must yield a
 * CategoriesRepository, or the cast throws ClassCastException.
 */
public final class GetCategoriesFromIdsUseCaseFactory implements c_2 {
    private final f_2 provider;

    public GetCategoriesFromIdsUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static GetCategoriesFromIdsUseCaseFactory create(f_2 provider) {
        return new GetCategoriesFromIdsUseCaseFactory(provider);
    }

    public static GetCategoriesFromIdsUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetCategoriesFromIdsUseCase(categoriesRepository);
    }

    @Override
    public GetCategoriesFromIdsUseCase get() {
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
