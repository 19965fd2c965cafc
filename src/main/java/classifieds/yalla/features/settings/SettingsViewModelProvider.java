/*
 * Dagger factory that builds a new SettingsViewModel on each get() call. The constructor stores
 * nineteen providers. get() resolves eighteen of them right away, in declaration order, and wraps
 * the HelpCenterBundleFactory provider in a memoizing dagger.Lazy, so that dependency is created
 * only when the view model first asks for it. All values then pass positionally through
 * createViewModel to the SettingsViewModel constructor. create is a static shortcut for the
 * constructor.
 */
package classifieds.yalla.features.settings;

import classifieds.yalla.features.helpcenter.HelpCenterBundleFactory;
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

import dispatchers.CoroutineDispatchers;
import results.ResultHandler;
import toast.Toaster;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Assembles SettingsViewModel from nineteen dependencies. All are resolved with get() except
 * localizationProvider, which goes through dagger.internal.DoubleCheck.lazy.
 */
public final class SettingsViewModelProvider implements Factory<SettingsViewModel> {

    /**
     * Providers are kept in the same order as the createViewModel parameters. Adding or removing a
     * dependency means changing the fields, the constructor, create, get() and createViewModel
     * together, keeping every list in the same position.
     */
    private final Provider<ModalCommunicationOperations> modalOperationsProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<CacheInspector> cacheInspectorProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<UserOperations> userOperationsProvider;
    private final Provider<CountryManager> countryManagerProvider;
    private final Provider<HelpCenterOperations> helpCenterOperationsProvider;
    private final Provider<LocaleStorage> localeStorageProvider;
    private final Provider<SettingsAnalytics> settingsAnalyticsProvider;
    private final Provider<AppRouter> routerProvider;
    private final Provider<CommonAnalytics> commonAnalyticsProvider;
    /**
     * This field supplies the ResultHandler. Here, as elsewhere in the class, a field's name does
     * not follow its type, so wire by the type argument.
     */
    private final Provider<ResultHandler> abTestProvider;
    private final Provider<LocalizedResources> dataStorageProvider;
    /**
     * Unlike the other fields, this is a raw Provider with no type argument. Its value reaches the view
     * model only through dagger.internal.DoubleCheck.lazy, whose result fills the dagger.Lazy parameter of createViewModel.
     */
    private final Provider<HelpCenterBundleFactory> localizationProvider;
    /**
     * Supplies the NavigationListener, the fifteenth value handed to the view model, just after
     * the lazy HelpCenterBundleFactory.
     */
    private final Provider<NavigationListener> navigationProvider;
    private final Provider<Toaster> notificationProvider;
    private final Provider<CompositeFlagStateResolver> flagResolverProvider;
    private final Provider<GetPagesByTypeUseCase> settingsUseCaseProvider;
    /**
     * Supplies the CoroutineDispatchers, which is passed last to the view model.
     */
    private final Provider<CoroutineDispatchers> resourceProvider;

