package classifieds.yalla.ads.domain.use_case;

import dagger.internal.Factory;

public final class AdGetRecommendationsUseCaseProvider_Factory implements Factory {

    /**
     * Class initialization creates the one shared factory lazily and thread-safely on the first
     * getInstance().
     */
    private static abstract class Holder {
        static final AdGetRecommendationsUseCaseProvider_Factory instance = new AdGetRecommendationsUseCaseProvider_Factory();
    }

    public static AdGetRecommendationsUseCaseProvider_Factory getInstance() {
        return Holder.instance;
    }

    public static BuildAdsQueryUseCaseImpl newInstance() {
        return new BuildAdsQueryUseCaseImpl();
    }

    @Override
    public BuildAdsQueryUseCaseImpl get() {
        // Needs no dependencies, yet each call still returns a new BuildAdsQueryUseCaseImpl.
        return newInstance();
    }
}
