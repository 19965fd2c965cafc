package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Makes a new GetOriginalCategoryChainUseCase on every get(). The provider must yield a
 * CategoriesRepository, or the cast throws ClassCastException.
 */
public final class GetOriginalCategoryChainUseCaseFactory implements c_2 {
    private final f_2 provider;

    public GetOriginalCategoryChainUseCaseFactory(f_2 provider) {
        this.provider = provider;
    }

    public static GetOriginalCategoryChainUseCaseFactory create(f_2 provider) {
        return new GetOriginalCategoryChainUseCaseFactory(provider);
    }

    public static GetOriginalCategoryChainUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetOriginalCategoryChainUseCase(categoriesRepository);
    }

    @Override
    public GetOriginalCategoryChainUseCase get() {
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
