package classifieds.yalla.features.forceupdate;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Builds UpdateBannerAnalytics, not an interactor, from a single CompositeAnalytics source.
 */
public final class ForceUpdateInteractorFactory implements c_2 {

    private final f_2 sourceProvider;

    public ForceUpdateInteractorFactory(f_2 sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static ForceUpdateInteractorFactory create(f_2 sourceProvider) {
        return new ForceUpdateInteractorFactory(sourceProvider);
    }

    /**
     * Always returns a new UpdateBannerAnalytics and caches nothing, so each get() call builds
     * another instance.
     */
    public static UpdateBannerAnalytics provideInteractor(CompositeAnalytics source) {
        UpdateBannerAnalytics instance = new UpdateBannerAnalytics(source);
        return instance;
    }

    @Override
    public UpdateBannerAnalytics get() {
        // sourceProvider must yield a CompositeAnalytics, or this cast throws ClassCastException.
        return provideInteractor((CompositeAnalytics) sourceProvider.get());
    }

}
