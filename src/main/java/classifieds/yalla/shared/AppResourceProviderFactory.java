/*
 * Dagger factory for AppResourceProvider: create only wraps the provider, and the App is fetched
 * on each get(), not when the factory is built.
 */
package classifieds.yalla.shared;

import classifieds.yalla.app.App;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new AppResourceProvider per get() from the App that appProvider returns.
 */
public final class AppResourceProviderFactory implements Factory {
    private final Provider appProvider;

    public AppResourceProviderFactory(Provider appProvider) {
        this.appProvider = appProvider;
    }

    public static AppResourceProviderFactory create(Provider appProvider) {
        return new AppResourceProviderFactory(appProvider);
    }

    public static AppResourceProvider newInstance(App app) {
        return new AppResourceProvider(app);
    }

    @Override
    public AppResourceProvider get() {
        // The Provider is untyped, so a value that is not an App throws ClassCastException here.
        return newInstance((App) this.appProvider.get());
    }
}
