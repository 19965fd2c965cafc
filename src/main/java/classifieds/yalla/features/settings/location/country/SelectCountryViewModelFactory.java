package classifieds.yalla.features.settings.location.country;

import app.permission.ReactivePermissionRequester;
import toast.Toaster;
import coroutines.CoroutineDispatchers;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.LocationOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.platform.NetworkStatusMonitor;
import classifieds.yalla.shared.CacheInspector;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

public final class SelectCountryViewModelFactory implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 countryManagerProvider;
    private final f_2 flagResolverProvider;
    private final f_2 inspectorProvider;
    private final f_2 interactorProvider;
    private final f_2 localeStorageProvider;
    private final f_2 locationOperationsProvider;
    private final f_2 operationsProvider;
    private final f_2 platformProvider;
    private final f_2 routerProvider;
    private final f_2 schedulerProvider;
    private final f_2 trackerProvider;
    private final f_2 utilityProvider;

    /**
     * The parameter order here decides which type each field supplies, not the field declaration
     * order. create() and get() rely on this same order.
     */
    public SelectCountryViewModelFactory(f_2 interactorProvider2, f_2 operationsProvider2, f_2 routerProvider2, f_2 inspectorProvider2, f_2 localeStorageProvider2, f_2 countryManagerProvider2, f_2 locationOperationsProvider2, f_2 analyticsProvider2, f_2 platformProvider2, f_2 flagResolverProvider2, f_2 utilityProvider2, f_2 schedulerProvider2, f_2 trackerProvider2) {
        this.interactorProvider = interactorProvider2;
        this.operationsProvider = operationsProvider2;
        this.routerProvider = routerProvider2;
        this.inspectorProvider = inspectorProvider2;
        this.localeStorageProvider = localeStorageProvider2;
        this.countryManagerProvider = countryManagerProvider2;
        this.locationOperationsProvider = locationOperationsProvider2;
        this.analyticsProvider = analyticsProvider2;
        this.platformProvider = platformProvider2;
        this.flagResolverProvider = flagResolverProvider2;
        this.utilityProvider = utilityProvider2;
        this.schedulerProvider = schedulerProvider2;
        this.trackerProvider = trackerProvider2;
    }

    public static SelectCountryViewModelFactory create(f_2 interactorProvider2, f_2 operationsProvider2, f_2 routerProvider2, f_2 inspectorProvider2, f_2 localeStorageProvider2, f_2 countryManagerProvider2, f_2 locationOperationsProvider2, f_2 analyticsProvider2, f_2 platformProvider2, f_2 flagResolverProvider2, f_2 utilityProvider2, f_2 schedulerProvider2, f_2 trackerProvider2) {
        return new SelectCountryViewModelFactory(interactorProvider2, operationsProvider2, routerProvider2, inspectorProvider2, localeStorageProvider2, countryManagerProvider2, locationOperationsProvider2, analyticsProvider2, platformProvider2, flagResolverProvider2, utilityProvider2, schedulerProvider2, trackerProvider2);
    }

    /**
     * Takes the thirteen dependencies in the order of the SelectCountryViewModel constructor and
     * passes them through unchanged.
     */
    public static SelectCountryViewModel newInstance(DetectDeviceLanguageInteractor detectDeviceLanguageInteractor, ModalCommunicationOperations modalCommunicationOperations, AppRouter appRouter, CacheInspector cacheInspector, LocalizedResources localizedResources, CountryManager countryManager, LocationOperations locationOperations, SettingsAnalytics settingsAnalytics, NetworkStatusMonitor networkStatusMonitor, CompositeFlagStateResolver compositeFlagStateResolver, ReactivePermissionRequester reactivePermissionRequester, Toaster toaster, CoroutineDispatchers coroutineDispatchers) {
        return new SelectCountryViewModel(detectDeviceLanguageInteractor, modalCommunicationOperations, appRouter, cacheInspector, localizedResources, countryManager, locationOperations, settingsAnalytics, networkStatusMonitor, compositeFlagStateResolver, reactivePermissionRequester, toaster, coroutineDispatchers);
    }

    @Override
    public SelectCountryViewModel get() {
        // Several field names do not match what they supply. localeStorageProvider gives
        // LocalizedResources, platformProvider gives NetworkStatusMonitor, utilityProvider gives
        // ReactivePermissionRequester, schedulerProvider gives Toaster and trackerProvider gives
        // CoroutineDispatchers. Each value is cast, so swapping two fields fails with
        // ClassCastException only when get() runs.
        return newInstance((DetectDeviceLanguageInteractor) this.interactorProvider.get(), (ModalCommunicationOperations) this.operationsProvider.get(), (AppRouter) this.routerProvider.get(), (CacheInspector) this.inspectorProvider.get(), (LocalizedResources) this.localeStorageProvider.get(), (CountryManager) this.countryManagerProvider.get(), (LocationOperations) this.locationOperationsProvider.get(), (SettingsAnalytics) this.analyticsProvider.get(), (NetworkStatusMonitor) this.platformProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (ReactivePermissionRequester) this.utilityProvider.get(), (Toaster) this.schedulerProvider.get(), (CoroutineDispatchers) this.trackerProvider.get());
    }
}
