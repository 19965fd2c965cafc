/*
 * Dagger factory that builds a new WalletProfileAnalytics on each get() call from three raw
 * providers; create and the constructor take them in the same order, and newInstance builds from
 * already resolved values.
 */
package classifieds.yalla.wallet.analytics;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import text.bbcode.Identifiable;

public final class WalletProfileAnalyticsFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider apiProvider;
    private final Provider sessionProvider;

    public WalletProfileAnalyticsFactory(Provider apiProvider, Provider sessionProvider, Provider analyticsProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static WalletProfileAnalyticsFactory create(Provider apiProvider, Provider sessionProvider, Provider analyticsProvider) {
        return new WalletProfileAnalyticsFactory(apiProvider, sessionProvider, analyticsProvider);
    }

    public static WalletProfileAnalytics newInstance(Identifiable identifiable, CompositeAnalytics compositeAnalytics, WalletAnalytics walletAnalytics) {
        return new WalletProfileAnalytics(identifiable, compositeAnalytics, walletAnalytics);
    }

    @Override
    public WalletProfileAnalytics get() {
        // The providers are raw, so each value is cast: apiProvider to Identifiable,
        // sessionProvider to CompositeAnalytics, analyticsProvider to WalletAnalytics; a value of
        // another type throws ClassCastException here.
        return newInstance((Identifiable) this.apiProvider.get(), (CompositeAnalytics) this.sessionProvider.get(), (WalletAnalytics) this.analyticsProvider.get());
    }
}
