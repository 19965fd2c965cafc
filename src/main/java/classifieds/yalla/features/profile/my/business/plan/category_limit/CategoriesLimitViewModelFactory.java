/*
 * Supplies CategoriesLimitViewModel instances by resolving ten providers. They cover routing,
 * category limit operations, toasts, localized resources, user storage, analytics, business
 * operations, phone validation, result handling and a callback form use case. get() resolves each
 * provider, casts the value and passes all ten in a fixed order to the static createViewModel,
 * which calls the constructor. create wraps the constructor for wiring code. Only the providers
 * are held as state, and no view model is kept between calls.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit;

import toast.Toaster;

import results.ResultHandler;

import app.auth.validation.PhoneValidator;

import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase;
import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoriesLimitViewModelFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider businessOperationsProvider;
    private final Provider callbackUseCaseProvider;
    private final Provider limitsOperationsProvider;
    private final Provider phoneValidatorProvider;
    private final Provider resourcesProvider;
    private final Provider resultHandlerProvider;
    private final Provider routerProvider;
    private final Provider toasterProvider;
    private final Provider userStorageProvider;

    /**
     * The storage argument is stored as resourcesProvider and later cast to LocalizedResources.
     * The parameter order, router first and callback use case last, is the one create,
     * createViewModel and get() also use. Reordering one of them alone would put a provider in the
     * wrong field, and the cast in get() would then throw.
     */
    public CategoriesLimitViewModelFactory(Provider router, Provider limitsOperations, Provider toaster, Provider storage, Provider userStorage, Provider analytics, Provider businessOperations, Provider phoneValidator, Provider resultHandler, Provider callbackUseCase) {
        this.routerProvider = router;
        this.limitsOperationsProvider = limitsOperations;
        this.toasterProvider = toaster;
        this.resourcesProvider = storage;
        this.userStorageProvider = userStorage;
        this.analyticsProvider = analytics;
        this.businessOperationsProvider = businessOperations;
        this.phoneValidatorProvider = phoneValidator;
        this.resultHandlerProvider = resultHandler;
        this.callbackUseCaseProvider = callbackUseCase;
    }

    public static CategoriesLimitViewModelFactory create(Provider router, Provider limitsOperations, Provider toaster, Provider storage, Provider userStorage, Provider analytics, Provider businessOperations, Provider phoneValidator, Provider resultHandler, Provider callbackUseCase) {
        return new CategoriesLimitViewModelFactory(router, limitsOperations, toaster, storage, userStorage, analytics, businessOperations, phoneValidator, resultHandler, callbackUseCase);
    }

    /**
     * Lets a caller that already holds all ten dependencies build a view model without going
     * through providers.
     */
    public static CategoriesLimitViewModel createViewModel(AppRouter router, CategoriesLimitsOperations categoriesLimitsOperations, Toaster toaster, LocalizedResources storage, UserStorage userStorage, PPVAnalytics analytics, BusinessOperations businessOperations, PhoneValidator phoneValidator, ResultHandler resultHandler, CallbackSetCallbackFormUseCase callbackUseCase) {
        return new CategoriesLimitViewModel(router, categoriesLimitsOperations, toaster, storage, userStorage, analytics, businessOperations, phoneValidator, resultHandler, callbackUseCase);
    }

    @Override
    public CategoriesLimitViewModel get() {
        // Each call asks every provider again, so whether the ten dependencies are shared or fresh
        // is decided by the providers, not here. A provider returning the wrong type throws a
        // ClassCastException at this point.
        return createViewModel((AppRouter) this.routerProvider.get(), (CategoriesLimitsOperations) this.limitsOperationsProvider.get(), (Toaster) this.toasterProvider.get(), (LocalizedResources) this.resourcesProvider.get(), (UserStorage) this.userStorageProvider.get(), (PPVAnalytics) this.analyticsProvider.get(), (BusinessOperations) this.businessOperationsProvider.get(), (PhoneValidator) this.phoneValidatorProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (CallbackSetCallbackFormUseCase) this.callbackUseCaseProvider.get());
    }
}
