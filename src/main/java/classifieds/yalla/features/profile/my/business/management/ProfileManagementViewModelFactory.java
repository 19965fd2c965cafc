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

import coroutines.CoroutineDispatchers;

import promocode.PromoCodeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Builds the management view model from seventeen dependencies held as providers. None of them is
 * fetched until get is called.
 */
public final class ProfileManagementViewModelFactory implements c_2<ProfileManagementViewModel> {
    private final f_2 appRouter;
    private final f_2 businessOperations;
    private final f_2 businessProfileTracker;
    private final f_2 callbackUseCase;
    private final f_2 connectivity;
    private final f_2 coroutineDispatchers;
    private final f_2 eventBus;
    private final f_2 localizedResources;
    private final f_2 loyaltyInfoUrlFactory;
    private final f_2 phoneValidator;
    private final f_2 ppvAnalytics;
    private final f_2 profileManagementOperations;
    private final f_2 promoCodeAnalytics;
    private final f_2 reducer;
    private final f_2 resultHandler;
    private final f_2 toaster;
    private final f_2 userStorage;

    /**
     * Parameters map by position, not by field order. The first is the reducer, then tracker,
     * connectivity, business operations, management operations, router, promo analytics,
     * resources, result handler, loyalty URL factory, phone validator, user storage, callback use
     * case, toaster, PPV analytics, event bus and dispatchers. This matches provideViewModel, so a
     * new dependency must go in at the same position in both lists.
     */
    public ProfileManagementViewModelFactory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27, f_2 provider28, f_2 provider29, f_2 provider210, f_2 provider211, f_2 provider212, f_2 provider213, f_2 provider214, f_2 provider215, f_2 provider216, f_2 provider217) {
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
     * Wraps the constructor and keeps its positional order.
     */
    public static ProfileManagementViewModelFactory newInstance(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27, f_2 provider28, f_2 provider29, f_2 provider210, f_2 provider211, f_2 provider212, f_2 provider213, f_2 provider214, f_2 provider215, f_2 provider216, f_2 provider217) {
        return new ProfileManagementViewModelFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211, provider212, provider213, provider214, provider215, provider216, provider217);
    }

    /**
     * Static, so a view model can be built from ready instances without any providers.
     */
    public static ProfileManagementViewModel provideViewModel(ProfileManagementReducer profileManagementReducer, BusinessProfileTracker businessProfileTracker, Connectivity connectivity, BusinessOperations businessOperations, ProfileManagementOperations profileManagementOperations, AppRouter appRouter, PromoCodeAnalytics promoCodeAnalytics, LocalizedResources localizedResources, ResultHandler resultHandler, LoyaltyInfoUrlFactory loyaltyInfoUrlFactory, PhoneValidator phoneValidator, UserStorage userStorage, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, Toaster toaster, PPVAnalytics pPVAnalytics, EventBus eventBus, CoroutineDispatchers coroutineDispatchers) {
        return new ProfileManagementViewModel(profileManagementReducer, businessProfileTracker, connectivity, businessOperations, profileManagementOperations, appRouter, promoCodeAnalytics, localizedResources, resultHandler, loyaltyInfoUrlFactory, phoneValidator, userStorage, callbackSetCallbackFormUseCase, toaster, pPVAnalytics, eventBus, coroutineDispatchers);
    }

    @Override
    public ProfileManagementViewModel get() {
        // Every provider is asked again on each call, in the listed order. A provider bound to the
        // wrong type fails here with a ClassCastException rather than at construction.
        return provideViewModel((ProfileManagementReducer) this.reducer.get(), (BusinessProfileTracker) this.businessProfileTracker.get(), (Connectivity) this.connectivity.get(), (BusinessOperations) this.businessOperations.get(), (ProfileManagementOperations) this.profileManagementOperations.get(), (AppRouter) this.appRouter.get(), (PromoCodeAnalytics) this.promoCodeAnalytics.get(), (LocalizedResources) this.localizedResources.get(), (ResultHandler) this.resultHandler.get(), (LoyaltyInfoUrlFactory) this.loyaltyInfoUrlFactory.get(), (PhoneValidator) this.phoneValidator.get(), (UserStorage) this.userStorage.get(), (CallbackSetCallbackFormUseCase) this.callbackUseCase.get(), (Toaster) this.toaster.get(), (PPVAnalytics) this.ppvAnalytics.get(), (EventBus) this.eventBus.get(), (CoroutineDispatchers) this.coroutineDispatchers.get());
    }
}
