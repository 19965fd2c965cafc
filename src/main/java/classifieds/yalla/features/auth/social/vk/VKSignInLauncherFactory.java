/*
 * Builds VKSignInLauncher objects from the ActivityProvider that sdkProvider supplies. The
 * provider is kept at construction and read again on each get, so every launcher receives whatever
 * ActivityProvider the provider returns at that moment. newInstance skips the provider for direct
 * callers.
 */
package classifieds.yalla.features.auth.social.vk;

import provider.ActivityProvider;

public final class VKSignInLauncherFactory implements dagger.internal.Factory<VKSignInLauncher> {
    private final dagger.internal.Provider<ActivityProvider> sdkProvider;

    public VKSignInLauncherFactory(dagger.internal.Provider<ActivityProvider> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static VKSignInLauncherFactory create(dagger.internal.Provider<ActivityProvider> sdkProvider) {
        return new VKSignInLauncherFactory(sdkProvider);
    }

    public static VKSignInLauncher newInstance(ActivityProvider activityProvider) {
        return new VKSignInLauncher(activityProvider);
    }

    @Override
    public VKSignInLauncher get() {
        return newInstance(sdkProvider.get());
    }
}
