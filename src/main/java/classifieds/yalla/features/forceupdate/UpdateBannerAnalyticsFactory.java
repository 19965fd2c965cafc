/*
 * Dagger factory for UpdateBannerAnalytics: get takes a CompositeAnalytics from the stored
 * provider, casts it and passes it to the static builder, so each get returns a new instance.
 * create does the same as the constructor.
 */
package classifieds.yalla.features.forceupdate;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateBannerAnalyticsFactory implements Factory {

    private final Provider sourceProvider;

    public UpdateBannerAnalyticsFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static UpdateBannerAnalyticsFactory create(Provider sourceProvider) {
        return new UpdateBannerAnalyticsFactory(sourceProvider);
    }

    public static UpdateBannerAnalytics provideUpdateBannerAnalytics(CompositeAnalytics source) {
        return new UpdateBannerAnalytics(source);
    }

    @Override
    public UpdateBannerAnalytics get() {
        return provideUpdateBannerAnalytics((CompositeAnalytics) sourceProvider.get());
    }

}
