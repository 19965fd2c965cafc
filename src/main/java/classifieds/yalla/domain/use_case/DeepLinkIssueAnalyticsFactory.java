package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields a DeepLinkIssueAnalytics. Each get() builds a new instance
 * from the provider's FirebaseAnalytics and fails on any other type.
 */
public final class DeepLinkIssueAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public DeepLinkIssueAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static DeepLinkIssueAnalyticsFactory create(dagger.internal.Provider provider) {
        return new DeepLinkIssueAnalyticsFactory(provider);
    }

    public static DeepLinkIssueAnalytics provideDeepLinkIssueAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new DeepLinkIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public DeepLinkIssueAnalytics get() {
        return provideDeepLinkIssueAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
