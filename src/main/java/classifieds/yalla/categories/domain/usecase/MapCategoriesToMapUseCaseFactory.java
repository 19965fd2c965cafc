/*
 * Dagger factory for MapCategoriesToMapUseCase, pairing a CategoriesRepository with a
 * CategoryMapBuilder, the breadth-first tree-to-map walker. get() reads both providers and hands
 * them to newInstance, building a new use case on each call.
 */
package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MapCategoriesToMapUseCaseFactory implements Factory {
    /**
     * Declared first but filled from the constructor's second argument; only the constructor's
     * order decides which provider is which.
     */
    private final Provider categoryMapBuilderProvider;
    private final Provider repositoryProvider;

    public MapCategoriesToMapUseCaseFactory(Provider repositoryProvider, Provider categoryMapBuilderProvider) {
        this.repositoryProvider = repositoryProvider;
        this.categoryMapBuilderProvider = categoryMapBuilderProvider;
    }

    public static MapCategoriesToMapUseCaseFactory create(Provider repositoryProvider, Provider categoryMapBuilderProvider) {
        return new MapCategoriesToMapUseCaseFactory(repositoryProvider, categoryMapBuilderProvider);
    }

    /**
     * CategoryMapBuilder has no fields, so one instance can serve any number of use cases.
     */
    public static MapCategoriesToMapUseCase newInstance(CategoriesRepository categoriesRepository, CategoryMapBuilder categoryMapBuilder) {
        return new MapCategoriesToMapUseCase(categoriesRepository, categoryMapBuilder);
    }

    @Override
    public MapCategoriesToMapUseCase get() {
        // The repository provider comes first and the CategoryMapBuilder provider second. A swap
        // in create compiles, since both are Provider, but throws ClassCastException at these casts.
        return newInstance((CategoriesRepository) this.repositoryProvider.get(), (CategoryMapBuilder) this.categoryMapBuilderProvider.get());
    }
}
