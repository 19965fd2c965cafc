/*
 * Dagger factory for GetCategoriesFromIdsUseCase. get() pulls a CategoriesRepository from the
 * provider and passes it to newInstance, giving a new use case on each call.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCategoriesFromIdsUseCaseFactory implements Factory {
    private final Provider provider;

    public GetCategoriesFromIdsUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static GetCategoriesFromIdsUseCaseFactory create(Provider provider) {
        return new GetCategoriesFromIdsUseCaseFactory(provider);
    }

    public static GetCategoriesFromIdsUseCase newInstance(CategoriesRepository categoriesRepository) {
        return new GetCategoriesFromIdsUseCase(categoriesRepository);
    }

    @Override
    public GetCategoriesFromIdsUseCase get() {
        // A provider value that is not a CategoriesRepository throws ClassCastException here.
        return newInstance((CategoriesRepository) this.provider.get());
    }
}
