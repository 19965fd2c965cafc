/*
 * Dagger factory for the attach-image controller delegate. It stores three providers: the posting
 * view model, the gallery view model and the column calculator. get() passes these providers to
 * newInstance without resolving them. Resolution therefore happens each time the delegate creates
 * a controller, not when the delegate itself is built. The javax overload of create wraps its
 * providers first, and the Dagger-internal overload takes them as they are.
 */
package classifieds.yalla.features.ad.postingv2.firstpage;

import classifieds.yalla.features.gallery.GalleryColumnCalculator;
import classifieds.yalla.features.gallery.GalleryViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AttachImagePostingController_ControllerFactoryDelegate_Factory implements Factory {

    /**
     * These raw dagger.internal.Provider fields are passed into parameters typed as javax Provider
     * with generic element types. This relies on the Dagger type extending javax.inject.Provider
     * and on an unchecked conversion. A wrongly typed binding therefore only fails once the
     * delegate calls get() on it.
     */
    private final dagger.internal.Provider viewModelProvider;

    private final dagger.internal.Provider galleryViewModelProvider;

    private final dagger.internal.Provider galleryCellInfoProvider;

    public AttachImagePostingController_ControllerFactoryDelegate_Factory(dagger.internal.Provider viewModelProvider, dagger.internal.Provider galleryViewModelProvider,
                                                                          dagger.internal.Provider galleryCellInfoProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        this.galleryViewModelProvider = galleryViewModelProvider;
        this.galleryCellInfoProvider = galleryCellInfoProvider;
    }

    public static AttachImagePostingController_ControllerFactoryDelegate_Factory create(Provider<AttachImagePostingViewModel> viewModel,
                                                                                       Provider<GalleryViewModel> galleryViewModel, Provider<GalleryColumnCalculator> galleryCellInfo) {
        // Each Provider is wrapped with Providers.asDaggerProvider in the position it was given. The dagger.internal.Provider overload below
        // stores its arguments unchanged.
        return new AttachImagePostingController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModel), Providers.asDaggerProvider(galleryViewModel),
                Providers.asDaggerProvider(galleryCellInfo));
    }

    /**
     * Builds a delegate straight from providers, without needing a factory instance, and keeps the
     * same parameter order as the delegate constructor.
     */
    public static AttachImagePostingController_ControllerFactoryDelegate newInstance(Provider<AttachImagePostingViewModel> viewModel,
                                                                                     Provider<GalleryViewModel> galleryViewModel, Provider<GalleryColumnCalculator> galleryCellInfo) {
        return new AttachImagePostingController_ControllerFactoryDelegate(viewModel, galleryViewModel, galleryCellInfo);
    }

    public static AttachImagePostingController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider viewModelProvider, dagger.internal.Provider galleryViewModelProvider,
                                                                                       dagger.internal.Provider galleryCellInfoProvider) {
        return new AttachImagePostingController_ControllerFactoryDelegate_Factory(viewModelProvider, galleryViewModelProvider, galleryCellInfoProvider);
    }

    /**
     * Each call creates a new delegate, and all delegates from this factory share the same three
     * providers.
     */
    @Override
    public AttachImagePostingController_ControllerFactoryDelegate get() {
        return newInstance(viewModelProvider, galleryViewModelProvider, galleryCellInfoProvider);
    }
}
