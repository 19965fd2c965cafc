/*
 * Supplies SelectCountryViewModel to Dagger from thirteen providers. The constructor and create
 * store the providers, and get() reads each one once per call, casts the value to the type
 * newInstance expects and passes the values on in a fixed order. Every provider is an untyped
 * Provider, so the link between a field and its type exists only in the casts inside get(), and
 * those casts, not the field names, show what each provider must supply.
 */
package classifieds.yalla.features.settings.location.country;

import app.permission.ReactivePermissionRequester;
import toast.Toaster;
import dispatchers.CoroutineDispatchers;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.LocationOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.platform.NetworkStatusMonitor;
import classifieds.yalla.shared.CacheInspector;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectCountryViewModelFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider countryManagerProvider;
    private final Provider flagResolverProvider;
    private final Provider inspectorProvider;
    private final Provider interactorProvider;
    /**
     * get() casts the value of this provider to LocalizedResources.
     */
    private final Provider localeStorageProvider;
    private final Provider locationOperationsProvider;
    private final Provider operationsProvider;
    /**
     * get() casts the value of this provider to NetworkStatusMonitor.
     */
    private final Provider platformProvider;
    private final Provider routerProvider;
    /**
     * get() casts the value of this provider to Toaster.
     */
    private final Provider schedulerProvider;
    /**
     * get() casts the value of this provider to CoroutineDispatchers.
     */
    private final Provider trackerProvider;
    /**
     * get() casts the value of this provider to ReactivePermissionRequester.
     */
    private final Provider utilityProvider;

    /**
     * Arguments must arrive in exactly this order. All of them are untyped, so swapping two still
     * compiles but raises ClassCastException in get() the first time a view model is built.
     */
    public SelectCountryViewModelFactory(Provider interactorProvider2, Provider operationsProvider2, Provider routerProvider2, Provider inspectorProvider2, Provider localeStorageProvider2, Provider countryManagerProvider2, Provider locationOperationsProvider2, Provider analyticsProvider2, Provider platformProvider2, Provider flagResolverProvider2, Provider utilityProvider2, Provider schedulerProvider2, Provider trackerProvider2) {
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

    /**
     * Static entry point, equivalent to calling the constructor with the same arguments in the
     * same order.
     */
    public static SelectCountryViewModelFactory create(Provider interactorProvider2, Provider operationsProvider2, Provider routerProvider2, Provider inspectorProvider2, Provider localeStorageProvider2, Provider countryManagerProvider2, Provider locationOperationsProvider2, Provider analyticsProvider2, Provider platformProvider2, Provider flagResolverProvider2, Provider utilityProvider2, Provider schedulerProvider2, Provider trackerProvider2) {
        return new SelectCountryViewModelFactory(interactorProvider2, operationsProvider2, routerProvider2, inspectorProvider2, localeStorageProvider2, countryManagerProvider2, locationOperationsProvider2, analyticsProvider2, platformProvider2, flagResolverProvider2, utilityProvider2, schedulerProvider2, trackerProvider2);
    }

    /**
     * Builds the view model directly from resolved dependencies, bypassing the providers; the
     * argument order matches the SelectCountryViewModel constructor one to one.
     */
    public static SelectCountryViewModel newInstance(DetectDeviceLanguageInteractor detectDeviceLanguageInteractor, ModalCommunicationOperations modalCommunicationOperations, AppRouter appRouter, CacheInspector cacheInspector, LocalizedResources localizedResources, CountryManager countryManager, LocationOperations locationOperations, SettingsAnalytics settingsAnalytics, NetworkStatusMonitor networkStatusMonitor, CompositeFlagStateResolver compositeFlagStateResolver, ReactivePermissionRequester reactivePermissionRequester, Toaster toaster, CoroutineDispatchers coroutineDispatchers) {
        return new SelectCountryViewModel(detectDeviceLanguageInteractor, modalCommunicationOperations, appRouter, cacheInspector, localizedResources, countryManager, locationOperations, settingsAnalytics, networkStatusMonitor, compositeFlagStateResolver, reactivePermissionRequester, toaster, coroutineDispatchers);
    }

    @Override
    public SelectCountryViewModel get() {
        // Every provider is queried on each call, so whether view models share dependencies
        // depends on how each provider is bound. The value from interactorProvider must be a
        // DetectDeviceLanguageInteractor, such as the one DetectDeviceLanguageInteractorFactory
        // builds.
        return newInstance((DetectDeviceLanguageInteractor) this.interactorProvider.get(), (ModalCommunicationOperations) this.operationsProvider.get(), (AppRouter) this.routerProvider.get(), (CacheInspector) this.inspectorProvider.get(), (LocalizedResources) this.localeStorageProvider.get(), (CountryManager) this.countryManagerProvider.get(), (LocationOperations) this.locationOperationsProvider.get(), (SettingsAnalytics) this.analyticsProvider.get(), (NetworkStatusMonitor) this.platformProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (ReactivePermissionRequester) this.utilityProvider.get(), (Toaster) this.schedulerProvider.get(), (CoroutineDispatchers) this.trackerProvider.get());
    }
}
