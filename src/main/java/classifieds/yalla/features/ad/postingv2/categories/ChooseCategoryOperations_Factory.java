/*
 * Builds ChooseCategoryOperations objects for Dagger from seven dependencies: the categories
 * repository, a category mapper, a CategoryStateFactory, the in-memory posting storage, coroutine
 * dispatchers and two category use cases. The constructor only stores providers. get() resolves
 * one value from each provider and passes them to newInstance, the one place that calls the
 * ChooseCategoryOperations constructor. Either create overload builds the factory, and the
 * javax.inject one wraps its arguments first. Each get() call makes a new
 * ChooseCategoryOperations, while sharing of the dependencies themselves depends on their
 * bindings.
 */
package classifieds.yalla.features.ad.postingv2.categories;

import categories.CategoriesRepository;

import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper;
import classifieds.yalla.features.ad.postingv2.categories.states.CategoryStateFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;
import dispatchers.CoroutineDispatchers;

public final class ChooseCategoryOperations_Factory implements Factory<ChooseCategoryOperations> {
    private final dagger.internal.Provider<CategoriesRepository> categoriesRepositoryProvider;
    private final dagger.internal.Provider<CategoryMapper> categoryMapperProvider;
    /**
     * Supplies the CategoryStateFactory, which is passed on as the constructor's factory argument.
     */
    private final dagger.internal.Provider<CategoryStateFactory> factoryProvider;
    private final dagger.internal.Provider<PostingInMemStorage> postingStorageProvider;
    private final dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final dagger.internal.Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider;
    private final dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider;

    /**
     * Only assigns fields and calls no provider, so a failing binding shows up at get() and not
     * when the factory is built.
     */
    public ChooseCategoryOperations_Factory(dagger.internal.Provider<CategoriesRepository> categoriesRepositoryProvider, dagger.internal.Provider<CategoryMapper> categoryMapperProvider, dagger.internal.Provider<CategoryStateFactory> factoryProvider, dagger.internal.Provider<PostingInMemStorage> postingStorageProvider, dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider, dagger.internal.Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider, dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
        this.categoriesRepositoryProvider = categoriesRepositoryProvider;
        this.categoryMapperProvider = categoryMapperProvider;
        this.factoryProvider = factoryProvider;
        this.postingStorageProvider = postingStorageProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.getFlattenBranchOfCategoriesUseCaseProvider = getFlattenBranchOfCategoriesUseCaseProvider;
        this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
    }

    @Override
    public ChooseCategoryOperations get() {
        // The providers are asked left to right in field order, from the repository first to the
        // category-id use case last. If any of them throws, the remaining ones are not called and
        // no object is returned.
        return newInstance(this.categoriesRepositoryProvider.get(), this.categoryMapperProvider.get(), this.factoryProvider.get(), this.postingStorageProvider.get(), this.coroutineDispatchersProvider.get(), this.getFlattenBranchOfCategoriesUseCaseProvider.get(), this.getCategoryIdUseCaseProvider.get());
    }

    /**
     * Takes Dagger providers as they are and returns a new factory on each call, not a cached one.
     */
    public static ChooseCategoryOperations_Factory create(dagger.internal.Provider<CategoriesRepository> categoriesRepositoryProvider, dagger.internal.Provider<CategoryMapper> categoryMapperProvider, dagger.internal.Provider<CategoryStateFactory> factoryProvider, dagger.internal.Provider<PostingInMemStorage> postingStorageProvider, dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider, dagger.internal.Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider, dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
        return new ChooseCategoryOperations_Factory(categoriesRepositoryProvider, categoryMapperProvider, factoryProvider, postingStorageProvider, coroutineDispatchersProvider, getFlattenBranchOfCategoriesUseCaseProvider, getCategoryIdUseCaseProvider);
    }

    public static ChooseCategoryOperations_Factory create(Provider<CategoriesRepository> categoriesRepositoryProvider, Provider<CategoryMapper> categoryMapperProvider, Provider<CategoryStateFactory> factoryProvider, Provider<PostingInMemStorage> postingStorageProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<GetFlattenBranchOfCategoriesUseCase> getFlattenBranchOfCategoriesUseCaseProvider, Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
        // Each javax.inject provider goes through Providers.asDaggerProvider because the
        // constructor accepts only Dagger's provider type.
        return new ChooseCategoryOperations_Factory(Providers.asDaggerProvider(categoriesRepositoryProvider), Providers.asDaggerProvider(categoryMapperProvider), Providers.asDaggerProvider(factoryProvider), Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(getFlattenBranchOfCategoriesUseCaseProvider), Providers.asDaggerProvider(getCategoryIdUseCaseProvider));
    }

    /**
     * The parameter order mirrors the ChooseCategoryOperations constructor, and since the seven
     * types all differ, a misordered call would not compile. Callers that already hold resolved
     * values can use it without providers.
     */
    public static ChooseCategoryOperations newInstance(CategoriesRepository categoriesRepository, CategoryMapper categoryMapper, CategoryStateFactory factory, PostingInMemStorage postingStorage, CoroutineDispatchers coroutineDispatchers, GetFlattenBranchOfCategoriesUseCase getFlattenBranchOfCategoriesUseCase, GetCategoryIdUseCase getCategoryIdUseCase) {
        return new ChooseCategoryOperations(categoriesRepository, categoryMapper, factory, postingStorage, coroutineDispatchers, getFlattenBranchOfCategoriesUseCase, getCategoryIdUseCase);
    }
}
