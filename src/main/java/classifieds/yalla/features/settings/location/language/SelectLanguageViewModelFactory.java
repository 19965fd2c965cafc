/*
 * Supplies SelectLanguageViewModel to Dagger from twelve untyped providers. The constructor stores
 * each parameter in a field, and get() reads every field once per call, casts each value and
 * passes the results to newInstance in the view model's constructor order. Parameter names, field
 * names and cast types differ for several providers. The pairing of constructor slot, field and
 * cast in this class therefore decides which dependency lands in which view model argument.
 */
package classifieds.yalla.features.settings.location.language;

import toast.Toaster;
import dispatchers.CoroutineDispatchers;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.notification.fcm.FCMOperations;
import classifieds.yalla.features.settings.ChangeBroadcaster;
import classifieds.yalla.features.settings.SettingsAnalytics;
import classifieds.yalla.shared.CacheInspector;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.translations.domain.usecases.UpdateTranslationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectLanguageViewModelFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider countryManagerProvider;
    /**
     * Filled from the schedulerProvider parameter; get() casts its value to Toaster.
     */
    private final Provider dispatcherProvider;
    private final Provider eventBusProvider;
    private final Provider fcmProvider;
    private final Provider inspectorProvider;
    private final Provider operationsProvider;
    /**
     * Filled from the trackerProvider parameter; get() casts its value to CoroutineDispatchers.
     */
    private final Provider preferenceProvider;
    private final Provider routerProvider;
    /**
     * Filled from settingsProvider2; get() casts its value to ChangeBroadcaster.
     */
    private final Provider settingsProvider;
    /**
     * Filled from localeStorageProvider2; get() casts its value to LocaleStorage.
     */
    private final Provider storageProvider;
    private final Provider translationProvider;

    /**
     * The tenth and eleventh arguments land in dispatcherProvider and preferenceProvider, which
     * become the Toaster and CoroutineDispatchers arguments. Swapping them still compiles but
     * fails with ClassCastException in get().
     */
    public SelectLanguageViewModelFactory(Provider operationsProvider2, Provider routerProvider2, Provider inspectorProvider2, Provider analyticsProvider2, Provider settingsProvider2, Provider countryManagerProvider2, Provider localeStorageProvider2, Provider fcmOperationsProvider, Provider eventBusProvider2, Provider schedulerProvider, Provider trackerProvider, Provider translationsOperationsProvider) {
        this.operationsProvider = operationsProvider2;
        this.routerProvider = routerProvider2;
        this.inspectorProvider = inspectorProvider2;
        this.analyticsProvider = analyticsProvider2;
        this.settingsProvider = settingsProvider2;
        this.countryManagerProvider = countryManagerProvider2;
        this.storageProvider = localeStorageProvider2;
        this.fcmProvider = fcmOperationsProvider;
        this.eventBusProvider = eventBusProvider2;
        this.dispatcherProvider = schedulerProvider;
        this.preferenceProvider = trackerProvider;
        this.translationProvider = translationsOperationsProvider;
    }

    /**
     * Delegates unchanged to the constructor, with the same argument order.
     */
    public static SelectLanguageViewModelFactory create(Provider operationsProvider2, Provider routerProvider2, Provider inspectorProvider2, Provider analyticsProvider2, Provider settingsProvider2, Provider countryManagerProvider2, Provider localeStorageProvider2, Provider fcmOperationsProvider, Provider eventBusProvider2, Provider schedulerProvider, Provider trackerProvider, Provider translationsOperationsProvider) {
        return new SelectLanguageViewModelFactory(operationsProvider2, routerProvider2, inspectorProvider2, analyticsProvider2, settingsProvider2, countryManagerProvider2, localeStorageProvider2, fcmOperationsProvider, eventBusProvider2, schedulerProvider, trackerProvider, translationsOperationsProvider);
    }

    public static SelectLanguageViewModel newInstance(ModalCommunicationOperations modalCommunicationOperations, AppRouter appRouter, CacheInspector cacheInspector, SettingsAnalytics settingsAnalytics, ChangeBroadcaster changeBroadcaster, CountryManager countryManager, LocaleStorage localeStorage, FCMOperations fCMOperations, EventBus eventBus, Toaster toaster, CoroutineDispatchers coroutineDispatchers, UpdateTranslationsUseCase updateTranslationsUseCase) {
        return new SelectLanguageViewModel(modalCommunicationOperations, appRouter, cacheInspector, settingsAnalytics, changeBroadcaster, countryManager, localeStorage, fCMOperations, eventBus, toaster, coroutineDispatchers, updateTranslationsUseCase);
    }

    @Override
    public SelectLanguageViewModel get() {
        // All twelve providers are read in one expression on each call, left to right in argument
        // order, so a provider that throws stops the build before later providers are queried.
        return newInstance((ModalCommunicationOperations) this.operationsProvider.get(), (AppRouter) this.routerProvider.get(), (CacheInspector) this.inspectorProvider.get(), (SettingsAnalytics) this.analyticsProvider.get(), (ChangeBroadcaster) this.settingsProvider.get(), (CountryManager) this.countryManagerProvider.get(), (LocaleStorage) this.storageProvider.get(), (FCMOperations) this.fcmProvider.get(), (EventBus) this.eventBusProvider.get(), (Toaster) this.dispatcherProvider.get(), (CoroutineDispatchers) this.preferenceProvider.get(), (UpdateTranslationsUseCase) this.translationProvider.get());
    }
}
