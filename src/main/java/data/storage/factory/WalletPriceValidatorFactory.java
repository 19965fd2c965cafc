/*
 * Dagger factory for WalletPriceValidator. get() takes a ResourceStorage from the provider and
 * builds a new validator on each call, and create and newInstance give the same result without an
 * instance.
 */
package data.storage.factory;

import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletPriceValidatorFactory implements Factory {
    /**
     * A raw Provider; a result that is not a ResourceStorage fails the cast in get() with
     * ClassCastException.
     */
    private final Provider storageProvider;

    public WalletPriceValidatorFactory(Provider provider2) {
        this.storageProvider = provider2;
    }

    public static WalletPriceValidatorFactory create(Provider provider2) {
        return new WalletPriceValidatorFactory(provider2);
    }

    /**
     * Builds a WalletPriceValidator; the provider must supply ResourceStorage.
     */
    public static WalletPriceValidator newInstance(ResourceStorage localizedResources) {
        return new WalletPriceValidator(localizedResources);
    }

    @Override // dagger.internal.Factory
    public WalletPriceValidator get() {
        return newInstance((ResourceStorage) this.storageProvider.get());
    }
}
