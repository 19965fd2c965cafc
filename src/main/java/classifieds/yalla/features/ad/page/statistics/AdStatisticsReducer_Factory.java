/*
 * Dagger factory for AdStatisticsReducer: get resolves ResourceStorage from its provider and
 * builds a new reducer; create wraps the provider, and newInstance uses a ready instance.
 */
package classifieds.yalla.features.ad.page.statistics;

import dagger.internal.Factory;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AdStatisticsReducer_Factory implements Factory<AdStatisticsReducer> {
    private final Provider<ResourceStorage> resStorage;

    public AdStatisticsReducer_Factory(Provider<ResourceStorage> resStorage) {
        this.resStorage = resStorage;
    }

    @Override
    public AdStatisticsReducer get() {
        // The storage is resolved per call rather than captured once when the factory is
        // constructed.
        return new AdStatisticsReducer(resStorage.get());
    }

    public static AdStatisticsReducer_Factory create(Provider<ResourceStorage> resStorage) {
        return new AdStatisticsReducer_Factory(resStorage);
    }

    public static AdStatisticsReducer newInstance(ResourceStorage resStorage) {
        return new AdStatisticsReducer(resStorage);
    }
}
