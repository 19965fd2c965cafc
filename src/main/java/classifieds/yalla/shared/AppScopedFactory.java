package classifieds.yalla.shared;

import classifieds.yalla.app.App;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new AppResourceProvider per get() from the App that appProvider returns.
 */
public final class AppScopedFactory implements c_2 {
    private final f_2 appProvider;

    public AppScopedFactory(f_2 appProvider) {
        this.appProvider = appProvider;
    }

    public static AppScopedFactory create(f_2 appProvider) {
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
