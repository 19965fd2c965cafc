package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Despite its name, this factory yields a MessengerIssueAnalytics. Each get() builds a new
 * instance, and a provider value that is not FirebaseAnalytics fails the cast.
 */
public final class AnalyticsSetUserPropertyUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public AnalyticsSetUserPropertyUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static AnalyticsSetUserPropertyUseCaseFactory create(dagger.internal.Provider provider) {
        return new AnalyticsSetUserPropertyUseCaseFactory(provider);
    }

    public static MessengerIssueAnalytics provideSetUserPropertyUseCase(FirebaseAnalytics firebaseAnalytics) {
        return new MessengerIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public MessengerIssueAnalytics get() {
        return provideSetUserPropertyUseCase((FirebaseAnalytics) this.provider.get());
    }
}
