/*
 * Creates AttachImagePostingController instances. Each call resolves the posting view model, a
 * gallery view model and a gallery column calculator from their providers and passes them to the
 * constructor in that order.
 */
package classifieds.yalla.features.ad.postingv2.firstpage;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.gallery.GalleryColumnCalculator;
import classifieds.yalla.features.gallery.GalleryViewModel;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AttachImagePostingController_ControllerFactoryDelegate implements InstanceFactory {

    private final Provider<AttachImagePostingViewModel> viewModel;

    private final Provider<GalleryViewModel> galleryViewModel;

    private final Provider<GalleryColumnCalculator> galleryCellInfo;

    @Inject
    public AttachImagePostingController_ControllerFactoryDelegate(Provider<AttachImagePostingViewModel> viewModel,
            Provider<GalleryViewModel> galleryViewModel, Provider<GalleryColumnCalculator> galleryCellInfo) {
        this.viewModel = viewModel;
        this.galleryViewModel = galleryViewModel;
        this.galleryCellInfo = galleryCellInfo;
    }

    /**
     * The arguments object is never read, so any value, including null, is accepted. No bundle
     * type is checked here.
     */
    @Override
    public AttachImagePostingController newInstanceWithArguments(Object arguments) {
        return new AttachImagePostingController(this.viewModel.get(), this.galleryViewModel.get(), this.galleryCellInfo.get());
    }
}
