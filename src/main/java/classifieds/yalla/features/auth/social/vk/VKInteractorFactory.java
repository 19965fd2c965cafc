package classifieds.yalla.features.auth.social.vk;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import toast.Toaster;

/**
 * Dependency order differs from OKInteractorFactory: launcher and listener come first, then
 * resources, toaster and analytics. storageProvider yields the LocalizedResources and sdkProvider
 * the Toaster.
 */
public final class VKInteractorFactory implements qb.c_2<VKInteractor> {
    private final qb.f_2<VKSignInLauncher> sessionProvider;
    private final qb.f_2<VKAuthListener> listenerProvider;
    private final qb.f_2<LocalizedResources> storageProvider;
    private final qb.f_2<Toaster> sdkProvider;
    private final qb.f_2<AuthAnalytics> analyticsProvider;

    public VKInteractorFactory(qb.f_2<VKSignInLauncher> sessionProvider, qb.f_2<VKAuthListener> listenerProvider, qb.f_2<LocalizedResources> storageProvider, qb.f_2<Toaster> sdkProvider, qb.f_2<AuthAnalytics> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
        this.storageProvider = storageProvider;
        this.sdkProvider = sdkProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static VKInteractorFactory create(qb.f_2<VKSignInLauncher> sessionProvider, qb.f_2<VKAuthListener> listenerProvider, qb.f_2<LocalizedResources> storageProvider, qb.f_2<Toaster> sdkProvider, qb.f_2<AuthAnalytics> analyticsProvider) {
        return new VKInteractorFactory(sessionProvider, listenerProvider, storageProvider, sdkProvider, analyticsProvider);
    }

    public static VKInteractor newInstance(VKSignInLauncher signInLauncher, VKAuthListener vkAuthListener, LocalizedResources resStorage, Toaster toaster, AuthAnalytics analytics) {
        return new VKInteractor(signInLauncher, vkAuthListener, resStorage, toaster, analytics);
    }

    /**
     * Every dependency is resolved on each call, so each get() builds a separate VKInteractor.
     * Keep the argument order in step with the VKInteractor constructor.
     */
    @Override
    public VKInteractor get() {
        return newInstance(sessionProvider.get(), listenerProvider.get(), storageProvider.get(), sdkProvider.get(), analyticsProvider.get());
    }
}
