package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Despite its name, this factory yields an InternalServerIssueAnalytics. Each get() builds a new
 * instance, and a provider value that is not FirebaseAnalytics fails the cast.
 */
public final class AnalyticsTrackPurchaseUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public AnalyticsTrackPurchaseUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static AnalyticsTrackPurchaseUseCaseFactory create(qb.f_2 provider) {
        return new AnalyticsTrackPurchaseUseCaseFactory(provider);
    }

    public static InternalServerIssueAnalytics provideTrackPurchaseUseCase(FirebaseAnalytics firebaseAnalytics) {
        return new InternalServerIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public InternalServerIssueAnalytics get() {
        return provideTrackPurchaseUseCase((FirebaseAnalytics) this.provider.get());
    }
}
