/*
 * Builds a FullScreenGalleryController from a GalleryBundle argument and two view models, each
 * fetched from its provider on every call. Any other argument, null included, is rejected with
 * IllegalArgumentException.
 */
package classifieds.yalla.features.gallery;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FullScreenGalleryControllerFactory implements InstanceFactory {
    private final Provider interactorProvider;
    private final Provider viewModelProvider;

    public FullScreenGalleryControllerFactory(Provider provider, Provider provider2) {
        // Despite its name, this provider must yield a FullScreenGalleryViewModel, which goes
        // first to the controller.
        this.interactorProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public FullScreenGalleryController newInstanceWithArguments(Object arg) {
        if (arg instanceof GalleryBundle) {
            // Order is full-screen view model, gallery view model, then bundle; a wrong provider
            // type throws ClassCastException.
            return new FullScreenGalleryController((FullScreenGalleryViewModel) this.interactorProvider.get(), (GalleryViewModel) this.viewModelProvider.get(), (GalleryBundle) arg);
        }
        throw new IllegalArgumentException("Expected " + GalleryBundle.class.getName() + ", but got '" + arg + "' instead.");
    }
}
