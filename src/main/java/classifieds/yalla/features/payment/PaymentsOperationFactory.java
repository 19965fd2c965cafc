/*
 * Dagger factory that builds a PaymentsOperation from ten providers. These cover country, API
 * endpoints, user and locale storage, experiments, internal analytics events, the user agent, the
 * fingerprint and night mode interactors, and coroutine dispatchers. The constructor only keeps
 * the providers, and get resolves them all and hands them to newInstance.
 */
package classifieds.yalla.features.payment;

import classifieds.yalla.data.api.interceptors.FingerprintInteractor;
import classifieds.yalla.data.api.interceptors.NightModeInteractor;
import classifieds.yalla.data.api.interceptors.UserAgentProvider;
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.network.ApiEndpoints;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import dispatchers.CoroutineDispatchers;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentsOperationFactory implements Factory {
    /**
     * Each field holds the provider for the argument at its position, whatever its name.
     * networkProvider yields ApiEndpoints, trackerProvider the ExperimentsResolver,
     * loggingInterceptorProvider the UserAgentProvider, headerInterceptorProvider the
     * FingerprintInteractor, retryInterceptorProvider the NightModeInteractor and extraProvider
     * the CoroutineDispatchers.
     */
    private final Provider countryManagerProvider;
    private final Provider networkProvider;
    private final Provider userStorageProvider;
    private final Provider localeStorageProvider;
    private final Provider trackerProvider;
    private final Provider analyticsFactoryProvider;
    private final Provider loggingInterceptorProvider;
    private final Provider headerInterceptorProvider;
    private final Provider retryInterceptorProvider;
    private final Provider extraProvider;

    /**
     * Providers must arrive in newInstance parameter order, because the constructor stores them by
     * position.
     */
    public PaymentsOperationFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.countryManagerProvider = provider;
        this.networkProvider = provider2;
        this.userStorageProvider = provider3;
        this.localeStorageProvider = provider4;
        this.trackerProvider = provider5;
        this.analyticsFactoryProvider = provider6;
        this.loggingInterceptorProvider = provider7;
        this.headerInterceptorProvider = provider8;
        this.retryInterceptorProvider = provider9;
        this.extraProvider = provider10;
    }

    public static PaymentsOperationFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        return new PaymentsOperationFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Builds the operation directly from the given objects without touching any provider.
     */
    public static PaymentsOperation newInstance(CountryManager countryManager, ApiEndpoints apiEndpoints, UserStorage userStorage, LocaleStorage localeStorage, ExperimentsResolver experimentsResolver, AnalyticsInternalEventFactory analyticsInternalEventFactory, UserAgentProvider userAgentProvider, FingerprintInteractor fingerprintInteractor, NightModeInteractor nightModeInteractor, CoroutineDispatchers coroutineDispatchers) {
        return new PaymentsOperation(countryManager, apiEndpoints, userStorage, localeStorage, experimentsResolver, analyticsInternalEventFactory, userAgentProvider, fingerprintInteractor, nightModeInteractor, coroutineDispatchers);
    }

    @Override
    public PaymentsOperation get() {
        // get asks each provider once, in parameter order, and casts the result. A provider bound
        // to the wrong type throws ClassCastException before the PaymentsOperation exists.
        return newInstance((CountryManager) this.countryManagerProvider.get(), (ApiEndpoints) this.networkProvider.get(), (UserStorage) this.userStorageProvider.get(), (LocaleStorage) this.localeStorageProvider.get(), (ExperimentsResolver) this.trackerProvider.get(), (AnalyticsInternalEventFactory) this.analyticsFactoryProvider.get(), (UserAgentProvider) this.loggingInterceptorProvider.get(), (FingerprintInteractor) this.headerInterceptorProvider.get(), (NightModeInteractor) this.retryInterceptorProvider.get(), (CoroutineDispatchers) this.extraProvider.get());
    }
}
