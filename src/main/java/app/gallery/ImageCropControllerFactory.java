package app.gallery;

import factory.instance.InstanceFactory;

import classifieds.yalla.shared.crop.ImageCropBundle;
import classifieds.yalla.shared.crop.ImageCropPresenter;

public final class ImageCropControllerFactory implements InstanceFactory {
    private final javax.inject.Provider controllerProvider;

    public ImageCropControllerFactory(javax.inject.Provider controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    /**
     * Only an ImageCropBundle is accepted. Anything else, including null, throws
     * IllegalArgumentException. The ImageCropPresenter is obtained from the provider per call.
     */
    @Override
    public ImageCropController newInstanceWithArguments(Object obj) {
        if (obj instanceof ImageCropBundle) {
            return new ImageCropController((ImageCropBundle) obj, (ImageCropPresenter) this.controllerProvider.get());
        }
        throw new IllegalArgumentException("Expected " + ImageCropBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
