package classifieds.yalla.features.auth.social.odnoklasniki;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import toast.Toaster;

/**
 * Builds an OKInteractor from five dependencies. Field names do not follow the types:
 * storageProvider yields the LocalizedResources, sdkProvider the Toaster and sessionProvider the
 * OKAuthLauncher.
 */
public final class OKInteractorFactory implements qb.c_2<OKInteractor> {
    private final qb.f_2<LocalizedResources> storageProvider;
    private final qb.f_2<Toaster> sdkProvider;
    private final qb.f_2<AuthAnalytics> analyticsProvider;
    private final qb.f_2<OKAuthLauncher> sessionProvider;
    private final qb.f_2<OKAuthListener> listenerProvider;

    public OKInteractorFactory(qb.f_2<LocalizedResources> storageProvider, qb.f_2<Toaster> sdkProvider, qb.f_2<AuthAnalytics> analyticsProvider, qb.f_2<OKAuthLauncher> sessionProvider, qb.f_2<OKAuthListener> listenerProvider) {
        this.storageProvider = storageProvider;
        this.sdkProvider = sdkProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
    }

    public static OKInteractorFactory create(qb.f_2<LocalizedResources> storageProvider, qb.f_2<Toaster> sdkProvider, qb.f_2<AuthAnalytics> analyticsProvider, qb.f_2<OKAuthLauncher> sessionProvider, qb.f_2<OKAuthListener> listenerProvider) {
        return new OKInteractorFactory(storageProvider, sdkProvider, analyticsProvider, sessionProvider, listenerProvider);
    }

    public static OKInteractor newInstance(LocalizedResources resStorage, Toaster toaster, AuthAnalytics analytics, OKAuthLauncher launcher, OKAuthListener listener) {
        return new OKInteractor(resStorage, toaster, analytics, launcher, listener);
    }

    /**
     * Resolves every dependency on each call, so each get() returns a new OKInteractor. The
     * argument order must stay resources, toaster, analytics, launcher, listener.
     */
    @Override
    public OKInteractor get() {
        return newInstance(storageProvider.get(), sdkProvider.get(), analyticsProvider.get(), sessionProvider.get(), listenerProvider.get());
    }
}
