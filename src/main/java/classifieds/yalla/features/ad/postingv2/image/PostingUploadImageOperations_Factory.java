package classifieds.yalla.features.ad.postingv2.image;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase;
import classifieds.yalla.domain.use_case.ImageUploadingIssueAnalytics;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.gallery.GalleryStorage;
import classifieds.yalla.shared.ImageResizer;
import app.scope.AppCoroutineScope;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

public final class PostingUploadImageOperations_Factory implements c_2 {
    private final f_2 apiManagerTypeProvider;
    private final f_2 appCoroutineScopeProvider;
    private final f_2 coroutineDispatchersProvider;
    private final f_2 eventBusProvider;
    private final f_2 galleryStorageProvider;
    /**
     * Despite its name, this supplies the ImageResizer passed as the seventh constructor argument.
     */
    private final f_2 imageOperationsProvider;
    private final f_2 imageUploadParserProvider;
    private final f_2 postingInMemStorageProvider;
    private final f_2 trackApiIssueUseCaseProvider;
    /**
     * Supplies the ImageUploadingIssueAnalytics, which is the last constructor argument.
     */
    private final f_2 trackImageUploadIssueUseCaseProvider;
    private final f_2 uploadServiceCommunicatorProvider;

    /**
     * Takes eleven providers in the same positional order as the PostingUploadImageOperations
     * constructor: API-issue tracking, in-memory posting storage, API manager, event bus, upload
     * parser, upload service communicator, image resizer, gallery storage, dispatchers, app scope,
     * upload-issue analytics. The fields are declared alphabetically and do not follow this order.
     * A swapped argument only surfaces as a ClassCastException in get().
     */
    public PostingUploadImageOperations_Factory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27, f_2 provider28, f_2 provider29, f_2 provider210, f_2 provider211) {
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
     * Overload for javax.inject Providers. Each of the eleven goes through g_2.a, keeping the
     * constructor order.
     */
    public static PostingUploadImageOperations_Factory create(Provider<AnalyticsTrackApiIssueUseCase> provider, Provider<PostingInMemStorage> provider2, Provider<APIManagerType> provider3, Provider<EventBus> provider4, Provider<ImageUploadParser> provider5, Provider<UploadServiceCommunicator> provider6, Provider<ImageResizer> provider7, Provider<GalleryStorage> provider8, Provider<CoroutineDispatchers> provider9, Provider<AppCoroutineScope> provider10, Provider<ImageUploadingIssueAnalytics> provider11) {
        return new PostingUploadImageOperations_Factory(g_2.a(provider), g_2.a(provider2), g_2.a(provider3), g_2.a(provider4), g_2.a(provider5), g_2.a(provider6), g_2.a(provider7), g_2.a(provider8), g_2.a(provider9), g_2.a(provider10), g_2.a(provider11));
    }

    public static PostingUploadImageOperations newInstance(AnalyticsTrackApiIssueUseCase analyticsTrackApiIssueUseCase, PostingInMemStorage postingInMemStorage, APIManagerType aPIManagerType, EventBus eventBus, ImageUploadParser imageUploadParser, UploadServiceCommunicator uploadServiceCommunicator, ImageResizer imageResizer, GalleryStorage galleryStorage, CoroutineDispatchers coroutineDispatchers, AppCoroutineScope appCoroutineScope, ImageUploadingIssueAnalytics imageUploadingIssueAnalytics) {
        return new PostingUploadImageOperations(analyticsTrackApiIssueUseCase, postingInMemStorage, aPIManagerType, eventBus, imageUploadParser, uploadServiceCommunicator, imageResizer, galleryStorage, coroutineDispatchers, appCoroutineScope, imageUploadingIssueAnalytics);
    }

    public static PostingUploadImageOperations_Factory create(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27, f_2 provider28, f_2 provider29, f_2 provider210, f_2 provider211) {
        return new PostingUploadImageOperations_Factory(provider2, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29, provider210, provider211);
    }

    /**
     * Resolves all eleven dependencies and builds a new PostingUploadImageOperations on every
     * call. Each dependency is whatever its provider returns at that moment.
     */
    @Override
    public PostingUploadImageOperations get() {
        return newInstance((AnalyticsTrackApiIssueUseCase) this.trackApiIssueUseCaseProvider.get(), (PostingInMemStorage) this.postingInMemStorageProvider.get(), (APIManagerType) this.apiManagerTypeProvider.get(), (EventBus) this.eventBusProvider.get(), (ImageUploadParser) this.imageUploadParserProvider.get(), (UploadServiceCommunicator) this.uploadServiceCommunicatorProvider.get(), (ImageResizer) this.imageOperationsProvider.get(), (GalleryStorage) this.galleryStorageProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (AppCoroutineScope) this.appCoroutineScopeProvider.get(), (ImageUploadingIssueAnalytics) this.trackImageUploadIssueUseCaseProvider.get());
    }
}
