/*
 * Assembles PostingUploadImageOperations for Dagger from eleven dependencies. They cover two
 * analytics use cases, in-memory posting storage, the API manager, an event bus, the upload
 * parser, the upload service communicator, an image resizer, gallery storage, dispatchers and the
 * app coroutine scope. A create overload or the constructor stores one raw provider per
 * dependency. get() reads every provider, casts each to its type and calls newInstance in
 * constructor order. Nothing is resolved before get(), so a provider in the wrong slot only
 * surfaces then.
 */
package classifieds.yalla.features.ad.postingv2.image;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase;
import classifieds.yalla.domain.use_case.ImageUploadingIssueAnalytics;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.shared.ImageResizer;
import app.scope.AppCoroutineScope;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PostingUploadImageOperations_Factory implements Factory {
    /**
     * Fields are declared alphabetically; their positions come from the constructor assignments
     * below, provider2 through provider211, which is the order newInstance expects.
     */
    private final dagger.internal.Provider apiManagerTypeProvider;
    private final dagger.internal.Provider appCoroutineScopeProvider;
    private final dagger.internal.Provider coroutineDispatchersProvider;
    private final dagger.internal.Provider eventBusProvider;
    private final dagger.internal.Provider galleryStorageProvider;
    /**
     * Despite the name, it holds the ImageResizer, passed as the seventh argument.
     */
    private final dagger.internal.Provider imageOperationsProvider;
    private final dagger.internal.Provider imageUploadParserProvider;
    private final dagger.internal.Provider postingInMemStorageProvider;
    /**
     * Read as AnalyticsTrackApiIssueUseCase and passed first.
     */
    private final dagger.internal.Provider trackApiIssueUseCaseProvider;
    /**
     * Read as ImageUploadingIssueAnalytics and passed last, as the eleventh argument.
     */
    private final dagger.internal.Provider trackImageUploadIssueUseCaseProvider;
    /**
     * Its value comes from a provider of UploadServiceCommunicator, whose own factory is in this
     * package.
     */
    private final dagger.internal.Provider uploadServiceCommunicatorProvider;

    /**
     * Parameter names encode position only: provider2 is the first argument and provider211 the
     * eleventh. For example, provider26 is the sixth and is stored as the
     * UploadServiceCommunicator provider.
     */
    public PostingUploadImageOperations_Factory(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23, dagger.internal.Provider provider24, dagger.internal.Provider provider25, dagger.internal.Provider provider26, dagger.internal.Provider provider27, dagger.internal.Provider provider28, dagger.internal.Provider provider29, dagger.internal.Provider provider210, dagger.internal.Provider provider211) {
        this.trackApiIssueUseCaseProvider = provider2;
        this.postingInMemStorageProvider = provider22;
        this.apiManagerTypeProvider = provider23;
        this.eventBusProvider = provider24;
        this.imageUploadParserProvider = provider25;
        this.uploadServiceCommunicatorProvider = provider26;
        this.imageOperationsProvider = provider27;
        this.galleryStorageProvider = provider28;
        this.coroutineDispatchersProvider = provider29;
        this.appCoroutineScopeProvider = provider210;
        this.trackImageUploadIssueUseCaseProvider = provider211;
    }

    /**
     * Overload for javax.inject Providers. Each of the eleven goes through Providers.asDaggerProvider, keeping the
     * constructor order.
     */
    public static PostingUploadImageOperations_Factory create(Provider<AnalyticsTrackApiIssueUseCase> provider, Provider<PostingInMemStorage> provider2, Provider<APIManagerType> provider3, Provider<EventBus> provider4, Provider<ImageUploadParser> provider5, Provider<UploadServiceCommunicator> provider6, Provider<ImageResizer> provider7, Provider<GalleryStorage> provider8, Provider<CoroutineDispatchers> provider9, Provider<AppCoroutineScope> provider10, Provider<ImageUploadingIssueAnalytics> provider11) {
        return new PostingUploadImageOperations_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6), Providers.asDaggerProvider(provider7), Providers.asDaggerProvider(provider8), Providers.asDaggerProvider(provider9), Providers.asDaggerProvider(provider10), Providers.asDaggerProvider(provider11));
    }

    /**
     * Argument order mirrors the PostingUploadImageOperations constructor. Because the parameters
     * are typed, a mismatch is a compile error here, unlike with the raw providers used by get().
     */
    public static PostingUploadImageOperations newInstance(AnalyticsTrackApiIssueUseCase analyticsTrackApiIssueUseCase, PostingInMemStorage postingInMemStorage, APIManagerType aPIManagerType, EventBus eventBus, ImageUploadParser imageUploadParser, UploadServiceCommunicator uploadServiceCommunicator, ImageResizer imageResizer, GalleryStorage galleryStorage, CoroutineDispatchers coroutineDispatchers, AppCoroutineScope appCoroutineScope, ImageUploadingIssueAnalytics imageUploadingIssueAnalytics) {
        return new PostingUploadImageOperations(analyticsTrackApiIssueUseCase, postingInMemStorage, aPIManagerType, eventBus, imageUploadParser, uploadServiceCommunicator, imageResizer, galleryStorage, coroutineDispatchers, appCoroutineScope, imageUploadingIssueAnalytics);
    }

    public static PostingUploadImageOperations_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23, dagger.internal.Provider provider24, dagger.internal.Provider provider25, dagger.internal.Provider provider26, dagger.internal.Provider provider27, dagger.internal.Provider provider28, dagger.internal.Provider provider29, dagger.internal.Provider provider210, dagger.internal.Provider provider211) {
        return new PostingUploadImageOperations_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211);
    }

    @Override
    public PostingUploadImageOperations get() {
        // The eleven providers are read in argument order on every call, and a new
        // PostingUploadImageOperations is returned each time. Whether dependencies such as the
        // event bus are shared is decided by the providers, not here.
        return newInstance((AnalyticsTrackApiIssueUseCase) this.trackApiIssueUseCaseProvider.get(), (PostingInMemStorage) this.postingInMemStorageProvider.get(), (APIManagerType) this.apiManagerTypeProvider.get(), (EventBus) this.eventBusProvider.get(), (ImageUploadParser) this.imageUploadParserProvider.get(), (UploadServiceCommunicator) this.uploadServiceCommunicatorProvider.get(), (ImageResizer) this.imageOperationsProvider.get(), (GalleryStorage) this.galleryStorageProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (AppCoroutineScope) this.appCoroutineScopeProvider.get(), (ImageUploadingIssueAnalytics) this.trackImageUploadIssueUseCaseProvider.get());
    }
}
