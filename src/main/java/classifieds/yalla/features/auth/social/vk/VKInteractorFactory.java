/*
 * Creates VKInteractor instances for dependency injection from five providers. The constructor or
 * create only stores the providers. Each get call reads every provider once and hands the values
 * to newInstance, which calls the VKInteractor constructor. Nothing is cached, so each get yields
 * a new interactor.
 */
package classifieds.yalla.features.auth.social.vk;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import toast.Toaster;

public final class VKInteractorFactory implements dagger.internal.Factory<VKInteractor> {
    /**
     * The sign-in launcher and auth listener come first here, ahead of the resources, toaster and
     * analytics. newInstance and the VKInteractor constructor depend on this order.
     */
    private final dagger.internal.Provider<VKSignInLauncher> sessionProvider;
    private final dagger.internal.Provider<VKAuthListener> listenerProvider;
    /**
     * storageProvider supplies LocalizedResources and sdkProvider supplies Toaster; newInstance
     * takes them as resStorage and toaster.
     */
    private final dagger.internal.Provider<LocalizedResources> storageProvider;
    private final dagger.internal.Provider<Toaster> sdkProvider;
    private final dagger.internal.Provider<AuthAnalytics> analyticsProvider;

    public VKInteractorFactory(dagger.internal.Provider<VKSignInLauncher> sessionProvider, dagger.internal.Provider<VKAuthListener> listenerProvider, dagger.internal.Provider<LocalizedResources> storageProvider, dagger.internal.Provider<Toaster> sdkProvider, dagger.internal.Provider<AuthAnalytics> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
        this.storageProvider = storageProvider;
        this.sdkProvider = sdkProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static VKInteractorFactory create(dagger.internal.Provider<VKSignInLauncher> sessionProvider, dagger.internal.Provider<VKAuthListener> listenerProvider, dagger.internal.Provider<LocalizedResources> storageProvider, dagger.internal.Provider<Toaster> sdkProvider, dagger.internal.Provider<AuthAnalytics> analyticsProvider) {
        return new VKInteractorFactory(sessionProvider, listenerProvider, storageProvider, sdkProvider, analyticsProvider);
    }

    public static VKInteractor newInstance(VKSignInLauncher signInLauncher, VKAuthListener vkAuthListener, LocalizedResources resStorage, Toaster toaster, AuthAnalytics analytics) {
        return new VKInteractor(signInLauncher, vkAuthListener, resStorage, toaster, analytics);
    }

    @Override
    public VKInteractor get() {
        // The providers are read left to right. A provider that throws stops the remaining reads,
        // so no interactor is created.
        return newInstance(sessionProvider.get(), listenerProvider.get(), storageProvider.get(), sdkProvider.get(), analyticsProvider.get());
    }
}
