package classifieds.yalla.features.settings;

import classified.yalla.settings.domain.use_case.GetPagesByTypeUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.helpcenter.HelpCenterOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.shared.CacheInspector;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.NavigationListener;

import coroutines.CoroutineDispatchers;
import result.ResultHandler;
import toast.Toaster;

import qb.c_2;
import qb.f_2;

/**
 * Assembles SettingsViewModel from nineteen dependencies. All are resolved with get() except
 * localizationProvider, which goes through qb.b_2.b.
 */
public final class SettingsViewModelProvider implements c_2<SettingsViewModel> {

    private final f_2<ModalCommunicationOperations> modalOperationsProvider;
    private final f_2<EventBus> eventBusProvider;
    private final f_2<CacheInspector> cacheInspectorProvider;
    private final f_2<UserStorage> userStorageProvider;
    private final f_2<UserOperations> userOperationsProvider;
    private final f_2<CountryManager> countryManagerProvider;
    private final f_2<HelpCenterOperations> helpCenterOperationsProvider;
    private final f_2<LocaleStorage> localeStorageProvider;
    private final f_2<SettingsAnalytics> settingsAnalyticsProvider;
    private final f_2<AppRouter> routerProvider;
    private final f_2<CommonAnalytics> commonAnalyticsProvider;
    private final f_2<ResultHandler> abTestProvider;
    private final f_2<LocalizedResources> dataStorageProvider;
    /**
     * Unlike the other fields, this is a raw f_2 with no type argument. Its value reaches the view
     * model only through qb.b_2.b, whose result fills the ob.a_2 parameter of createViewModel.
     */
    private final f_2 localizationProvider;
    private final f_2<NavigationListener> navigationProvider;
    private final f_2<Toaster> notificationProvider;
    private final f_2<CompositeFlagStateResolver> flagResolverProvider;
    private final f_2<GetPagesByTypeUseCase> settingsUseCaseProvider;
    private final f_2<CoroutineDispatchers> resourceProvider;

    public SettingsViewModelProvider(f_2<ModalCommunicationOperations> modalOperationsProvider, f_2<EventBus> eventBusProvider, f_2<CacheInspector> cacheInspectorProvider, f_2<UserStorage> userStorageProvider, f_2<UserOperations> userOperationsProvider, f_2<CountryManager> countryManagerProvider, f_2<HelpCenterOperations> helpCenterOperationsProvider, f_2<LocaleStorage> localeStorageProvider, f_2<SettingsAnalytics> settingsAnalyticsProvider, f_2<AppRouter> routerProvider, f_2<CommonAnalytics> commonAnalyticsProvider, f_2<ResultHandler> abTestProvider, f_2<LocalizedResources> dataStorageProvider, f_2 localizationProvider, f_2<NavigationListener> navigationProvider, f_2<Toaster> notificationProvider, f_2<CompositeFlagStateResolver> flagResolverProvider, f_2<GetPagesByTypeUseCase> settingsUseCaseProvider, f_2<CoroutineDispatchers> resourceProvider) {
        this.modalOperationsProvider = modalOperationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.cacheInspectorProvider = cacheInspectorProvider;
        this.userStorageProvider = userStorageProvider;
        this.userOperationsProvider = userOperationsProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.helpCenterOperationsProvider = helpCenterOperationsProvider;
        this.localeStorageProvider = localeStorageProvider;
        this.settingsAnalyticsProvider = settingsAnalyticsProvider;
        this.routerProvider = routerProvider;
        this.commonAnalyticsProvider = commonAnalyticsProvider;
        this.abTestProvider = abTestProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.localizationProvider = localizationProvider;
        this.navigationProvider = navigationProvider;
        this.notificationProvider = notificationProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public SettingsViewModel get() {
        // Argument order is the contract: each resolved value lands in the createViewModel slot at
        // the same position. Adding or moving a dependency means changing the field, the
        // constructor, create and createViewModel together. A new view model is built on every
        // call.
        return createViewModel(modalOperationsProvider.get(), eventBusProvider.get(), cacheInspectorProvider.get(), userStorageProvider.get(), userOperationsProvider.get(), countryManagerProvider.get(), helpCenterOperationsProvider.get(), localeStorageProvider.get(), settingsAnalyticsProvider.get(), routerProvider.get(), commonAnalyticsProvider.get(), abTestProvider.get(), dataStorageProvider.get(), qb.b_2.b(localizationProvider), navigationProvider.get(), notificationProvider.get(), flagResolverProvider.get(), settingsUseCaseProvider.get(), resourceProvider.get());
    }

    /**
     * Static form of the constructor. It stores the providers and resolves none of them until
     * get() runs.
     */
    public static SettingsViewModelProvider create(f_2<ModalCommunicationOperations> modalOperationsProvider, f_2<EventBus> eventBusProvider, f_2<CacheInspector> cacheInspectorProvider, f_2<UserStorage> userStorageProvider, f_2<UserOperations> userOperationsProvider, f_2<CountryManager> countryManagerProvider, f_2<HelpCenterOperations> helpCenterOperationsProvider, f_2<LocaleStorage> localeStorageProvider, f_2<SettingsAnalytics> settingsAnalyticsProvider, f_2<AppRouter> routerProvider, f_2<CommonAnalytics> commonAnalyticsProvider, f_2<ResultHandler> abTestProvider, f_2<LocalizedResources> dataStorageProvider, f_2 localizationProvider, f_2<NavigationListener> navigationProvider, f_2<Toaster> notificationProvider, f_2<CompositeFlagStateResolver> flagResolverProvider, f_2<GetPagesByTypeUseCase> settingsUseCaseProvider, f_2<CoroutineDispatchers> resourceProvider) {
        return new SettingsViewModelProvider(modalOperationsProvider, eventBusProvider, cacheInspectorProvider, userStorageProvider, userOperationsProvider, countryManagerProvider, helpCenterOperationsProvider, localeStorageProvider, settingsAnalyticsProvider, routerProvider, commonAnalyticsProvider, abTestProvider, dataStorageProvider, localizationProvider, navigationProvider, notificationProvider, flagResolverProvider, settingsUseCaseProvider, resourceProvider);
    }

    /**
     * Parameters bind to SettingsViewModel's constructor purely by position. Several names, such
     * as eventBus1, dataStorage1 and storage, do not describe their types, so go by the declared
     * types when editing.
     */
    public static SettingsViewModel createViewModel(ModalCommunicationOperations registry, EventBus eventBus, CacheInspector connectionService, UserStorage tracker, UserOperations config, CountryManager settings, HelpCenterOperations dataStorage, LocaleStorage provider, SettingsAnalytics localizationExtension, AppRouter notificationProcessor, CommonAnalytics notificationProcessingScheduler, ResultHandler dataManager, LocalizedResources helpCenterBundleFactoryProvider, ob.a_2 storage, NavigationListener eventBus1, Toaster featureToggle, CompositeFlagStateResolver operations, GetPagesByTypeUseCase commonAnalytics, CoroutineDispatchers dataStorage1) {
        return new SettingsViewModel(registry, eventBus, connectionService, tracker, config, settings, dataStorage, provider, localizationExtension, notificationProcessor, notificationProcessingScheduler, dataManager, helpCenterBundleFactoryProvider, storage, eventBus1, featureToggle, operations, commonAnalytics, dataStorage1);
    }
}
