/*
 * Dagger factory for PickImageController_ControllerFactoryDelegate. Each get() constructs a new
 * delegate and passes it the four providers as they are, so the view models, calculator and cell
 * size provider are only resolved when a controller is built. The two create overloads accept
 * javax.inject or Dagger providers, and newInstance builds a delegate directly from javax
 * providers.
 */
package classifieds.yalla.features.ad.page.my.edit.images;

import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider;
import classifieds.yalla.features.gallery.GalleryColumnCalculator;
import classifieds.yalla.features.gallery.GalleryViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PickImageController_ControllerFactoryDelegate_Factory implements Factory {
    private final dagger.internal.Provider galleryCellInfoProvider;
    private final dagger.internal.Provider galleryViewModelProvider;
    private final dagger.internal.Provider uploadGalleryCellSizeProvider;
    private final dagger.internal.Provider viewModelProvider;

    /**
     * The argument order (view model, gallery view model, gallery column calculator, upload cell
     * size provider) differs from the field declaration order. It must match both create overloads
     * and the order in which get() passes the providers to newInstance.
     */
    public PickImageController_ControllerFactoryDelegate_Factory(dagger.internal.Provider viewModelProvider, dagger.internal.Provider galleryViewModelProvider, dagger.internal.Provider galleryCellInfoProvider, dagger.internal.Provider uploadGalleryCellSizeProvider) {
        this.viewModelProvider = viewModelProvider;
        this.galleryViewModelProvider = galleryViewModelProvider;
        this.galleryCellInfoProvider = galleryCellInfoProvider;
        this.uploadGalleryCellSizeProvider = uploadGalleryCellSizeProvider;
    }

    public static PickImageController_ControllerFactoryDelegate_Factory create(Provider<PickImageViewModel> viewModelProvider, Provider<GalleryViewModel> galleryViewModelProvider, Provider<GalleryColumnCalculator> galleryCellInfoProvider, Provider<UploadGalleryCellSizeProvider> uploadGalleryCellSizeProvider) {
        // Each javax provider is wrapped with Providers.asDaggerProvider before it reaches the
        // constructor, so only one provider type is ever stored.
        return new PickImageController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(galleryViewModelProvider), Providers.asDaggerProvider(galleryCellInfoProvider), Providers.asDaggerProvider(uploadGalleryCellSizeProvider));
    }

    public static PickImageController_ControllerFactoryDelegate newInstance(Provider<PickImageViewModel> viewModel, Provider<GalleryViewModel> galleryViewModel, Provider<GalleryColumnCalculator> galleryCellInfo, Provider<UploadGalleryCellSizeProvider> uploadGalleryCellSizeProvider) {
        return new PickImageController_ControllerFactoryDelegate(viewModel, galleryViewModel, galleryCellInfo, uploadGalleryCellSizeProvider);
    }

    public static PickImageController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider viewModelProvider, dagger.internal.Provider galleryViewModelProvider, dagger.internal.Provider galleryCellInfoProvider, dagger.internal.Provider uploadGalleryCellSizeProvider) {
        return new PickImageController_ControllerFactoryDelegate_Factory(viewModelProvider, galleryViewModelProvider, galleryCellInfoProvider, uploadGalleryCellSizeProvider);
    }

    @Override
    public PickImageController_ControllerFactoryDelegate get() {
        // The stored providers are forwarded without calling get(), so the delegate, not this
        // factory, decides when each dependency is resolved. galleryCellInfoProvider fills the
        // GalleryColumnCalculator slot.
        return newInstance(this.viewModelProvider, this.galleryViewModelProvider, this.galleryCellInfoProvider, this.uploadGalleryCellSizeProvider);
    }
}
