/*
 * Supplies CategoriesLimitsReduceInteractor to dagger from three providers: a
 * CategoriesRepository, a GetCategoryIdUseCase and a ResStorage. get() reads each once per call,
 * in that order, and passes them through provideInteractor to the constructor. Each call therefore
 * returns a new interactor.
 */
package classifieds.yalla.features.profile.cart.limits;

import categories.CategoriesRepository;

import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.translations.data.local.ResStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Positions {@link CategoriesRepository} as the first argument and then calls
 * {@link #provideInteractor(CategoriesRepository, GetCategoryIdUseCase, ResStorage)}
 * passing arguments in given order.
 */
public final class CategoriesLimitsReduceInteractorFactory implements Factory<CategoriesLimitsReduceInteractor> {
    /**
     * limitsSourceProvider supplies the CategoriesRepository, which goes first.
     */
    private final Provider<CategoriesRepository> limitsSourceProvider;

    /**
     * getCategoryIdUseCaseProvider supplies the GetCategoryIdUseCase, passed second.
     */
    private final Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider;

    /**
     * storageProvider supplies the ResStorage, passed last.
     */
    private final Provider<ResStorage> storageProvider;

    public CategoriesLimitsReduceInteractorFactory(
        final Provider<CategoriesRepository> limitsSourceProvider,
        final Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider,
        final Provider<ResStorage> storageProvider) {

        super();
        this.limitsSourceProvider = limitsSourceProvider;
        this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
        this.storageProvider = storageProvider;
    }

    public static CategoriesLimitsReduceInteractorFactory create(
        final Provider<CategoriesRepository> limitsSourceProvider,
        final Provider<GetCategoryIdUseCase> getCategoryIdUseCaseProvider,
        final Provider<ResStorage> storageProvider) {

        return new CategoriesLimitsReduceInteractorFactory(limitsSourceProvider, getCategoryIdUseCaseProvider, storageProvider);
    }

    /**
     * Static builder from plain values. The CategoriesRepository parameter is named interactor
     * here and goes first to the constructor, followed by the use case and resourcesStorage.
     */
    public static CategoriesLimitsReduceInteractor provideInteractor(
        final CategoriesRepository interactor, final GetCategoryIdUseCase getCategoryIdUseCase,
        final ResStorage resourcesStorage) {

        return new CategoriesLimitsReduceInteractor(interactor, getCategoryIdUseCase, resourcesStorage);
    }

    @Override
    public CategoriesLimitsReduceInteractor get() {
        // Providers are read in field order on every call, with nothing cached between calls.
        return provideInteractor(
            limitsSourceProvider.get(),
            getCategoryIdUseCaseProvider.get(),
            storageProvider.get()
        );
    }
}
