/*
 * Builds BusinessProfilePlanSelectionPresenter from eighteen suppliers kept in fields. The
 * constructor and create only store them. get() resolves every supplier in field order, casts each
 * result and hands the list to newInstance, which forwards it unchanged to the presenter
 * constructor. Fields are matched to parameters purely by position, so the order of the field
 * list, the get() argument list and the newInstance parameters must stay aligned.
 */
package classifieds.yalla.features.profile.my.business.plan;

import results.ResultHandler;
import toast.Toaster;

import app.auth.validation.AuthInputValidator;
import dispatchers.CoroutineDispatchers;

import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase;
import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignStorage;
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker;
import classifieds.yalla.features.profile.my.business.plan.paging.BusinessPlanFeedBuilder;
import classifieds.yalla.features.profile.my.business.plan.paging.BusinessProfileLoader;
import classifieds.yalla.features.profile.my.business.plan.paging.IdentityListTransformer;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessProfilePlanSelectionPresenterFactory implements Factory {
    /**
     * tabRouter yields the TabMenuRouter and appRouter the AppRouter; they are the first and
     * second presenter arguments, so two separate routers are injected.
     */
    private final Provider tabRouter;
    private final Provider appRouter;
    private final Provider loader;
    private final Provider pagingLoader;
    private final Provider pagingMapper;
    /**
     * businessOperations supplies the BusinessOperations, the same type the greeting and reducer
     * factories inject; whether they share an instance depends on the supplier passed in.
     */
    private final Provider businessOperations;
    private final Provider userStorage;
    private final Provider businessPlanStorage;
    private final Provider ppvAnalytics;
    private final Provider paymentSettings;
    private final Provider localStorage;
    private final Provider platformInfo;
    /**
     * campaignStorage and campaignBuilder supply the CampaignStorage and
     * CampaignBuilderOperations, the thirteenth and fourteenth presenter arguments.
     */
    private final Provider campaignStorage;
    private final Provider campaignBuilder;
    private final Provider settingsStore;
    private final Provider analyticsTracker;
    /**
     * Yields the CallbackSetCallbackFormUseCase, the seventeenth argument.
     */
    private final Provider callbackUseCase;
    private final Provider profileAnalytics;

    /**
     * Every parameter has the same raw Provider type, so swapping two arguments still compiles.
     * The swap only shows up at get() as a ClassCastException, or not at all if both suppliers
     * return compatible types.
     */
    public BusinessProfilePlanSelectionPresenterFactory(Provider tabRouter, Provider appRouter, Provider loader, Provider pagingLoader, Provider pagingMapper, Provider businessOperations, Provider userStorage, Provider businessPlanStorage, Provider ppvAnalytics, Provider paymentSettings, Provider localStorage, Provider platformInfo, Provider campaignStorage, Provider campaignBuilder, Provider settingsStore, Provider analyticsTracker, Provider callbackUseCase, Provider profileAnalytics) {
        this.tabRouter = tabRouter;
        this.appRouter = appRouter;
        this.loader = loader;
        this.pagingLoader = pagingLoader;
        this.pagingMapper = pagingMapper;
        this.businessOperations = businessOperations;
        this.userStorage = userStorage;
        this.businessPlanStorage = businessPlanStorage;
        this.ppvAnalytics = ppvAnalytics;
        this.paymentSettings = paymentSettings;
        this.localStorage = localStorage;
        this.platformInfo = platformInfo;
        this.campaignStorage = campaignStorage;
        this.campaignBuilder = campaignBuilder;
        this.settingsStore = settingsStore;
        this.analyticsTracker = analyticsTracker;
        this.callbackUseCase = callbackUseCase;
        this.profileAnalytics = profileAnalytics;
    }

    /**
     * Wraps the constructor with the same eighteen suppliers in the same order and resolves none
     * of them.
     */
    public static BusinessProfilePlanSelectionPresenterFactory create(Provider tabRouter, Provider appRouter, Provider loader, Provider pagingLoader, Provider pagingMapper, Provider businessOperations, Provider userStorage, Provider businessPlanStorage, Provider ppvAnalytics, Provider paymentSettings, Provider localStorage, Provider platformInfo, Provider campaignStorage, Provider campaignBuilder, Provider settingsStore, Provider analyticsTracker, Provider callbackUseCase, Provider profileAnalytics) {
        return new BusinessProfilePlanSelectionPresenterFactory(tabRouter, appRouter, loader, pagingLoader, pagingMapper, businessOperations, userStorage, businessPlanStorage, ppvAnalytics, paymentSettings, localStorage, platformInfo, campaignStorage, campaignBuilder, settingsStore, analyticsTracker, callbackUseCase, profileAnalytics);
    }

    /**
     * Passes its eighteen arguments unchanged to the presenter constructor. The last parameter
     * takes the CoroutineDispatchers, and a caller can use this to build the presenter with
     * hand-made dependencies.
     */
    public static BusinessProfilePlanSelectionPresenter newInstance(TabMenuRouter tabMenuRouter, AppRouter appRouter, BusinessProfileLoader businessProfileLoader, BusinessPlanFeedBuilder businessPlanFeedBuilder, IdentityListTransformer identityListTransformer, BusinessOperations businessOperations, UserStorage userStorage, BusinessProfileTracker businessProfileTracker, PPVAnalytics ppvAnalytics, AuthInputValidator authInputValidator, LocalizedResources localizedResources, Connectivity connectivity, CampaignStorage campaignStorage, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, ResultHandler resultHandler, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, CoroutineDispatchers currentBusinessFeatures) {
        return new BusinessProfilePlanSelectionPresenter(tabMenuRouter, appRouter, businessProfileLoader, businessPlanFeedBuilder, identityListTransformer, businessOperations, userStorage, businessProfileTracker, ppvAnalytics, authInputValidator, localizedResources, connectivity, campaignStorage, campaignBuilderOperations, toaster, resultHandler, callbackSetCallbackFormUseCase, currentBusinessFeatures);
    }

    /**
     * ppvAnalytics, userStorage, localStorage and callbackUseCase supply the types of the same
     * name. Every call resolves all eighteen suppliers again and returns a new presenter.
     */
    @Override
    public BusinessProfilePlanSelectionPresenter get() {
        // Several fields supply a type other than their name suggests. loader gives the
        // BusinessProfileLoader, pagingLoader the BusinessPlanFeedBuilder and pagingMapper the
        // IdentityListTransformer. businessPlanStorage gives the BusinessProfileTracker,
        // paymentSettings the AuthInputValidator and platformInfo the Connectivity. settingsStore
        // gives the Toaster, analyticsTracker the ResultHandler and profileAnalytics the
        // CoroutineDispatchers. Arguments are evaluated left to right, so a throwing supplier
        // stops the later ones from being asked, and a wrong type throws ClassCastException.
        return newInstance((TabMenuRouter) this.tabRouter.get(), (AppRouter) this.appRouter.get(), (BusinessProfileLoader) this.loader.get(), (BusinessPlanFeedBuilder) this.pagingLoader.get(), (IdentityListTransformer) this.pagingMapper.get(), (BusinessOperations) this.businessOperations.get(), (UserStorage) this.userStorage.get(), (BusinessProfileTracker) this.businessPlanStorage.get(), (PPVAnalytics) this.ppvAnalytics.get(), (AuthInputValidator) this.paymentSettings.get(), (LocalizedResources) this.localStorage.get(), (Connectivity) this.platformInfo.get(), (CampaignStorage) this.campaignStorage.get(), (CampaignBuilderOperations) this.campaignBuilder.get(), (Toaster) this.settingsStore.get(), (ResultHandler) this.analyticsTracker.get(), (CallbackSetCallbackFormUseCase) this.callbackUseCase.get(), (CoroutineDispatchers) this.profileAnalytics.get());
    }
}
