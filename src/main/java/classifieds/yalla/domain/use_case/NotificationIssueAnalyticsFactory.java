package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields a NotificationIssueAnalytics. Each get() builds a new
 * instance, and a provider value that is not FirebaseAnalytics fails the cast.
 */
public final class NotificationIssueAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public NotificationIssueAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static NotificationIssueAnalyticsFactory create(dagger.internal.Provider provider) {
        return new NotificationIssueAnalyticsFactory(provider);
    }

    public static NotificationIssueAnalytics provideNotificationIssueAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new NotificationIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public NotificationIssueAnalytics get() {
        return provideNotificationIssueAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
