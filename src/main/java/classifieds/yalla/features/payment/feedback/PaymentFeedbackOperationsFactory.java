/*
 * Dagger factory that assembles PaymentFeedbackOperations from seven providers: the API manager,
 * feedback storage, coroutine dispatchers, currency catalog, resource storage, payments analytics
 * and a date-time processor. The constructor only stores the providers in argument order. get
 * resolves each one on every call and passes the results through newInstance, which also accepts
 * ready objects directly.
 */
package classifieds.yalla.features.payment.feedback;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentFeedbackOperationsFactory implements Factory {
    private final Provider apiManagerProvider;
    private final Provider helperProvider;
    private final Provider extraProvider;
    private final Provider storageProvider;
    private final Provider localStorageProvider;
    /**
     * analyticsProvider supplies the PaymentsAnalytics, which is the sixth constructor argument.
     */
    private final Provider analyticsProvider;
    private final Provider locationProvider;

    /**
     * Providers are stored by position, so the caller must hand them over in newInstance parameter
     * order, with the API manager first and the date-time processor last.
     */
    public PaymentFeedbackOperationsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.apiManagerProvider = provider;
        this.helperProvider = provider2;
        this.extraProvider = provider3;
        this.storageProvider = provider4;
        this.localStorageProvider = provider5;
        this.analyticsProvider = provider6;
        this.locationProvider = provider7;
    }

    public static PaymentFeedbackOperationsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new PaymentFeedbackOperationsFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The parameter named localizedResources is typed ResourceStorage and is passed as the fifth
     * constructor argument.
     */
    public static PaymentFeedbackOperations newInstance(APIManager apiManager, PaymentFeedbackStorage paymentFeedbackStorage, CoroutineDispatchers coroutineDispatchers, CurrencyCatalog currencyCatalog, ResourceStorage localizedResources, PaymentsAnalytics paymentsAnalytics, DateTimeProcessor dateTimeProcessor) {
        // Each call builds a separate operations object, and this factory caches nothing.
        return new PaymentFeedbackOperations(apiManager, paymentFeedbackStorage, coroutineDispatchers, currencyCatalog, localizedResources, paymentsAnalytics, dateTimeProcessor);
    }

    @Override
    public PaymentFeedbackOperations get() {
        // Position decides type. helperProvider must yield PaymentFeedbackStorage, extraProvider
        // CoroutineDispatchers, storageProvider CurrencyCatalog, localStorageProvider
        // ResourceStorage and locationProvider DateTimeProcessor. A mismatch throws
        // ClassCastException here.
        return newInstance((APIManager) this.apiManagerProvider.get(), (PaymentFeedbackStorage) this.helperProvider.get(), (CoroutineDispatchers) this.extraProvider.get(), (CurrencyCatalog) this.storageProvider.get(), (ResourceStorage) this.localStorageProvider.get(), (PaymentsAnalytics) this.analyticsProvider.get(), (DateTimeProcessor) this.locationProvider.get());
    }
}
