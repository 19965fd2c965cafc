package classifieds.yalla.features.settings.location.language;

import toast.Toaster;
import coroutines.CoroutineDispatchers;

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

import qb.c_2;
import qb.f_2;

public final class SelectLanguageViewModelFactory implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 countryManagerProvider;
    private final f_2 dispatcherProvider;
    private final f_2 eventBusProvider;
    private final f_2 fcmProvider;
    private final f_2 inspectorProvider;
    private final f_2 operationsProvider;
    private final f_2 preferenceProvider;
    private final f_2 routerProvider;
    private final f_2 settingsProvider;
    private final f_2 storageProvider;
    private final f_2 translationProvider;

    /**
     * Fields are stored under different names from their parameters. localeStorageProvider2 goes
     * to storageProvider, fcmOperationsProvider to fcmProvider, schedulerProvider to
     * dispatcherProvider, trackerProvider to preferenceProvider and translationsOperationsProvider
     * to translationProvider.
     */
    public SelectLanguageViewModelFactory(f_2 operationsProvider2, f_2 routerProvider2, f_2 inspectorProvider2, f_2 analyticsProvider2, f_2 settingsProvider2, f_2 countryManagerProvider2, f_2 localeStorageProvider2, f_2 fcmOperationsProvider, f_2 eventBusProvider2, f_2 schedulerProvider, f_2 trackerProvider, f_2 translationsOperationsProvider) {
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

    public static SelectLanguageViewModelFactory create(f_2 operationsProvider2, f_2 routerProvider2, f_2 inspectorProvider2, f_2 analyticsProvider2, f_2 settingsProvider2, f_2 countryManagerProvider2, f_2 localeStorageProvider2, f_2 fcmOperationsProvider, f_2 eventBusProvider2, f_2 schedulerProvider, f_2 trackerProvider, f_2 translationsOperationsProvider) {
        return new SelectLanguageViewModelFactory(operationsProvider2, routerProvider2, inspectorProvider2, analyticsProvider2, settingsProvider2, countryManagerProvider2, localeStorageProvider2, fcmOperationsProvider, eventBusProvider2, schedulerProvider, trackerProvider, translationsOperationsProvider);
    }

    /**
     * Takes the twelve dependencies in the order of the SelectLanguageViewModel constructor and
     * passes them through unchanged.
     */
    public static SelectLanguageViewModel newInstance(ModalCommunicationOperations modalCommunicationOperations, AppRouter appRouter, CacheInspector cacheInspector, SettingsAnalytics settingsAnalytics, ChangeBroadcaster changeBroadcaster, CountryManager countryManager, LocaleStorage localeStorage, FCMOperations fCMOperations, EventBus eventBus, Toaster toaster, CoroutineDispatchers coroutineDispatchers, UpdateTranslationsUseCase updateTranslationsUseCase) {
        return new SelectLanguageViewModel(modalCommunicationOperations, appRouter, cacheInspector, settingsAnalytics, changeBroadcaster, countryManager, localeStorage, fCMOperations, eventBus, toaster, coroutineDispatchers, updateTranslationsUseCase);
    }

    @Override
    public SelectLanguageViewModel get() {
        // dispatcherProvider supplies the Toaster, preferenceProvider the CoroutineDispatchers and
        // settingsProvider the ChangeBroadcaster. Every value is cast, so a change in wiring order
        // surfaces as ClassCastException here.
        return newInstance((ModalCommunicationOperations) this.operationsProvider.get(), (AppRouter) this.routerProvider.get(), (CacheInspector) this.inspectorProvider.get(), (SettingsAnalytics) this.analyticsProvider.get(), (ChangeBroadcaster) this.settingsProvider.get(), (CountryManager) this.countryManagerProvider.get(), (LocaleStorage) this.storageProvider.get(), (FCMOperations) this.fcmProvider.get(), (EventBus) this.eventBusProvider.get(), (Toaster) this.dispatcherProvider.get(), (CoroutineDispatchers) this.preferenceProvider.get(), (UpdateTranslationsUseCase) this.translationProvider.get());
    }
}