    /**
     * The constructor only stores the providers and calls none of them, so no dependency is
     * created while the factory is being constructed.
     */
    public SettingsViewModelProvider(Provider<ModalCommunicationOperations> modalOperationsProvider, Provider<EventBus> eventBusProvider, Provider<CacheInspector> cacheInspectorProvider, Provider<UserStorage> userStorageProvider, Provider<UserOperations> userOperationsProvider, Provider<CountryManager> countryManagerProvider, Provider<HelpCenterOperations> helpCenterOperationsProvider, Provider<LocaleStorage> localeStorageProvider, Provider<SettingsAnalytics> settingsAnalyticsProvider, Provider<AppRouter> routerProvider, Provider<CommonAnalytics> commonAnalyticsProvider, Provider<ResultHandler> abTestProvider, Provider<LocalizedResources> dataStorageProvider, Provider<HelpCenterBundleFactory> localizationProvider, Provider<NavigationListener> navigationProvider, Provider<Toaster> notificationProvider, Provider<CompositeFlagStateResolver> flagResolverProvider, Provider<GetPagesByTypeUseCase> settingsUseCaseProvider, Provider<CoroutineDispatchers> resourceProvider) {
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
        // Every plain provider is asked once per call, so each view model gets whatever those
        // providers return at that time. The fourteenth argument works differently:
        // DoubleCheck.lazy yields a dagger.Lazy that calls localizationProvider.get() only on its
        // first get() and returns the cached value afterwards. Unless localizationProvider is
        // already a Lazy, a new one is made on each call, so the cached HelpCenterBundleFactory
        // belongs to a single view model instance.
        return createViewModel(modalOperationsProvider.get(), eventBusProvider.get(), cacheInspectorProvider.get(), userStorageProvider.get(), userOperationsProvider.get(), countryManagerProvider.get(), helpCenterOperationsProvider.get(), localeStorageProvider.get(), settingsAnalyticsProvider.get(), routerProvider.get(), commonAnalyticsProvider.get(), abTestProvider.get(), dataStorageProvider.get(), dagger.internal.DoubleCheck.lazy(localizationProvider), navigationProvider.get(), notificationProvider.get(), flagResolverProvider.get(), settingsUseCaseProvider.get(), resourceProvider.get());
    }

    /**
     * Static shortcut for the constructor, taking the nineteen providers in the same order.
     */
    public static SettingsViewModelProvider create(Provider<ModalCommunicationOperations> modalOperationsProvider, Provider<EventBus> eventBusProvider, Provider<CacheInspector> cacheInspectorProvider, Provider<UserStorage> userStorageProvider, Provider<UserOperations> userOperationsProvider, Provider<CountryManager> countryManagerProvider, Provider<HelpCenterOperations> helpCenterOperationsProvider, Provider<LocaleStorage> localeStorageProvider, Provider<SettingsAnalytics> settingsAnalyticsProvider, Provider<AppRouter> routerProvider, Provider<CommonAnalytics> commonAnalyticsProvider, Provider<ResultHandler> abTestProvider, Provider<LocalizedResources> dataStorageProvider, Provider<HelpCenterBundleFactory> localizationProvider, Provider<NavigationListener> navigationProvider, Provider<Toaster> notificationProvider, Provider<CompositeFlagStateResolver> flagResolverProvider, Provider<GetPagesByTypeUseCase> settingsUseCaseProvider, Provider<CoroutineDispatchers> resourceProvider) {
        return new SettingsViewModelProvider(modalOperationsProvider, eventBusProvider, cacheInspectorProvider, userStorageProvider, userOperationsProvider, countryManagerProvider, helpCenterOperationsProvider, localeStorageProvider, settingsAnalyticsProvider, routerProvider, commonAnalyticsProvider, abTestProvider, dataStorageProvider, localizationProvider, navigationProvider, notificationProvider, flagResolverProvider, settingsUseCaseProvider, resourceProvider);
    }

    /**
     * Forwards all nineteen values to the SettingsViewModel constructor by position. The parameter
     * names do not describe what they carry; for example, eventBus1 holds the NavigationListener
     * and dataStorage1 holds the CoroutineDispatchers. Rely on type and position when editing.
     */
    public static SettingsViewModel createViewModel(ModalCommunicationOperations registry, EventBus eventBus, CacheInspector connectionService, UserStorage tracker, UserOperations config, CountryManager settings, HelpCenterOperations dataStorage, LocaleStorage provider, SettingsAnalytics localizationExtension, AppRouter notificationProcessor, CommonAnalytics notificationProcessingScheduler, ResultHandler dataManager, LocalizedResources helpCenterBundleFactoryProvider, dagger.Lazy storage, NavigationListener eventBus1, Toaster featureToggle, CompositeFlagStateResolver operations, GetPagesByTypeUseCase commonAnalytics, CoroutineDispatchers dataStorage1) {
        return new SettingsViewModel(registry, eventBus, connectionService, tracker, config, settings, dataStorage, provider, localizationExtension, notificationProcessor, notificationProcessingScheduler, dataManager, helpCenterBundleFactoryProvider, storage, eventBus1, featureToggle, operations, commonAnalytics, dataStorage1);
    }
}
