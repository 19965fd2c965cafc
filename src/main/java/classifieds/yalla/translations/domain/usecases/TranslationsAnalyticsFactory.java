/*
 * Dagger factory that wraps FirebaseAnalytics in a new TranslationIssueTracker on each get call.
 * TranslationManagerFactory takes this tracker type as its second argument.
 */
package classifieds.yalla.translations.domain.usecases;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TranslationsAnalyticsFactory implements Factory {
    private final Provider firebaseAnalyticsProvider;

    public TranslationsAnalyticsFactory(Provider firebaseAnalyticsProvider) {
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    public static TranslationsAnalyticsFactory create(Provider firebaseAnalyticsProvider) {
        return new TranslationsAnalyticsFactory(firebaseAnalyticsProvider);
    }

    public static TranslationIssueTracker newInstance(FirebaseAnalytics firebaseAnalytics) {
        return new TranslationIssueTracker(firebaseAnalytics);
    }

    @Override
    public TranslationIssueTracker get() {
        // The provider's value is cast to FirebaseAnalytics, so a provider of another type throws
        // ClassCastException here rather than at create.
        return newInstance((FirebaseAnalytics) this.firebaseAnalyticsProvider.get());
    }
}
