package app.di3;

import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import app.user.query.DeeplinkHandler;

/**
 * Binds DeepLinkOperations as a DeeplinkHandler. The wrapped factory must yield a
 * DeepLinkOperations, or the cast in get() throws ClassCastException.
 */
public final class DeepLinkOperationsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public DeepLinkOperationsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static DeepLinkOperationsProvider create(qb.f_2 provider2) {
        return new DeepLinkOperationsProvider(provider2);
    }

    public static DeeplinkHandler provide(DeepLinkOperations deepLinkOperations) {
        return (DeeplinkHandler) qb.e_2.f(AppBindingsModule.INSTANCE.bindDeepLinkNavigation(deepLinkOperations));
    }

    @Override
    public DeeplinkHandler get() {
        return provide((DeepLinkOperations) this.factory.get());
    }
}
