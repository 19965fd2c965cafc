package classifieds.yalla.loyalty_presentation.ui.upgrade;

import results.ResultHandler;

import providers.LoyaltyCountryManagerProvider;

import experiments.ExperimentsResolver;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import toast.Toaster;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyAddLoyaltyEventUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyDeleteLoyaltyEventUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyLevelPricesUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltySetLoyaltyLevelUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.loyalty_presentation.delegate.LoyaltyRewardsSource;
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.timer.interactor.TimerInteractor;

import di.Factory;
import di.Provider2;

/**
 * All 19 dependencies arrive as untyped Provider2 and are matched only by position. Swapping two
 * arguments still compiles and constructs, then fails with ClassCastException the first time get()
 * runs.
 */
public final class LoyaltyUpgradeLevelViewModelFactory implements Factory {
    private final Provider2 sessionProvider;
    private final Provider2 storageProvider;
    private final Provider2 cacheProvider;
    private final Provider2 preferenceProvider;
    private final Provider2 analyticsProvider;
    private final Provider2 eventBusProvider;
    private final Provider2 levelProvider;
    private final Provider2 fetcherProvider;
    private final Provider2 mapperProvider;
    private final Provider2 timerProvider;
    private final Provider2 clockProvider;
    private final Provider2 balanceUseCaseProvider;
    private final Provider2 programUseCaseProvider;
    private final Provider2 categoriesUseCaseProvider;
    private final Provider2 upgradeLevelsProvider;
    private final Provider2 levelUseCaseProvider;
    private final Provider2 statusUseCaseProvider;
    private final Provider2 flagResolverProvider;
    private final Provider2 delegateProvider;

    /**
     * Several fields are named differently from what they hold. sessionProvider supplies the
     * ScreenNavigator, storageProvider the LocalizedResources, cacheProvider the Toaster,
     * preferenceProvider the ResultHandler, levelProvider the LoyaltyCountryManagerProvider,
     * fetcherProvider the ExperimentsResolver, timerProvider the TimerInteractor, clockProvider
     * the Navigator2, programUseCaseProvider the LoyaltyDeleteLoyaltyEventUseCase,
     * categoriesUseCaseProvider the GetCategoriesFromIdsUseCase, upgradeLevelsProvider the
     * LoyaltySetLoyaltyLevelUseCase, levelUseCaseProvider the LoyaltyAddLoyaltyEventUseCase and
     * statusUseCaseProvider the LoyaltyGetLoyaltyLevelPricesUseCase.
     */
    public LoyaltyUpgradeLevelViewModelFactory(Provider2 handleProvider, Provider2 resStorageProvider, Provider2 toasterProvider, Provider2 screenResultHandlerProvider, Provider2 analyticsProvider, Provider2 eventBusProvider, Provider2 countryManagerProvider, Provider2 experimentsResolverProvider, Provider2 loyaltyMapperProvider, Provider2 timerInteractorProvider, Provider2 multiModuleRouterProvider, Provider2 balanceUseCaseProvider, Provider2 deleteLoyaltyEventUseCaseProvider, Provider2 categoriesFromIdsUseCaseProvider, Provider2 setLoyaltyLevelUseCaseProvider, Provider2 addLoyaltyEventUseCaseProvider, Provider2 levelPricesUseCaseProvider, Provider2 flagResolverProvider, Provider2 delegateProvider) {
        this.sessionProvider = handleProvider;
        this.storageProvider = resStorageProvider;
        this.cacheProvider = toasterProvider;
        this.preferenceProvider = screenResultHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.levelProvider = countryManagerProvider;
        this.fetcherProvider = experimentsResolverProvider;
        this.mapperProvider = loyaltyMapperProvider;
        this.timerProvider = timerInteractorProvider;
        this.clockProvider = multiModuleRouterProvider;
        this.balanceUseCaseProvider = balanceUseCaseProvider;
        this.programUseCaseProvider = deleteLoyaltyEventUseCaseProvider;
        this.categoriesUseCaseProvider = categoriesFromIdsUseCaseProvider;
        this.upgradeLevelsProvider = setLoyaltyLevelUseCaseProvider;
        this.levelUseCaseProvider = addLoyaltyEventUseCaseProvider;
        this.statusUseCaseProvider = levelPricesUseCaseProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.delegateProvider = delegateProvider;
    }

