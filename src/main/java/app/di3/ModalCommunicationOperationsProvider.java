package app.di3;

import classifieds.yalla.features.modals.ModalCommunicationOperations;
import app.user.query.FeatureCallback;

/**
 * Adapts ModalCommunicationOperations into a FeatureCallback. The only state is the upstream
 * factory, and every get() makes a fresh binding call rather than reusing an earlier result.
 */
public final class ModalCommunicationOperationsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public ModalCommunicationOperationsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static ModalCommunicationOperationsProvider create(qb.f_2 provider2) {
        return new ModalCommunicationOperationsProvider(provider2);
    }

    public static FeatureCallback provide(ModalCommunicationOperations modalCommunicationOperations) {
        return (FeatureCallback) qb.e_2.f(AppBindingsModule.INSTANCE.bindModalCommunication(modalCommunicationOperations));
    }

    @Override
    public FeatureCallback get() {
        return provide((ModalCommunicationOperations) this.factory.get());
    }
}
