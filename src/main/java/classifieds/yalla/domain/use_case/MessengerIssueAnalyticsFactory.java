package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields a MessengerIssueAnalytics. Each get() builds a new
 * instance, and a provider value that is not FirebaseAnalytics fails the cast.
 */
public final class MessengerIssueAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public MessengerIssueAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static MessengerIssueAnalyticsFactory create(dagger.internal.Provider provider) {
        return new MessengerIssueAnalyticsFactory(provider);
    }

    public static MessengerIssueAnalytics provideMessengerIssueAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new MessengerIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public MessengerIssueAnalytics get() {
        return provideMessengerIssueAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
