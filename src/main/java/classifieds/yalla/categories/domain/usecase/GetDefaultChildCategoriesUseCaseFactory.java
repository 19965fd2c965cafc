/*
 * Dagger factory for GetDefaultChildCategoriesUseCase, which needs a CategoriesRepository and a
 * GetChildCategoriesUseCase. create and the constructor store the two providers. Each get() reads
 * them and builds a new use case through newInstance.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetDefaultChildCategoriesUseCaseFactory implements Factory {
    private final Provider categoryRepositoryProvider;
    private final Provider childCategoryHelperProvider;

    public GetDefaultChildCategoriesUseCaseFactory(Provider categoryRepositoryProvider, Provider childCategoryHelperProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.childCategoryHelperProvider = childCategoryHelperProvider;
    }

    /**
     * Keeps the constructor's argument order, with the repository provider first.
     */
    public static GetDefaultChildCategoriesUseCaseFactory create(Provider categoryRepositoryProvider, Provider childCategoryHelperProvider) {
        return new GetDefaultChildCategoriesUseCaseFactory(categoryRepositoryProvider, childCategoryHelperProvider);
    }

    /**
     * Callers that already hold both objects can call this directly and skip the providers.
     */
    public static GetDefaultChildCategoriesUseCase newInstance(CategoriesRepository categoriesRepository, GetChildCategoriesUseCase getChildCategoriesUseCase) {
        return new GetDefaultChildCategoriesUseCase(categoriesRepository, getChildCategoriesUseCase);
    }

    @Override
    public GetDefaultChildCategoriesUseCase get() {
        // The repository provider must come first and the GetChildCategoriesUseCase provider
        // second. Both have the same Provider type, so a swap in create compiles but throws
        // ClassCastException at these casts.
        return newInstance((CategoriesRepository) this.categoryRepositoryProvider.get(), (GetChildCategoriesUseCase) this.childCategoryHelperProvider.get());
    }
}
