/*
 * Builds a LoyaltyUpgradeLevelViewModel for Dagger from nineteen stored providers. The constructor
 * and create take them in one fixed order and store each in a field. get() resolves every field in
 * that same order, casts each result to the type newInstance expects and passes them by position,
 * and newInstance calls the view model constructor. Each get() therefore constructs a new view
 * model. The three signatures, the fields and the casts in get() must change together when a
 * dependency is added or removed.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade;

import results.ResultHandler;

import loyalty.LoyaltyCountryManagerProvider;

import experiments.ExperimentsResolver;

import app.navigation.MultiModuleRouter;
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

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * All 19 dependencies arrive as untyped Provider and are matched only by position. Swapping two
 * arguments still compiles and constructs, then fails with ClassCastException the first time get()
 * runs.
 */
public final class LoyaltyUpgradeLevelViewModelFactory implements Factory {
    private final Provider sessionProvider;
    private final Provider storageProvider;
    private final Provider cacheProvider;
    private final Provider preferenceProvider;
    /**
     * Supplies the LoyaltyAnalytics.
     */
    private final Provider analyticsProvider;
    /**
     * Supplies the EventBus.
     */
    private final Provider eventBusProvider;
    private final Provider levelProvider;
    private final Provider fetcherProvider;
    /**
     * Supplies the LoyaltyMapper passed as loyaltyMapper.
     */
    private final Provider mapperProvider;
    private final Provider timerProvider;
    private final Provider clockProvider;
    /**
     * Supplies the GetLoyaltyBalanceUseCase.
     */
    private final Provider balanceUseCaseProvider;
    private final Provider programUseCaseProvider;
    private final Provider categoriesUseCaseProvider;
    private final Provider upgradeLevelsProvider;
    private final Provider levelUseCaseProvider;
    private final Provider statusUseCaseProvider;
    /**
     * Supplies the CompositeFlagStateResolver.
     */
    private final Provider flagResolverProvider;
    /**
     * Supplies the LoyaltyRewardsSource, which the view model receives as rewardsItemsDelegate.
     */
    private final Provider delegateProvider;

    /**
     * Several fields are named differently from what they hold. sessionProvider supplies the
     * ScreenNavigator, storageProvider the LocalizedResources, cacheProvider the Toaster,
     * preferenceProvider the ResultHandler, levelProvider the LoyaltyCountryManagerProvider,
     * fetcherProvider the ExperimentsResolver, timerProvider the TimerInteractor, clockProvider
     * the MultiModuleRouter, programUseCaseProvider the LoyaltyDeleteLoyaltyEventUseCase,
     * categoriesUseCaseProvider the GetCategoriesFromIdsUseCase, upgradeLevelsProvider the
     * LoyaltySetLoyaltyLevelUseCase, levelUseCaseProvider the LoyaltyAddLoyaltyEventUseCase and
     * statusUseCaseProvider the LoyaltyGetLoyaltyLevelPricesUseCase.
     */
    public LoyaltyUpgradeLevelViewModelFactory(Provider handleProvider, Provider resStorageProvider, Provider toasterProvider, Provider screenResultHandlerProvider, Provider analyticsProvider, Provider eventBusProvider, Provider countryManagerProvider, Provider experimentsResolverProvider, Provider loyaltyMapperProvider, Provider timerInteractorProvider, Provider multiModuleRouterProvider, Provider balanceUseCaseProvider, Provider deleteLoyaltyEventUseCaseProvider, Provider categoriesFromIdsUseCaseProvider, Provider setLoyaltyLevelUseCaseProvider, Provider addLoyaltyEventUseCaseProvider, Provider levelPricesUseCaseProvider, Provider flagResolverProvider, Provider delegateProvider) {
        // Assignments follow parameter order, not field names. For example, toasterProvider, the
        // third parameter, is stored in cacheProvider and read third in get() as a Toaster.
        // Reordering only one of these places makes get() cast the wrong object.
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
        // multiModuleRouterProvider is stored in clockProvider, and get() casts it to
        // MultiModuleRouter as the eleventh argument, separate from the ScreenNavigator in first
        // place.
        this.clockProvider = multiModuleRouterProvider;
        // balanceUseCaseProvider keeps its own name and is the twelfth argument in every
        // signature.
        this.balanceUseCaseProvider = balanceUseCaseProvider;
        this.programUseCaseProvider = deleteLoyaltyEventUseCaseProvider;
        this.categoriesUseCaseProvider = categoriesFromIdsUseCaseProvider;
        this.upgradeLevelsProvider = setLoyaltyLevelUseCaseProvider;
        this.levelUseCaseProvider = addLoyaltyEventUseCaseProvider;
        this.statusUseCaseProvider = levelPricesUseCaseProvider;
        this.flagResolverProvider = flagResolverProvider;
        // delegateProvider comes last, so get() resolves it last and never reaches it when any
        // earlier provider throws.
        this.delegateProvider = delegateProvider;
    }

