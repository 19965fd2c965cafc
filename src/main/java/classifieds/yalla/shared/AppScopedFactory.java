package classifieds.yalla.shared;

import classifieds.yalla.app.App;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new AppResourceProvider per get() from the App that appProvider returns.
 */
public final class AppScopedFactory implements Factory {
    private final Provider appProvider;

    public AppScopedFactory(Provider appProvider) {
        this.appProvider = appProvider;
    }

    public static AppScopedFactory create(Provider appProvider) {
        return new AppScopedFactory(appProvider);
    }

    public static AppResourceProvider newInstance(App app) {
        return new AppResourceProvider(app);
    }

    @Override
    public AppResourceProvider get() {
        return newInstance((App) this.appProvider.get());
    }
}
