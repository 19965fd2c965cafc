/*
 * Dagger factory that assembles a ProfileManagementViewModel from seventeen injected dependencies.
 * The constructor stores one Provider per dependency. get() pulls a value from each provider,
 * casts it to the expected type and hands the seventeen results to provideViewModel, which calls
 * the view model constructor. newInstance and provideViewModel are static, so callers can create
 * the factory or build the view model without an existing factory instance.
 */
package classifieds.yalla.features.profile.my.business.management;

import results.ResultHandler;

import app.auth.validation.PhoneValidator;

import toast.Toaster;

import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory;
import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker;
import classifieds.yalla.features.profile.my.business.management.data.ProfileManagementOperations;
import classifieds.yalla.features.profile.my.business.management.reducer.ProfileManagementReducer;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import promocode.PromoCodeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileManagementViewModelFactory implements Factory<ProfileManagementViewModel> {
    /**
     * Fields are declared alphabetically but filled by position in the constructor, so the
     * declaration order says nothing about which argument feeds which field.
     */
    private final Provider appRouter;
    private final Provider businessOperations;
    private final Provider businessProfileTracker;
    private final Provider callbackUseCase;
    private final Provider connectivity;
    private final Provider coroutineDispatchers;
    private final Provider eventBus;
    private final Provider localizedResources;
    private final Provider loyaltyInfoUrlFactory;
    private final Provider phoneValidator;
    private final Provider ppvAnalytics;
    private final Provider profileManagementOperations;
    private final Provider promoCodeAnalytics;
    private final Provider reducer;
    private final Provider resultHandler;
    private final Provider toaster;
    private final Provider userStorage;

    /**
     * Argument positions are fixed. The reducer comes first, then tracker, connectivity, business
     * operations, management operations, router, promo code analytics, localized resources, result
     * handler, loyalty URL factory, phone validator, user storage, callback use case, toaster, PPV
     * analytics and event bus, with dispatchers last. All parameters are raw Provider types, so
     * passing them in a different order still compiles and only fails with a ClassCastException
     * inside get().
     */
    public ProfileManagementViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213, Provider provider214, Provider provider215, Provider provider216, Provider provider217) {
        this.reducer = provider2;
        this.businessProfileTracker = provider22;
        this.connectivity = provider23;
        this.businessOperations = provider24;
        this.profileManagementOperations = provider25;
        this.appRouter = provider26;
        this.promoCodeAnalytics = provider27;
        this.localizedResources = provider28;
        this.resultHandler = provider29;
        this.loyaltyInfoUrlFactory = provider210;
        this.phoneValidator = provider211;
        this.userStorage = provider212;
        this.callbackUseCase = provider213;
        this.toaster = provider214;
        this.ppvAnalytics = provider215;
        this.eventBus = provider216;
        this.coroutineDispatchers = provider217;
    }

    /**
     * Static equivalent of the constructor, taking the seventeen providers in the same positions.
     */
    public static ProfileManagementViewModelFactory newInstance(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27, Provider provider28, Provider provider29, Provider provider210, Provider provider211, Provider provider212, Provider provider213, Provider provider214, Provider provider215, Provider provider216, Provider provider217) {
        return new ProfileManagementViewModelFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211, provider212, provider213, provider214, provider215, provider216, provider217);
    }

    /**
     * Argument order here matches the ProfileManagementViewModel constructor one to one, and get()
     * relies on the same order. Keep all three in step when a dependency is added or removed.
     */
    public static ProfileManagementViewModel provideViewModel(ProfileManagementReducer profileManagementReducer, BusinessProfileTracker businessProfileTracker, Connectivity connectivity, BusinessOperations businessOperations, ProfileManagementOperations profileManagementOperations, AppRouter appRouter, PromoCodeAnalytics promoCodeAnalytics, LocalizedResources localizedResources, ResultHandler resultHandler, LoyaltyInfoUrlFactory loyaltyInfoUrlFactory, PhoneValidator phoneValidator, UserStorage userStorage, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, Toaster toaster, PPVAnalytics pPVAnalytics, EventBus eventBus, CoroutineDispatchers coroutineDispatchers) {
        return new ProfileManagementViewModel(profileManagementReducer, businessProfileTracker, connectivity, businessOperations, profileManagementOperations, appRouter, promoCodeAnalytics, localizedResources, resultHandler, loyaltyInfoUrlFactory, phoneValidator, userStorage, callbackSetCallbackFormUseCase, toaster, pPVAnalytics, eventBus, coroutineDispatchers);
    }

    @Override
    public ProfileManagementViewModel get() {
        // Each call asks every provider once, in constructor order, and builds a fresh view model.
        // Whether the dependencies themselves are new or shared depends on each provider. A
        // provider that returns the wrong type throws ClassCastException at its cast, before the
        // view model is created.
        return provideViewModel((ProfileManagementReducer) this.reducer.get(), (BusinessProfileTracker) this.businessProfileTracker.get(), (Connectivity) this.connectivity.get(), (BusinessOperations) this.businessOperations.get(), (ProfileManagementOperations) this.profileManagementOperations.get(), (AppRouter) this.appRouter.get(), (PromoCodeAnalytics) this.promoCodeAnalytics.get(), (LocalizedResources) this.localizedResources.get(), (ResultHandler) this.resultHandler.get(), (LoyaltyInfoUrlFactory) this.loyaltyInfoUrlFactory.get(), (PhoneValidator) this.phoneValidator.get(), (UserStorage) this.userStorage.get(), (CallbackSetCallbackFormUseCase) this.callbackUseCase.get(), (Toaster) this.toaster.get(), (PPVAnalytics) this.ppvAnalytics.get(), (EventBus) this.eventBus.get(), (CoroutineDispatchers) this.coroutineDispatchers.get());
    }
}
