package classifieds.yalla.categories.domain.usecase;

import categories.CategoriesRepository;

import qb.c_2;
import qb.f_2;

/**
 * Builds a MapCategoriesToMapUseCase, a new one per get().
 */
public final class MapCategoriesToMapUseCaseFactory implements c_2 {
    private final f_2 categoryMapBuilderProvider;
    private final f_2 repositoryProvider;

    public MapCategoriesToMapUseCaseFactory(f_2 repositoryProvider, f_2 categoryMapBuilderProvider) {
        this.repositoryProvider = repositoryProvider;
        this.categoryMapBuilderProvider = categoryMapBuilderProvider;
    }

    public static MapCategoriesToMapUseCaseFactory create(f_2 repositoryProvider, f_2 categoryMapBuilderProvider) {
        return new MapCategoriesToMapUseCaseFactory(repositoryProvider, categoryMapBuilderProvider);
    }

    public static MapCategoriesToMapUseCase newInstance(CategoriesRepository categoriesRepository, CategoryMapBuilder categoryMapBuilder) {
        return new MapCategoriesToMapUseCase(categoriesRepository, categoryMapBuilder);
    }

    @Override
    public MapCategoriesToMapUseCase get() {
        // The repository provider comes first and the CategoryMapBuilder provider second. A swap
        // in create compiles, since both are f_2, but throws ClassCastException at these casts.
        return newInstance((CategoriesRepository) this.repositoryProvider.get(), (CategoryMapBuilder) this.categoryMapBuilderProvider.get());
    }
}
