package classifieds.yalla.domain.use_case;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Despite its name, this factory yields an HttpIssueReporter. Each get() builds a new instance
 * from the provider's FirebaseCrashlytics, and a different type fails the cast.
 */
public final class CrashlyticsLogUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public CrashlyticsLogUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static CrashlyticsLogUseCaseFactory create(dagger.internal.Provider provider) {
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
