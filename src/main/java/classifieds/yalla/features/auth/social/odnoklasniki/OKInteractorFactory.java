/*
 * Builds OKInteractor instances for dependency injection from five providers. The constructor or
 * create only stores the providers. Each get call reads every provider once and passes the values
 * to newInstance, which calls the OKInteractor constructor directly. Nothing is cached here, so
 * each get returns a new interactor.
 */
package classifieds.yalla.features.auth.social.odnoklasniki;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import toast.Toaster;

public final class OKInteractorFactory implements dagger.internal.Factory<OKInteractor> {
    /**
     * The field names do not match their types: storageProvider supplies LocalizedResources and
     * sdkProvider supplies Toaster. get relies on the types, not the names.
     */
    private final dagger.internal.Provider<LocalizedResources> storageProvider;
    private final dagger.internal.Provider<Toaster> sdkProvider;
    private final dagger.internal.Provider<AuthAnalytics> analyticsProvider;
    private final dagger.internal.Provider<OKAuthLauncher> sessionProvider;
    private final dagger.internal.Provider<OKAuthListener> listenerProvider;

    public OKInteractorFactory(dagger.internal.Provider<LocalizedResources> storageProvider, dagger.internal.Provider<Toaster> sdkProvider, dagger.internal.Provider<AuthAnalytics> analyticsProvider, dagger.internal.Provider<OKAuthLauncher> sessionProvider, dagger.internal.Provider<OKAuthListener> listenerProvider) {
        this.storageProvider = storageProvider;
        this.sdkProvider = sdkProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
    }

    public static OKInteractorFactory create(dagger.internal.Provider<LocalizedResources> storageProvider, dagger.internal.Provider<Toaster> sdkProvider, dagger.internal.Provider<AuthAnalytics> analyticsProvider, dagger.internal.Provider<OKAuthLauncher> sessionProvider, dagger.internal.Provider<OKAuthListener> listenerProvider) {
        return new OKInteractorFactory(storageProvider, sdkProvider, analyticsProvider, sessionProvider, listenerProvider);
    }

    public static OKInteractor newInstance(LocalizedResources resStorage, Toaster toaster, AuthAnalytics analytics, OKAuthLauncher launcher, OKAuthListener listener) {
        return new OKInteractor(resStorage, toaster, analytics, launcher, listener);
    }

    @Override
    public OKInteractor get() {
        // Java evaluates arguments left to right, so the providers are read in constructor order.
        // If one throws, the later providers are not read and no interactor is built.
        return newInstance(storageProvider.get(), sdkProvider.get(), analyticsProvider.get(), sessionProvider.get(), listenerProvider.get());
    }
}
