package classifieds.yalla.features.modals;


import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ModalCommunicationControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public ModalCommunicationControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ModalCommunicationController newInstanceWithArguments(Object obj) {
        if (obj instanceof ModalCommunicationBundle) {
            return new ModalCommunicationController((ModalCommunicationBundle) obj, (ModalCommunicationPresenter) this.presenterProvider.get());
        }
        throw new IllegalArgumentException("Expected " + ModalCommunicationBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
