package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GetDefaultChildCategoriesUseCase, a new one per get().
 */
public final class GetDefaultChildCategoriesUseCaseFactory implements c_2 {
    private final f_2 categoryRepositoryProvider;
    private final f_2 childCategoryHelperProvider;

    public GetDefaultChildCategoriesUseCaseFactory(f_2 categoryRepositoryProvider, f_2 childCategoryHelperProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.childCategoryHelperProvider = childCategoryHelperProvider;
    }

    public static GetDefaultChildCategoriesUseCaseFactory create(f_2 categoryRepositoryProvider, f_2 childCategoryHelperProvider) {
        return new GetDefaultChildCategoriesUseCaseFactory(categoryRepositoryProvider, childCategoryHelperProvider);
    }

    public static GetDefaultChildCategoriesUseCase newInstance(CategoriesRepository categoriesRepository, GetChildCategoriesUseCase getChildCategoriesUseCase) {
        return new GetDefaultChildCategoriesUseCase(categoriesRepository, getChildCategoriesUseCase);
    }

    @Override
    public GetDefaultChildCategoriesUseCase get() {
        // The repository provider must come first and the GetChildCategoriesUseCase provider
        // second. Both have the same f_2 type, so a swap in create compiles but throws
        // ClassCastException at these casts.
        return newInstance((CategoriesRepository) this.categoryRepositoryProvider.get(), (GetChildCategoriesUseCase) this.childCategoryHelperProvider.get());
    }
}
