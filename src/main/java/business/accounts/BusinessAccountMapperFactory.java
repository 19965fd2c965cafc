/*
 * A Dagger factory for BusinessAccountMapper. create wraps a ResStorage provider, and get resolves
 * it and builds a new mapper on each call. newInstance builds a mapper from a ResStorage that is
 * already resolved.
 */
package business.accounts;

import classifieds.yalla.translations.data.local.ResStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies BusinessAccountMapper; the ResStorage is fetched only inside get().
 */
public final class BusinessAccountMapperFactory implements Factory<BusinessAccountMapper> {
    private final Provider<ResStorage> resStorageProvider;

    public BusinessAccountMapperFactory(Provider<ResStorage> resStorageProvider) {
        this.resStorageProvider = resStorageProvider;
    }

    @Override
    public BusinessAccountMapper get() {
        // Nothing is cached, so two get() calls return two distinct mappers.
        return newInstance(resStorageProvider.get());
    }

    public static BusinessAccountMapperFactory create(Provider<ResStorage> resStorageProvider) {
        return new BusinessAccountMapperFactory(resStorageProvider);
    }

    public static BusinessAccountMapper newInstance(ResStorage resStorage) {
        return new BusinessAccountMapper(resStorage);
    }
}
