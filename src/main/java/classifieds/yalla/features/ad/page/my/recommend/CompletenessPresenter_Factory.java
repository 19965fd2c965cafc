/*
 * Dagger factory for CompletenessPresenter that resolves the AppRouter and PostingAnalytics
 * providers at each get() and passes the values to the presenter constructor in that order. create
 * builds the factory from providers, while newInstance skips providers and takes ready instances.
 */
package classifieds.yalla.features.ad.page.my.recommend;

import dagger.internal.Factory;

import classifieds.yalla.features.tracking.analytics.PostingAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

public final class CompletenessPresenter_Factory implements Factory<CompletenessPresenter> {
    private final Provider<AppRouter> appRouter;

    private final Provider<PostingAnalytics> postingAnalytics;

    public CompletenessPresenter_Factory(Provider<AppRouter> appRouter,
            Provider<PostingAnalytics> postingAnalytics) {
        this.appRouter = appRouter;
        this.postingAnalytics = postingAnalytics;
    }

    @Override
    public CompletenessPresenter get() {
        return new CompletenessPresenter(appRouter.get(), postingAnalytics.get());
    }

    public static CompletenessPresenter_Factory create(Provider<AppRouter> appRouter,
            Provider<PostingAnalytics> postingAnalytics) {
        return new CompletenessPresenter_Factory(appRouter, postingAnalytics);
    }

    public static CompletenessPresenter newInstance(AppRouter appRouter,
            PostingAnalytics postingAnalytics) {
        return new CompletenessPresenter(appRouter, postingAnalytics);
    }
}
