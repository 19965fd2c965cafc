/*
 * Dagger factory that assembles FCMOperations from fourteen providers, one per constructor
 * argument. The constructor and create only store the providers, and nothing is resolved until get
 * runs. get pulls each dependency from its provider and passes them to newInstance in a fixed
 * order. newInstance can also be called directly with already built objects, which skips the
 * providers entirely.
 */
package classifieds.yalla.features.notification.fcm;

import android.content.Context;

import app.adjust.AdjustPushTokenHandler;
import classifieds.yalla.app.RunOnUIThreadInteractor;
import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.domain.use_case.NotificationIssueAnalytics;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.settings.notifications.NotificationSettingsOperations;
import classifieds.yalla.shared.data.network.ErrorLogger;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FCMOperationsFactory implements Factory {
    /**
     * Providers are matched to arguments by position, not by field name. For example,
     * useCaseProvider supplies NotificationIssueAnalytics, localStorageProvider the
     * LocalizedResources, operationsProvider the FcmNotificationHelper, appProvider the
     * RunOnUIThreadInteractor and workerProvider the AdjustPushTokenHandler.
     */
    private final Provider contextProvider;
    private final Provider apiManagerProvider;
    private final Provider useCaseProvider;
    private final Provider tokenStorageProvider;
    private final Provider storageProvider;
    private final Provider analyticsProvider;
    private final Provider errorLoggerProvider;
    private final Provider flagResolverProvider;
    private final Provider localStorageProvider;
    private final Provider notificationSettingsProvider;
    private final Provider operationsProvider;
    private final Provider dispatcherProvider;
    private final Provider appProvider;
    private final Provider workerProvider;

    /**
     * Argument n is stored in the nth field. Callers must therefore pass providers in the order of
     * newInstance's parameters, with the Context first and the AdjustPushTokenHandler last.
     */
    public FCMOperationsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14) {
        this.contextProvider = provider;
        this.apiManagerProvider = provider2;
        this.useCaseProvider = provider3;
        this.tokenStorageProvider = provider4;
        this.storageProvider = provider5;
        this.analyticsProvider = provider6;
        this.errorLoggerProvider = provider7;
        this.flagResolverProvider = provider8;
        this.localStorageProvider = provider9;
        this.notificationSettingsProvider = provider10;
        this.operationsProvider = provider11;
        this.dispatcherProvider = provider12;
        this.appProvider = provider13;
        this.workerProvider = provider14;
    }

    public static FCMOperationsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13, Provider provider14) {
        return new FCMOperationsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * This parameter order fixes the order in which FCMOperations receives its dependencies.
     * Reordering it means changing get and the constructor's field assignments together.
     */
    public static FCMOperations newInstance(Context context, APIManager apiManager, NotificationIssueAnalytics notificationIssueAnalytics, FCMTokenStorage fcmTokenStorage, FCMStorage fcmStorage, FCMAnalytics fcmAnalytics, ErrorLogger errorLogger, CompositeFlagStateResolver compositeFlagStateResolver, LocalizedResources localizedResources, NotificationSettingsOperations notificationSettingsOperations, FcmNotificationHelper fcmNotificationHelper, CoroutineDispatchers coroutineDispatchers, RunOnUIThreadInteractor runOnUIThreadInteractor, AdjustPushTokenHandler adjustPushTokenHandler) {
        return new FCMOperations(context, apiManager, notificationIssueAnalytics, fcmTokenStorage, fcmStorage, fcmAnalytics, errorLogger, compositeFlagStateResolver, localizedResources, notificationSettingsOperations, fcmNotificationHelper, coroutineDispatchers, runOnUIThreadInteractor, adjustPushTokenHandler);
    }

    @Override
    public FCMOperations get() {
        // Each get calls every provider once, in argument order from Context to
        // AdjustPushTokenHandler. A provider that throws stops construction before later providers
        // run. A provider yielding the wrong type fails its cast with ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (APIManager) this.apiManagerProvider.get(), (NotificationIssueAnalytics) this.useCaseProvider.get(), (FCMTokenStorage) this.tokenStorageProvider.get(), (FCMStorage) this.storageProvider.get(), (FCMAnalytics) this.analyticsProvider.get(), (ErrorLogger) this.errorLoggerProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (LocalizedResources) this.localStorageProvider.get(), (NotificationSettingsOperations) this.notificationSettingsProvider.get(), (FcmNotificationHelper) this.operationsProvider.get(), (CoroutineDispatchers) this.dispatcherProvider.get(), (RunOnUIThreadInteractor) this.appProvider.get(), (AdjustPushTokenHandler) this.workerProvider.get());
    }
}