    /**
     * Static entry point equal to the constructor; it takes the same nineteen providers in the
     * same order.
     */
    public static LoyaltyUpgradeLevelViewModelFactory create(Provider handleProvider, Provider resStorageProvider, Provider toasterProvider, Provider screenResultHandlerProvider, Provider analyticsProvider, Provider eventBusProvider, Provider countryManagerProvider, Provider experimentsResolverProvider, Provider loyaltyMapperProvider, Provider timerInteractorProvider, Provider multiModuleRouterProvider, Provider balanceUseCaseProvider, Provider deleteLoyaltyEventUseCaseProvider, Provider categoriesFromIdsUseCaseProvider, Provider setLoyaltyLevelUseCaseProvider, Provider addLoyaltyEventUseCaseProvider, Provider levelPricesUseCaseProvider, Provider flagResolverProvider, Provider delegateProvider) {
        return new LoyaltyUpgradeLevelViewModelFactory(handleProvider, resStorageProvider, toasterProvider, screenResultHandlerProvider, analyticsProvider, eventBusProvider, countryManagerProvider, experimentsResolverProvider, loyaltyMapperProvider, timerInteractorProvider, multiModuleRouterProvider, balanceUseCaseProvider, deleteLoyaltyEventUseCaseProvider, categoriesFromIdsUseCaseProvider, setLoyaltyLevelUseCaseProvider, addLoyaltyEventUseCaseProvider, levelPricesUseCaseProvider, flagResolverProvider, delegateProvider);
    }

    /**
     * Bypasses all providers. Its parameters are typed, so a mismatched argument fails at compile
     * time rather than as a cast error at run time.
     */
    public static LoyaltyUpgradeLevelViewModel newInstance(ScreenNavigator router, LocalizedResources resStorage, Toaster toaster, ResultHandler screenResultHandler, LoyaltyAnalytics analytics, EventBus eventBus, LoyaltyCountryManagerProvider countryManagerProvider, ExperimentsResolver experimentsResolver, LoyaltyMapper loyaltyMapper, TimerInteractor timerInteractor, MultiModuleRouter multiModuleRouter, GetLoyaltyBalanceUseCase balanceUseCase, LoyaltyDeleteLoyaltyEventUseCase deleteLoyaltyEventUseCase, GetCategoriesFromIdsUseCase categoriesFromIdsUseCase, LoyaltySetLoyaltyLevelUseCase setLoyaltyLevelUseCase, LoyaltyAddLoyaltyEventUseCase addLoyaltyEventUseCase, LoyaltyGetLoyaltyLevelPricesUseCase levelPricesUseCase, CompositeFlagStateResolver flagResolver, LoyaltyRewardsSource rewardsItemsDelegate) {
        return new LoyaltyUpgradeLevelViewModel(router, resStorage, toaster, screenResultHandler, analytics, eventBus, countryManagerProvider, experimentsResolver, loyaltyMapper, timerInteractor, multiModuleRouter, balanceUseCase, deleteLoyaltyEventUseCase, categoriesFromIdsUseCase, setLoyaltyLevelUseCase, addLoyaltyEventUseCase, levelPricesUseCase, flagResolver, rewardsItemsDelegate);
    }

    /**
     * Each call resolves all nineteen providers again and returns a new view model. Whether the
     * dependencies themselves are shared depends on the providers.
     */
    @Override
    public LoyaltyUpgradeLevelViewModel get() {
        // Providers are called left to right, as Java evaluates arguments. If one throws or a cast
        // fails, the later providers are not called and no view model is created. For example, if
        // programUseCaseProvider, the thirteenth, returns a non-matching object, the first twelve
        // are already resolved and the remaining six never are.
        return newInstance((ScreenNavigator)sessionProvider.get(), (LocalizedResources)storageProvider.get(), (Toaster)cacheProvider.get(), (ResultHandler)preferenceProvider.get(), (LoyaltyAnalytics)analyticsProvider.get(), (EventBus)eventBusProvider.get(), (LoyaltyCountryManagerProvider)levelProvider.get(), (ExperimentsResolver)fetcherProvider.get(), (LoyaltyMapper)mapperProvider.get(), (TimerInteractor)timerProvider.get(), (MultiModuleRouter)clockProvider.get(), (GetLoyaltyBalanceUseCase)balanceUseCaseProvider.get(), (LoyaltyDeleteLoyaltyEventUseCase)programUseCaseProvider.get(), (GetCategoriesFromIdsUseCase)categoriesUseCaseProvider.get(), (LoyaltySetLoyaltyLevelUseCase)upgradeLevelsProvider.get(), (LoyaltyAddLoyaltyEventUseCase)levelUseCaseProvider.get(), (LoyaltyGetLoyaltyLevelPricesUseCase)statusUseCaseProvider.get(), (CompositeFlagStateResolver)flagResolverProvider.get(), (LoyaltyRewardsSource)delegateProvider.get());
    }
}
