/*
 * Supplies PhotogalleryImageUploadOperations through Dagger's Factory contract from six raw
 * providers. They yield an UploadServiceCommunicator, an ImageResizer, an
 * AnalyticsTrackApiIssueUseCase, a MoshiHolder, an ImageUploadingIssueAnalytics and an
 * AppCoroutineScope. get resolves each provider once, casts the value and passes the six in order
 * to createOperations, which hands them unchanged to the operations constructor. A provider
 * yielding the wrong type is detected only by a ClassCastException inside get.
 */
package classifieds.yalla.features.profile.photogallery.image_upload;

import app.scope.AppCoroutineScope;

import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase;
import classifieds.yalla.domain.use_case.ImageUploadingIssueAnalytics;
import classifieds.yalla.features.ad.postingv2.image.UploadServiceCommunicator;
import classifieds.yalla.features.messenger.data.socket.MoshiHolder;
import classifieds.yalla.shared.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotogalleryImageUploadOperationsFactory implements Factory {

    private final Provider uploadServiceCommunicatorProvider;
    private final Provider imageResizerProvider;
    /**
     * trackApiIssueUseCaseProvider and imageUploadingIssueAnalyticsProvider are distinct: the
     * first must yield an AnalyticsTrackApiIssueUseCase and the second an
     * ImageUploadingIssueAnalytics. Every argument list keeps them third and fifth.
     */
    private final Provider trackApiIssueUseCaseProvider;
    private final Provider moshiHolderProvider;
    private final Provider imageUploadingIssueAnalyticsProvider;
    private final Provider appCoroutineScopeProvider;

    public PhotogalleryImageUploadOperationsFactory(Provider uploadServiceCommunicatorProvider, Provider imageResizerProvider, Provider trackApiIssueUseCaseProvider, Provider moshiHolderProvider, Provider imageUploadingIssueAnalyticsProvider, Provider appCoroutineScopeProvider) {
        this.uploadServiceCommunicatorProvider = uploadServiceCommunicatorProvider;
        this.imageResizerProvider = imageResizerProvider;
        this.trackApiIssueUseCaseProvider = trackApiIssueUseCaseProvider;
        this.moshiHolderProvider = moshiHolderProvider;
        this.imageUploadingIssueAnalyticsProvider = imageUploadingIssueAnalyticsProvider;
        this.appCoroutineScopeProvider = appCoroutineScopeProvider;
    }

    /**
     * Each call creates a new operations object. Providers are asked in declaration order, so if
     * uploadServiceCommunicatorProvider throws, none of the other five is called.
     */
    @Override public PhotogalleryImageUploadOperations get() {
        return createOperations(
                (UploadServiceCommunicator)uploadServiceCommunicatorProvider.get(),
                (ImageResizer)imageResizerProvider.get(),
                (AnalyticsTrackApiIssueUseCase)trackApiIssueUseCaseProvider.get(),
                (MoshiHolder)moshiHolderProvider.get(),
                (ImageUploadingIssueAnalytics)imageUploadingIssueAnalyticsProvider.get(),
                (AppCoroutineScope)appCoroutineScopeProvider.get()
        );
    }


   /**
    * Same as the constructor: the argument order decides which field each provider lands in, and
    * the compiler cannot catch a swap.
    */
   public static PhotogalleryImageUploadOperationsFactory create(Provider uploadServiceCommunicatorProvider, Provider imageResizerProvider, Provider trackApiIssueUseCaseProvider, Provider moshiHolderProvider, Provider imageUploadingIssueAnalyticsProvider, Provider appCoroutineScopeProvider) {
       return new PhotogalleryImageUploadOperationsFactory(uploadServiceCommunicatorProvider, imageResizerProvider, trackApiIssueUseCaseProvider, moshiHolderProvider, imageUploadingIssueAnalyticsProvider, appCoroutineScopeProvider);
    }


    public static PhotogalleryImageUploadOperations createOperations(UploadServiceCommunicator uploadServiceCommunicator, ImageResizer imageResizer, AnalyticsTrackApiIssueUseCase trackApiIssueUseCase, MoshiHolder moshiHolder, ImageUploadingIssueAnalytics imageUploadingIssueAnalytics, AppCoroutineScope appCoroutineScope) {
        return new PhotogalleryImageUploadOperations(uploadServiceCommunicator, imageResizer, trackApiIssueUseCase, moshiHolder, imageUploadingIssueAnalytics, appCoroutineScope);
    }
}
