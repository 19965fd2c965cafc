package classifieds.yalla.features.auth.social.odnoklasniki;

import provider.ActivityProvider;

import ru.ok.android.sdk.a_2;

/**
 * storageProvider yields the ActivityProvider and sdkProvider the a_2 instance; both go to
 * OKAuthLauncher in that order.
 */
public final class OKSessionFactory implements dagger.internal.Factory<OKAuthLauncher> {
    private final dagger.internal.Provider<ActivityProvider> storageProvider;
    private final dagger.internal.Provider<a_2> sdkProvider;

    public OKSessionFactory(dagger.internal.Provider<ActivityProvider> storageProvider, dagger.internal.Provider<a_2> sdkProvider) {
        this.storageProvider = storageProvider;
        this.sdkProvider = sdkProvider;
    }

    public static OKSessionFactory create(dagger.internal.Provider<ActivityProvider> storageProvider, dagger.internal.Provider<a_2> sdkProvider) {
        return new OKSessionFactory(storageProvider, sdkProvider);
    }

    public static OKAuthLauncher newInstance(ActivityProvider activityProvider, a_2 odnoklassniki) {
        return new OKAuthLauncher(activityProvider, odnoklassniki);
    }

    /**
     * Each call constructs a fresh OKAuthLauncher.
     */
    @Override
    public OKAuthLauncher get() {
        return newInstance(storageProvider.get(), sdkProvider.get());
    }
}
