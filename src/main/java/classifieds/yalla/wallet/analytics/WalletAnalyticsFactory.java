/*
 * Builds a WalletAnalytics from two providers each time get() is called. The static newInstance
 * does the actual construction, so it can also be called directly with concrete dependencies.
 */
package classifieds.yalla.wallet.analytics;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import text.bbcode.AsyncFormatter;

public final class WalletAnalyticsFactory implements Factory {
    /**
     * Must yield a CompositeAnalytics, because get() casts its value to that type.
     */
    private final Provider apiProvider;
    /**
     * Must yield an AsyncFormatter, the second constructor argument of WalletAnalytics.
     */
    private final Provider sessionProvider;

    public WalletAnalyticsFactory(Provider apiProvider, Provider sessionProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    public static WalletAnalyticsFactory create(Provider apiProvider, Provider sessionProvider) {
        return new WalletAnalyticsFactory(apiProvider, sessionProvider);
    }

    public static WalletAnalytics newInstance(CompositeAnalytics compositeAnalytics, AsyncFormatter asyncFormatter) {
        return new WalletAnalytics(compositeAnalytics, asyncFormatter);
    }

    @Override
    public WalletAnalytics get() {
        return newInstance((CompositeAnalytics) this.apiProvider.get(), (AsyncFormatter) this.sessionProvider.get());
    }
}
