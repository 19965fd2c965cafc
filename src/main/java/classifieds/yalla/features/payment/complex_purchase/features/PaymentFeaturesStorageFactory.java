/*
 * Dagger factory that produces a new PaymentFeaturesStorage on each get, from a
 * PreferencesDataSource and a Moshi instance pulled from two providers.
 */
package classifieds.yalla.features.payment.complex_purchase.features;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentFeaturesStorageFactory implements Factory {
    private final Provider storageProvider;
    private final Provider moshiProvider;

    public PaymentFeaturesStorageFactory(Provider provider, Provider provider2) {
        this.storageProvider = provider;
        this.moshiProvider = provider2;
    }

    public static PaymentFeaturesStorageFactory create(Provider provider, Provider provider2) {
        return new PaymentFeaturesStorageFactory(provider, provider2);
    }

    public static PaymentFeaturesStorage newInstance(PreferencesDataSource preferencesDataSource, Moshi moshi) {
        return new PaymentFeaturesStorage(preferencesDataSource, moshi);
    }

    @Override
    public PaymentFeaturesStorage get() {
        // The first provider must yield the PreferencesDataSource and the second the Moshi, an
        // order fixed by the constructor. A swapped binding throws ClassCastException.
        return newInstance((PreferencesDataSource) this.storageProvider.get(), (Moshi) this.moshiProvider.get());
    }
}
