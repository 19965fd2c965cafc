/*
 * Creates PickImageController instances from a PickImageBundle argument. Each controller is
 * combined with a pick-image view model, a gallery view model, a gallery column calculator and an
 * upload cell size provider, each obtained from its injected provider when the controller is
 * created.
 */
package classifieds.yalla.features.ad.page.my.edit.images;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider;
import classifieds.yalla.features.gallery.GalleryColumnCalculator;
import classifieds.yalla.features.gallery.GalleryViewModel;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PickImageController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider<GalleryColumnCalculator> galleryCellInfo;
    private final Provider<GalleryViewModel> galleryViewModel;
    private final Provider<UploadGalleryCellSizeProvider> uploadGalleryCellSizeProvider;
    private final Provider<PickImageViewModel> viewModel;

    @Inject
    public PickImageController_ControllerFactoryDelegate(Provider<PickImageViewModel> viewModel, Provider<GalleryViewModel> galleryViewModel, Provider<GalleryColumnCalculator> galleryCellInfo, Provider<UploadGalleryCellSizeProvider> uploadGalleryCellSizeProvider) {
        this.viewModel = viewModel;
        this.galleryViewModel = galleryViewModel;
        this.galleryCellInfo = galleryCellInfo;
        this.uploadGalleryCellSizeProvider = uploadGalleryCellSizeProvider;
    }

    @Override
    public PickImageController newInstanceWithArguments(Object obj) {
        // Null fails this check too, so null and any non-bundle argument both reach the
        // IllegalArgumentException. The four dependencies are requested, in constructor order,
        // only after the check passes.
        if (obj instanceof PickImageBundle) {
            return new PickImageController((PickImageBundle) obj, this.viewModel.get(), this.galleryViewModel.get(), this.galleryCellInfo.get(), this.uploadGalleryCellSizeProvider.get());
        }
        throw new IllegalArgumentException("Expected " + PickImageBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
