package classifieds.yalla.features.profile.my.business.plan;

import result.ResultHandler;
import toast.Toaster;

import app.auth.validation.AuthInputValidator;
import app.user.query.CurrentBusinessFeatures;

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

import qb.c_2;
import qb.f_2;

/**
 * Builds a new BusinessProfilePlanSelectionPresenter on each get() from eighteen suppliers. The
 * constructor and create() only store them.
 */
public final class BusinessProfilePlanSelectionPresenterFactory implements c_2 {
    private final f_2 tabRouter;
    private final f_2 appRouter;
    private final f_2 loader;
    private final f_2 pagingLoader;
    private final f_2 pagingMapper;
    private final f_2 businessOperations;
    private final f_2 userStorage;
    private final f_2 businessPlanStorage;
    private final f_2 ppvAnalytics;
    private final f_2 paymentSettings;
    private final f_2 localStorage;
    private final f_2 platformInfo;
    private final f_2 campaignStorage;
    private final f_2 campaignBuilder;
    private final f_2 settingsStore;
    private final f_2 analyticsTracker;
    private final f_2 callbackUseCase;
    private final f_2 profileAnalytics;

    public BusinessProfilePlanSelectionPresenterFactory(f_2 tabRouter, f_2 appRouter, f_2 loader, f_2 pagingLoader, f_2 pagingMapper, f_2 businessOperations, f_2 userStorage, f_2 businessPlanStorage, f_2 ppvAnalytics, f_2 paymentSettings, f_2 localStorage, f_2 platformInfo, f_2 campaignStorage, f_2 campaignBuilder, f_2 settingsStore, f_2 analyticsTracker, f_2 callbackUseCase, f_2 profileAnalytics) {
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

    public static BusinessProfilePlanSelectionPresenterFactory create(f_2 tabRouter, f_2 appRouter, f_2 loader, f_2 pagingLoader, f_2 pagingMapper, f_2 businessOperations, f_2 userStorage, f_2 businessPlanStorage, f_2 ppvAnalytics, f_2 paymentSettings, f_2 localStorage, f_2 platformInfo, f_2 campaignStorage, f_2 campaignBuilder, f_2 settingsStore, f_2 analyticsTracker, f_2 callbackUseCase, f_2 profileAnalytics) {
        return new BusinessProfilePlanSelectionPresenterFactory(tabRouter, appRouter, loader, pagingLoader, pagingMapper, businessOperations, userStorage, businessPlanStorage, ppvAnalytics, paymentSettings, localStorage, platformInfo, campaignStorage, campaignBuilder, settingsStore, analyticsTracker, callbackUseCase, profileAnalytics);
    }

    /**
     * Parameters follow the presenter constructor one to one. When adding a dependency, keep the
     * constructor, create and newInstance lists in the same order, because get() maps fields to
     * arguments by position.
     */
    public static BusinessProfilePlanSelectionPresenter newInstance(TabMenuRouter tabMenuRouter, AppRouter appRouter, BusinessProfileLoader businessProfileLoader, BusinessPlanFeedBuilder businessPlanFeedBuilder, IdentityListTransformer identityListTransformer, BusinessOperations businessOperations, UserStorage userStorage, BusinessProfileTracker businessProfileTracker, PPVAnalytics ppvAnalytics, AuthInputValidator authInputValidator, LocalizedResources localizedResources, Connectivity connectivity, CampaignStorage campaignStorage, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, ResultHandler resultHandler, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, CurrentBusinessFeatures currentBusinessFeatures) {
        BusinessProfilePlanSelectionPresenter businessProfilePlanSelectionPresenter = new BusinessProfilePlanSelectionPresenter(tabMenuRouter, appRouter, businessProfileLoader, businessPlanFeedBuilder, identityListTransformer, businessOperations, userStorage, businessProfileTracker, ppvAnalytics, authInputValidator, localizedResources, connectivity, campaignStorage, campaignBuilderOperations, toaster, resultHandler, callbackSetCallbackFormUseCase, currentBusinessFeatures);
        return businessProfilePlanSelectionPresenter;
    }

    @Override
    public BusinessProfilePlanSelectionPresenter get() {
        // Several fields supply a type other than their name suggests. loader gives the
        // BusinessProfileLoader, pagingLoader the BusinessPlanFeedBuilder and pagingMapper the
        // IdentityListTransformer. businessPlanStorage gives the BusinessProfileTracker,
        // paymentSettings the AuthInputValidator and platformInfo the Connectivity. settingsStore
        // gives the Toaster, analyticsTracker the ResultHandler and profileAnalytics the
        // CurrentBusinessFeatures. Arguments are evaluated left to right, so a throwing supplier
        // stops the later ones from being asked, and a wrong type throws ClassCastException.
        return newInstance((TabMenuRouter) this.tabRouter.get(), (AppRouter) this.appRouter.get(), (BusinessProfileLoader) this.loader.get(), (BusinessPlanFeedBuilder) this.pagingLoader.get(), (IdentityListTransformer) this.pagingMapper.get(), (BusinessOperations) this.businessOperations.get(), (UserStorage) this.userStorage.get(), (BusinessProfileTracker) this.businessPlanStorage.get(), (PPVAnalytics) this.ppvAnalytics.get(), (AuthInputValidator) this.paymentSettings.get(), (LocalizedResources) this.localStorage.get(), (Connectivity) this.platformInfo.get(), (CampaignStorage) this.campaignStorage.get(), (CampaignBuilderOperations) this.campaignBuilder.get(), (Toaster) this.settingsStore.get(), (ResultHandler) this.analyticsTracker.get(), (CallbackSetCallbackFormUseCase) this.callbackUseCase.get(), (CurrentBusinessFeatures) this.profileAnalytics.get());
    }
}
