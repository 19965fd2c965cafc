/*
 * Builds an image viewer controller from an argument given at call time plus a router taken from
 * the injected provider on each call.
 */
package classifieds.yalla.features.ad.page.imageviewer;

import classifieds.yalla.shared.navigation.AppRouter;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ImageViewerController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider routerProvider;

    public ImageViewerController_ControllerFactoryDelegate(Provider routerProvider) {
        this.routerProvider = routerProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ImageViewerController newInstanceWithArguments(Object obj) {
        // Any argument other than an ImageViewerBundle, null included, ends in an
        // IllegalArgumentException that names the expected class and the value received.
        if (obj instanceof ImageViewerBundle) {
            return new ImageViewerController((ImageViewerBundle) obj, (AppRouter) this.routerProvider.get());
        }
        throw new IllegalArgumentException("Expected " + ImageViewerBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
