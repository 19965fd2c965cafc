package classifieds.yalla.domain.use_case;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * This factory yields an HttpIssueReporter. Each get() builds a new instance
 * from the provider's FirebaseCrashlytics, and a different type fails the cast.
 */
public final class HttpIssueReporterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public HttpIssueReporterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static HttpIssueReporterFactory create(dagger.internal.Provider provider) {
        return new HttpIssueReporterFactory(provider);
    }

    public static HttpIssueReporter provideHttpIssueReporter(FirebaseCrashlytics firebaseCrashlytics) {
        return new HttpIssueReporter(firebaseCrashlytics);
    }

    @Override
    public HttpIssueReporter get() {
        return provideHttpIssueReporter((FirebaseCrashlytics) this.provider.get());
    }
}
