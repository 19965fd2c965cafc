/*
 * Supplies a FeatureCallback by passing the ModalCommunicationOperations from the wrapped provider
 * to AppBindingsModule.bindModalCommunication.
 */
package app.di3;

import classifieds.yalla.features.modals.ModalCommunicationOperations;
import app.user.query.FeatureCallback;

public final class ModalCommunicationOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public ModalCommunicationOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static ModalCommunicationOperationsProvider create(dagger.internal.Provider provider2) {
        return new ModalCommunicationOperationsProvider(provider2);
    }

    /**
     * Static entry point that skips the provider. checkNotNullFromProvides throws
     * NullPointerException if the binding yields null.
     */
    public static FeatureCallback provide(ModalCommunicationOperations modalCommunicationOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindModalCommunication(modalCommunicationOperations));
    }

    /**
     * The upstream value is cast to ModalCommunicationOperations, so a provider of any other type
     * fails here with ClassCastException.
     */
    @Override
    public FeatureCallback get() {
        return provide((ModalCommunicationOperations) this.factory.get());
    }
}
