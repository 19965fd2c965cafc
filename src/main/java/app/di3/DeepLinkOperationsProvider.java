/*
 * Adapts DeepLinkOperations into a DeeplinkHandler via AppBindingsModule.bindDeepLinkNavigation,
 * with one upstream lookup per get().
 */
package app.di3;

import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import app.user.query.DeeplinkHandler;

public final class DeepLinkOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public DeepLinkOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static DeepLinkOperationsProvider create(dagger.internal.Provider provider2) {
        return new DeepLinkOperationsProvider(provider2);
    }

    /**
     * Static, and usable without a provider. A null binding result is rejected with
     * NullPointerException.
     */
    public static DeeplinkHandler provide(DeepLinkOperations deepLinkOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindDeepLinkNavigation(deepLinkOperations));
    }

    @Override
    public DeeplinkHandler get() {
        return provide((DeepLinkOperations) this.factory.get());
    }
}
