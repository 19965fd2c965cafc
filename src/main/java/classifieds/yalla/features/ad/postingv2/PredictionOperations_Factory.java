/*
 * Builds PredictionOperations objects for Dagger from five dependencies: an API manager, the
 * in-memory posting storage, the categories repository, coroutine dispatchers and a category-id
 * use case. The factory holds only providers, and nothing is resolved until get() runs. get() then
 * pulls one value from each provider and hands them to newInstance. Both static create overloads
 * build the factory, and newInstance is the one place that calls the PredictionOperations
 * constructor, so every path to an object ends there.
 */
package classifieds.yalla.features.ad.postingv2;

import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.data.api.APIManagerType;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;
import categories.CategoriesRepository;
import dispatchers.CoroutineDispatchers;

public final class PredictionOperations_Factory implements Factory<PredictionOperations> {
    /**
     * Providers are kept instead of resolved values, so every get() asks each provider again.
     * Whether that gives shared or fresh dependencies depends on how each provider is bound.
     */
    private final dagger.internal.Provider<APIManagerType> apiManagerTypeProvider;
    private final dagger.internal.Provider<PostingInMemStorage> postingStorageProvider;
    private final dagger.internal.Provider<CategoriesRepository> categoriesRepositoryProvider;
    private final dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    private final dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider;

    /**
     * Only stores the providers and requests no dependency here, so building the factory cannot
     * fail on a missing or failing binding.
     */
    public PredictionOperations_Factory(dagger.internal.Provider<APIManagerType> apiManagerTypeProvider, dagger.internal.Provider<PostingInMemStorage> postingStorageProvider, dagger.internal.Provider<CategoriesRepository> categoriesRepositoryProvider, dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider, dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
        this.apiManagerTypeProvider = apiManagerTypeProvider;
        this.postingStorageProvider = postingStorageProvider;
        this.categoriesRepositoryProvider = categoriesRepositoryProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
    }

    @Override
    public PredictionOperations get() {
        // Each call builds a new PredictionOperations. Java evaluates arguments left to right, so
        // the providers are asked in field order, from the API manager first to the category-id
        // use case last. If one throws, the later ones are not asked and no object is made.
        return newInstance(this.apiManagerTypeProvider.get(), this.postingStorageProvider.get(), this.categoriesRepositoryProvider.get(), this.coroutineDispatchersProvider.get(), this.getCategoryIdUseCaseProvider.get());
    }

    public static PredictionOperations_Factory create(dagger.internal.Provider<APIManagerType> apiManagerTypeProvider, dagger.internal.Provider<PostingInMemStorage> postingStorageProvider, dagger.internal.Provider<CategoriesRepository> categoriesRepositoryProvider, dagger.internal.Provider<CoroutineDispatchers> coroutineDispatchersProvider, dagger.internal.Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
        return new PredictionOperations_Factory(apiManagerTypeProvider, postingStorageProvider, categoriesRepositoryProvider, coroutineDispatchersProvider, getCategoryIdUseCaseProvider);
    }

    /**
     * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, because
     * the constructor stores only Dagger's own provider type.
     */
    public static PredictionOperations_Factory create(Provider<APIManagerType> apiManagerTypeProvider, Provider<PostingInMemStorage> postingStorageProvider, Provider<CategoriesRepository> categoriesRepositoryProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider, Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider) {
        return new PredictionOperations_Factory(Providers.asDaggerProvider(apiManagerTypeProvider), Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(categoriesRepositoryProvider), Providers.asDaggerProvider(coroutineDispatchersProvider), Providers.asDaggerProvider(getCategoryIdUseCaseProvider));
    }

    /**
     * Takes resolved values instead of providers, so a caller that already holds all five
     * dependencies can build the object without any provider. The argument order matches the
     * PredictionOperations constructor.
     */
    public static PredictionOperations newInstance(APIManagerType apiManagerType, PostingInMemStorage postingStorage, CategoriesRepository categoriesRepository, CoroutineDispatchers coroutineDispatchers, GetCategoryIdUseCase getCategoryIdUseCase) {
        return new PredictionOperations(apiManagerType, postingStorage, categoriesRepository, coroutineDispatchers, getCategoryIdUseCase);
    }
}