    public static LoyaltyUpgradeLevelViewModelFactory create(Provider2 handleProvider, Provider2 resStorageProvider, Provider2 toasterProvider, Provider2 screenResultHandlerProvider, Provider2 analyticsProvider, Provider2 eventBusProvider, Provider2 countryManagerProvider, Provider2 experimentsResolverProvider, Provider2 loyaltyMapperProvider, Provider2 timerInteractorProvider, Provider2 multiModuleRouterProvider, Provider2 balanceUseCaseProvider, Provider2 deleteLoyaltyEventUseCaseProvider, Provider2 categoriesFromIdsUseCaseProvider, Provider2 setLoyaltyLevelUseCaseProvider, Provider2 addLoyaltyEventUseCaseProvider, Provider2 levelPricesUseCaseProvider, Provider2 flagResolverProvider, Provider2 delegateProvider) {
        return new LoyaltyUpgradeLevelViewModelFactory(handleProvider, resStorageProvider, toasterProvider, screenResultHandlerProvider, analyticsProvider, eventBusProvider, countryManagerProvider, experimentsResolverProvider, loyaltyMapperProvider, timerInteractorProvider, multiModuleRouterProvider, balanceUseCaseProvider, deleteLoyaltyEventUseCaseProvider, categoriesFromIdsUseCaseProvider, setLoyaltyLevelUseCaseProvider, addLoyaltyEventUseCaseProvider, levelPricesUseCaseProvider, flagResolverProvider, delegateProvider);
    }

    public static LoyaltyUpgradeLevelViewModel newInstance(ScreenNavigator router, LocalizedResources resStorage, Toaster toaster, ResultHandler screenResultHandler, LoyaltyAnalytics analytics, EventBus eventBus, LoyaltyCountryManagerProvider countryManagerProvider, ExperimentsResolver experimentsResolver, LoyaltyMapper loyaltyMapper, TimerInteractor timerInteractor, Navigator2 multiModuleRouter, GetLoyaltyBalanceUseCase balanceUseCase, LoyaltyDeleteLoyaltyEventUseCase deleteLoyaltyEventUseCase, GetCategoriesFromIdsUseCase categoriesFromIdsUseCase, LoyaltySetLoyaltyLevelUseCase setLoyaltyLevelUseCase, LoyaltyAddLoyaltyEventUseCase addLoyaltyEventUseCase, LoyaltyGetLoyaltyLevelPricesUseCase levelPricesUseCase, CompositeFlagStateResolver flagResolver, LoyaltyRewardsSource rewardsItemsDelegate) {
        return new LoyaltyUpgradeLevelViewModel(router, resStorage, toaster, screenResultHandler, analytics, eventBus, countryManagerProvider, experimentsResolver, loyaltyMapper, timerInteractor, multiModuleRouter, balanceUseCase, deleteLoyaltyEventUseCase, categoriesFromIdsUseCase, setLoyaltyLevelUseCase, addLoyaltyEventUseCase, levelPricesUseCase, flagResolver, rewardsItemsDelegate);
    }

    @Override
    public LoyaltyUpgradeLevelViewModel get() {
        // Each call builds a new view model, calling get() once on every provider. The cast order
        // must follow the newInstance parameter order.
        return newInstance((ScreenNavigator)sessionProvider.get(), (LocalizedResources)storageProvider.get(), (Toaster)cacheProvider.get(), (ResultHandler)preferenceProvider.get(), (LoyaltyAnalytics)analyticsProvider.get(), (EventBus)eventBusProvider.get(), (LoyaltyCountryManagerProvider)levelProvider.get(), (ExperimentsResolver)fetcherProvider.get(), (LoyaltyMapper)mapperProvider.get(), (TimerInteractor)timerProvider.get(), (Navigator2)clockProvider.get(), (GetLoyaltyBalanceUseCase)balanceUseCaseProvider.get(), (LoyaltyDeleteLoyaltyEventUseCase)programUseCaseProvider.get(), (GetCategoriesFromIdsUseCase)categoriesUseCaseProvider.get(), (LoyaltySetLoyaltyLevelUseCase)upgradeLevelsProvider.get(), (LoyaltyAddLoyaltyEventUseCase)levelUseCaseProvider.get(), (LoyaltyGetLoyaltyLevelPricesUseCase)statusUseCaseProvider.get(), (CompositeFlagStateResolver)flagResolverProvider.get(), (LoyaltyRewardsSource)delegateProvider.get());
    }
}
