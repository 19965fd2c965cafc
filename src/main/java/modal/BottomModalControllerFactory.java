/*
 * Creates bottom modal controllers from an untyped argument. It checks that the argument is a
 * ModalCommunicationBundle, fetches a presenter from the injected provider, and passes both to the
 * controller constructor. The presenter is fetched afresh on each call.
 */
package modal;

import classifieds.yalla.features.modals.ModalCommunicationBundle;
import classifieds.yalla.features.modals.ModalCommunicationPresenter;
import classifieds.yalla.features.modals.bottom.BottomModalCommunicationController;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BottomModalControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public BottomModalControllerFactory(Provider provider) {
        this.presenterProvider = provider;
    }

    @Override
    public BottomModalCommunicationController newInstanceWithArguments(Object obj) {
        // A null argument also fails this check, and the message then reads "but got 'null'
        // instead."
        if (!(obj instanceof ModalCommunicationBundle)) {
            StringBuilder builder = new StringBuilder();
            builder.append("Expected ");
            builder.append(ModalCommunicationBundle.class.getName());
            builder.append(", but got '");
            builder.append(obj);
            builder.append("' instead.");
            throw new IllegalArgumentException(builder.toString());
        }

        // The presenter is requested only after the argument check passes, so a rejected argument
        // never touches the provider.
        return new BottomModalCommunicationController((ModalCommunicationBundle) obj, (ModalCommunicationPresenter) presenterProvider.get());
    }
}
