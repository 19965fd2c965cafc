/*
 * Dagger factory whose get returns a new PaymentFeedbackStorage built from a PreferencesDataSource
 * and LocalizedResources taken from two providers.
 */
package classifieds.yalla.features.payment.feedback;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentFeedbackDataFactory implements Factory {
    private final Provider storageProvider;
    /**
     * localStorageProvider supplies the LocalizedResources, which is the second constructor
     * argument.
     */
    private final Provider localStorageProvider;

    public PaymentFeedbackDataFactory(Provider provider, Provider provider2) {
        this.storageProvider = provider;
        this.localStorageProvider = provider2;
    }

    public static PaymentFeedbackDataFactory create(Provider provider, Provider provider2) {
        return new PaymentFeedbackDataFactory(provider, provider2);
    }

    public static PaymentFeedbackStorage newInstance(PreferencesDataSource preferencesDataSource, LocalizedResources localizedResources) {
        return new PaymentFeedbackStorage(preferencesDataSource, localizedResources);
    }

    @Override
    public PaymentFeedbackStorage get() {
        // Providers are resolved in constructor order on each get. A wrong binding fails the cast
        // with ClassCastException.
        return newInstance((PreferencesDataSource) this.storageProvider.get(), (LocalizedResources) this.localStorageProvider.get());
    }
}
