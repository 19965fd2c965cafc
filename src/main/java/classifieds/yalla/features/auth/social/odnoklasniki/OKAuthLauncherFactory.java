/*
 * Dagger factory for OKAuthLauncher: both providers are kept unresolved until get(), which
 * resolves each one and passes the pair to newInstance, the file's only constructor call.
 */
package classifieds.yalla.features.auth.social.odnoklasniki;

import provider.ActivityProvider;

import ru.ok.android.sdk.Odnoklassniki;

/**
 * storageProvider yields the ActivityProvider and sdkProvider the Odnoklassniki instance; both go to
 * OKAuthLauncher in that order.
 */
public final class OKAuthLauncherFactory implements dagger.internal.Factory<OKAuthLauncher> {
    private final dagger.internal.Provider<ActivityProvider> storageProvider;
    private final dagger.internal.Provider<Odnoklassniki> sdkProvider;

    /**
     * Only stores the providers, so creating the factory creates neither the ActivityProvider nor
     * the Odnoklassniki.
     */
    public OKAuthLauncherFactory(dagger.internal.Provider<ActivityProvider> storageProvider, dagger.internal.Provider<Odnoklassniki> sdkProvider) {
        this.storageProvider = storageProvider;
        this.sdkProvider = sdkProvider;
    }

    /**
     * Static equivalent of the constructor, used by wiring code.
     */
    public static OKAuthLauncherFactory create(dagger.internal.Provider<ActivityProvider> storageProvider, dagger.internal.Provider<Odnoklassniki> sdkProvider) {
        return new OKAuthLauncherFactory(storageProvider, sdkProvider);
    }

    /**
     * Takes ready instances, so callers that bypass the providers build the same launcher as
     * get().
     */
    public static OKAuthLauncher newInstance(ActivityProvider activityProvider, Odnoklassniki odnoklassniki) {
        return new OKAuthLauncher(activityProvider, odnoklassniki);
    }

    /**
     * Each call constructs a fresh OKAuthLauncher.
     */
    @Override
    public OKAuthLauncher get() {
        // Whether repeated calls share the ActivityProvider or Odnoklassniki depends on the
        // providers, not on this factory.
        return newInstance(storageProvider.get(), sdkProvider.get());
    }
}
