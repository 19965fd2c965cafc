package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields a ClientErrorAnalytics. Each get() builds a new instance
 * from the provider's FirebaseAnalytics and fails on any other type.
 */
public final class ClientErrorAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public ClientErrorAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ClientErrorAnalyticsFactory create(dagger.internal.Provider provider) {
        return new ClientErrorAnalyticsFactory(provider);
    }

    public static ClientErrorAnalytics provideClientErrorAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new ClientErrorAnalytics(firebaseAnalytics);
    }

    @Override
    public ClientErrorAnalytics get() {
        return provideClientErrorAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
