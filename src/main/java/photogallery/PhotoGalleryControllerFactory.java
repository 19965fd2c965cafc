/*
 * Builds a PhotoGalleryImageViewerController from an untyped argument under the generic
 * InstanceFactory contract, pairing the given PhotoGalleryBundle with an AppRouter taken from the
 * injected provider.
 */
package photogallery;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle;
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryImageViewerController;
import classifieds.yalla.shared.navigation.AppRouter;

public final class PhotoGalleryControllerFactory implements InstanceFactory {
    private final javax.inject.Provider appRouterProvider;

    public PhotoGalleryControllerFactory(javax.inject.Provider appRouterProvider) {
        this.appRouterProvider = appRouterProvider;
    }

    @Override
    public PhotoGalleryImageViewerController newInstanceWithArguments(Object obj) {
        // Only a PhotoGalleryBundle passes, and null fails the instanceof test and falls through
        // to the exception.
        if (obj instanceof PhotoGalleryBundle) {
            // The provider is queried on each call, so each controller gets whatever AppRouter it
            // yields then.
            return new PhotoGalleryImageViewerController((PhotoGalleryBundle) obj, (AppRouter) this.appRouterProvider.get());
        }
        throw new IllegalArgumentException("Expected " + PhotoGalleryBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
