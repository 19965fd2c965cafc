/*
 * Dagger-style factory for the NPS stats AsyncDataSource. get pulls an NPSStorage from the
 * provider on each call and passes it, together with the StatsFactory, to createStats. createStats
 * asks that factory for the data source.
 */
package app.rating;

import classifieds.yalla.rating.naps.data.storage.NPSStorage;

import coroutines.api.AsyncDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NpsStatsProvider implements Factory {
    private final StatsFactory factory;
    private final Provider storageProvider;

    public NpsStatsProvider(StatsFactory statsFactory, Provider provider) {
        this.factory = statsFactory;
        this.storageProvider = provider;
    }

    public static NpsStatsProvider create(StatsFactory statsFactory, Provider provider) {
        return new NpsStatsProvider(statsFactory, provider);
    }

    public static AsyncDataSource createStats(StatsFactory statsFactory, NPSStorage nPSStorage) {
        // checkNotNull throws if provideDataSource returns null, so neither createStats nor get
        // ever hands out null.
        return (AsyncDataSource) Preconditions.checkNotNull(statsFactory.provideDataSource(nPSStorage));
    }

    @Override
    public AsyncDataSource get() {
        return createStats(this.factory, (NPSStorage) this.storageProvider.get());
    }
}
