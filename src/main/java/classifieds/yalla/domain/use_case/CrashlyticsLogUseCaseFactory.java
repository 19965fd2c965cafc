package classifieds.yalla.domain.use_case;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Despite its name, this factory yields an HttpIssueReporter. Each get() builds a new instance
 * from the provider's FirebaseCrashlytics, and a different type fails the cast.
 */
public final class CrashlyticsLogUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public CrashlyticsLogUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static CrashlyticsLogUseCaseFactory create(qb.f_2 provider) {
        return new CrashlyticsLogUseCaseFactory(provider);
    }

    public static HttpIssueReporter provideCrashlyticsLogUseCase(FirebaseCrashlytics firebaseCrashlytics) {
        return new HttpIssueReporter(firebaseCrashlytics);
    }

    @Override
    public HttpIssueReporter get() {
        return provideCrashlyticsLogUseCase((FirebaseCrashlytics) this.provider.get());
    }
}
