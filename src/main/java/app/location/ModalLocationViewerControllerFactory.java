/*
 * Builds a ModalLocationViewerController from a ModalLocationViewerBundle argument and a
 * LocationViewerViewModel from the provider; any other argument, null included, throws
 * IllegalArgumentException before the provider is read.
 */
package app.location;

import classifieds.yalla.features.modals.map.ModalLocationViewerBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ModalLocationViewerControllerFactory implements InstanceFactory {
    private final Provider presenterProvider;

    public ModalLocationViewerControllerFactory(Provider presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ModalLocationViewerController newInstanceWithArguments(Object obj) {
        if (obj instanceof ModalLocationViewerBundle) {
            // The provider is read on every call and must yield a LocationViewerViewModel, or the
            // cast throws ClassCastException.
            return new ModalLocationViewerController((LocationViewerViewModel) this.presenterProvider.get(), (ModalLocationViewerBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + ModalLocationViewerBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
