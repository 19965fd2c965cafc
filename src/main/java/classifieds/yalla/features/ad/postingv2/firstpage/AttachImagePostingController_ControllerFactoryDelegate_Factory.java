package classifieds.yalla.features.ad.postingv2.firstpage;

import classifieds.yalla.features.gallery.GalleryColumnCalculator;
import classifieds.yalla.features.gallery.GalleryViewModel;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Supplies AttachImagePostingController_ControllerFactoryDelegate instances. The three providers
 * are handed on without calling get(), so nothing is asked of them until a controller is built.
 */
public final class AttachImagePostingController_ControllerFactoryDelegate_Factory implements c_2 {

    private final f_2 viewModelProvider;

    private final f_2 galleryViewModelProvider;

    private final f_2 galleryCellInfoProvider;

    /**
     * Every parameter has the same type, so reordering them compiles. A swapped pair only fails,
     * with a ClassCastException, once the delegate builds a controller.
     */
    public AttachImagePostingController_ControllerFactoryDelegate_Factory(f_2 viewModelProvider, f_2 galleryViewModelProvider,
                                                                          f_2 galleryCellInfoProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        this.galleryViewModelProvider = galleryViewModelProvider;
        this.galleryCellInfoProvider = galleryCellInfoProvider;
    }

    public static AttachImagePostingController_ControllerFactoryDelegate_Factory create(Provider<AttachImagePostingViewModel> viewModel,
                                                                                       Provider<GalleryViewModel> galleryViewModel, Provider<GalleryColumnCalculator> galleryCellInfo) {
        // Each Provider is wrapped with g_2.a in the position it was given. The f_2 overload below
        // stores its arguments unchanged.
        return new AttachImagePostingController_ControllerFactoryDelegate_Factory(g_2.a(viewModel), g_2.a(galleryViewModel),
                g_2.a(galleryCellInfo));
    }

    public static AttachImagePostingController_ControllerFactoryDelegate newInstance(Provider<AttachImagePostingViewModel> viewModel,
                                                                                     Provider<GalleryViewModel> galleryViewModel, Provider<GalleryColumnCalculator> galleryCellInfo) {
        return new AttachImagePostingController_ControllerFactoryDelegate(viewModel, galleryViewModel, galleryCellInfo);
    }

    public static AttachImagePostingController_ControllerFactoryDelegate_Factory create(f_2 viewModelProvider, f_2 galleryViewModelProvider,
                                                                                       f_2 galleryCellInfoProvider) {
        return new AttachImagePostingController_ControllerFactoryDelegate_Factory(viewModelProvider, galleryViewModelProvider, galleryCellInfoProvider);
    }

    @Override
    public AttachImagePostingController_ControllerFactoryDelegate get() {
        // Keeps the order viewModel, galleryViewModel, galleryCellInfo that newInstance expects.
        return newInstance(viewModelProvider, galleryViewModelProvider, galleryCellInfoProvider);
    }
}
