package classifieds.yalla.features.auth.social.vk;

import activity.ActivityProvider;

/**
 * The field named sdkProvider yields the ActivityProvider, which is the launcher's only
 * dependency.
 */
public final class VKSessionFactory implements qb.c_2<VKSignInLauncher> {
    private final qb.f_2<ActivityProvider> sdkProvider;

    public VKSessionFactory(qb.f_2<ActivityProvider> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static VKSessionFactory create(qb.f_2<ActivityProvider> sdkProvider) {
        return new VKSessionFactory(sdkProvider);
    }

    public static VKSignInLauncher newInstance(ActivityProvider activityProvider) {
        return new VKSignInLauncher(activityProvider);
    }

    /**
     * Each call builds a new VKSignInLauncher.
     */
    @Override
    public VKSignInLauncher get() {
        return newInstance(sdkProvider.get());
    }
}
