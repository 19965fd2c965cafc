/*
 * Constructs AdPagePresenter instances from forty-four providers kept in final fields. A caller
 * gets a factory from one of the two create overloads, which both go through the constructor. Each
 * later get() asks every provider for one value, casts it to the expected type and passes all of
 * them to newInstance, which calls the AdPagePresenter constructor. The provider fields are the
 * factory's only state and are set once, so nothing is cached: every get() builds a new presenter,
 * and whether its dependencies are shared between presenters depends only on the providers. Each
 * dependency must keep the same argument position in the constructor, both create overloads,
 * newInstance, get() and the AdPagePresenter constructor.
 */
package classifieds.yalla.features.ad.page.buyer;

import results.ResultHandler;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.ad.AdsOperations;
import classifieds.yalla.features.ad.page.AdViesBannerOperations;
import classifieds.yalla.features.ad.page.LoadAdPageFeedStateDispatcher;
import classifieds.yalla.features.ad.page.ResolveIntentHelper;
import classifieds.yalla.features.ad.page.actions.AdActionsReducer;
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormStorage;
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.features.business.contacts.ContactsAnalytics;
import classifieds.yalla.features.cart.CartAnalytics;
import classifieds.yalla.features.cart.data.CartOperations;
import classifieds.yalla.features.csat.presentation.delegate.CsatItemCallbackDelegate;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.messenger.chats.ChatsOperations;
import classifieds.yalla.features.messenger.messages.MediaVMMapper;
import classifieds.yalla.features.messenger.send_message.SendMessageOperations;
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations;
import classifieds.yalla.features.messenger.trigger_chat.ChatNotifierOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.cart.CartAdReplaceAnalytics;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.shared.ClipboardHelper;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate;
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate;
import app.banner.BannerAnalytics;
import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import toast.Toaster;

import javax.inject.Provider;

import nps.IsNpsRatingVisibleUseCase;

import dagger.internal.Factory;
import dagger.internal.Providers;

/**
 * Builds AdPagePresenter from forty-four dependency providers. Every field is an untyped dagger.internal.Provider,
 * so the types are checked only by the casts in get(). A provider bound to the wrong object
 * compiles and is accepted here, then throws ClassCastException the first time get() runs.
 */
public final class AdPagePresenter_Factory implements Factory {
    /**
     * Provider for argument 1, cast to ModalCommunicationOperations in get(). The order in which
     * these fields are declared has no effect; only the parameter order of the constructor, the
     * create overloads and newInstance has to agree.
     */
    private final dagger.internal.Provider modalCommunicationOperationsProvider;
    /**
     * Argument 2, cast to AdRejectedInfoLinkStorage.
     */
    private final dagger.internal.Provider adRejectedInfoLinkStorageProvider;
    /**
     * Argument 3, cast to AdOperations. The next field, argument 4, holds AdsOperations, and the
     * two names differ by one letter, so a swap between them is easy to make and shows up only at
     * the casts.
     */
    private final dagger.internal.Provider adOperationsProvider;
    /**
     * Argument 4, cast to AdsOperations.
     */
    private final dagger.internal.Provider adsOperationsProvider;
    /**
     * Argument 5; its value must be a LoadAdPageFeedStateDispatcher.
     */
    private final dagger.internal.Provider feedStateDispatcherProvider;
    /**
     * Argument 6, filled from the constructor parameter named router and cast to AppRouter.
     */
    private final dagger.internal.Provider appRouterProvider;
    /**
     * Argument 7, the ResultHandler from the results package.
     */
    private final dagger.internal.Provider resultHandlerProvider;
    /**
     * Argument 8, filled from the parameter favOp and cast to FavoriteOperations.
     */
    private final dagger.internal.Provider favoriteOperationsProvider;
    /**
     * Argument 9, cast to UserStorage.
     */
    private final dagger.internal.Provider userStorageProvider;
    /**
     * Argument 10. Despite the storage wording in its name, get() casts its value to
     * LocalizedResources, and newInstance passes it on under the name resStorage.
     */
    private final dagger.internal.Provider resStorageProvider;
    /**
     * Argument 11, set from the parameter chatNotifierOperations; its value is cast to
     * ChatNotifierOperations, not to a notifier type.
     */
    private final dagger.internal.Provider chatNotifierProvider;
    /**
     * Argument 12, cast to CountryManager.
     */
    private final dagger.internal.Provider countryManagerProvider;
    /**
     * Argument 13, cast to ResolveIntentHelper.
     */
    private final dagger.internal.Provider resolveIntentHelperProvider;
    /**
     * Argument 14, cast to ClipboardHelper.
     */
    private final dagger.internal.Provider clipboardHelperProvider;
    /**
     * Argument 15, the EventBus handed to the presenter.
     */
    private final dagger.internal.Provider eventBusProvider;
    /**
     * Argument 16, cast to AdViesBannerOperations.
     */
    private final dagger.internal.Provider adViesBannerOperationsProvider;
    /**
     * Argument 17, AdAnalytics; the next field, argument 18, holds PaymentsAnalytics.
     */
    private final dagger.internal.Provider adAnalyticsProvider;
    private final dagger.internal.Provider paymentsAnalyticsProvider;
    /**
     * Argument 19, cast to IsNpsRatingVisibleUseCase.
     */
    private final dagger.internal.Provider isNpsRatingVisibleUseCaseProvider;
    /**
     * Argument 20. Its value is a ChatAndContactAnalytics, not a ContactsAnalytics; that one comes
     * from contactsAnalyticsProvider at argument 25. The two names differ by one letter, so keep
     * them apart when editing.
     */
    private final dagger.internal.Provider contactAnalyticsProvider;
    /**
     * Argument 21, cast to CommonAnalytics.
     */
    private final dagger.internal.Provider commonAnalyticsProvider;
    /**
     * Argument 22, cast to BusinessOperations.
     */
    private final dagger.internal.Provider businessOperationsProvider;
    /**
     * Argument 23, cast to AdPageStorage, the type that AdPageStorage_Factory in this package
     * constructs.
     */
    private final dagger.internal.Provider adPageStorageProvider;
    /**
     * Argument 24; the field name leaves out the VM part of the type, and get() casts its value to
     * MediaVMMapper.
     */
    private final dagger.internal.Provider mediaMapperProvider;
    /**
     * Argument 25, ContactsAnalytics; compare contactAnalyticsProvider at argument 20.
     */
    private final dagger.internal.Provider contactsAnalyticsProvider;
    /**
     * Argument 26, cast to SendMessageOperations.
     */
    private final dagger.internal.Provider sendMessageOperationsProvider;

    /**
     * Arguments 27 to 29 follow the same order as these three fields: TemplateMessagesOperations,
     * CVSelectionOperations, CartOperations.
     */
    private final dagger.internal.Provider templateMessagesOperationsProvider;
    private final dagger.internal.Provider cvSelectionOperationsProvider;
    private final dagger.internal.Provider cartOperationsProvider;
    /**
     * Argument 30, cast to AdPageCallBackFormStorage.
     */
    private final dagger.internal.Provider adPageCallBackFormStorageProvider;
    /**
     * Argument 31, CartAnalytics; argument 32 below is ChatsOperations.
     */
    private final dagger.internal.Provider cartAnalyticsProvider;
    private final dagger.internal.Provider chatsOperationsProvider;
    /**
     * Argument 33, cast to CompositeFlagStateResolver. The constructor and create parameters in
     * this position have exactly this name, so the constructor has to write this. in front of the
     * field.
     */
    private final dagger.internal.Provider flagResolverProvider;
    /**
     * Argument 34, the CoroutineDispatchers value passed to the presenter.
     */
    private final dagger.internal.Provider coroutineDispatchersProvider;
    /**
     * Argument 35, cast to Toaster; argument 36 below is AdActionsReducer.
     */
    private final dagger.internal.Provider toasterProvider;
    private final dagger.internal.Provider adActionsReducerProvider;
    /**
     * Argument 37, cast to CartAdReplaceAnalytics. From here on, arguments 37 to 44 have parameter
     * names identical to these field names, and in the create overloads they are written together
     * on single long lines, so count positions carefully when adding or removing one.
     */
    private final dagger.internal.Provider cartAdReplaceAnalyticsProvider;
    /**
     * Argument 38, cast to CsatItemCallbackDelegate.
     */
    private final dagger.internal.Provider csatItemCallbackDelegateProvider;
    /**
     * Argument 39. Its value is cast to BannerAnalytics, whatever the field name suggests.
     */
    private final dagger.internal.Provider googleBannerDoubleClickAnalyticsProvider;
    /**
     * Argument 40, cast to ExperimentsResolver.
     */
    private final dagger.internal.Provider experimentsResolverProvider;
    /**
     * Argument 41, cast to UtpDeliveryDelegate; argument 42 below is GoogleAdBannerDelegate.
     */
    private final dagger.internal.Provider utpDeliveryDelegateProvider;
    private final dagger.internal.Provider googleAdBannerDelegateProvider;
    /**
     * Argument 43, cast to ThreadOperations.
     */
    private final dagger.internal.Provider threadOperationsProvider;
    /**
     * Argument 44, cast to ExoPlayerStateController; it is the last entry in every parameter list
     * of this class.
     */
    private final dagger.internal.Provider exoPlayerStateControllerProvider;

    /**
     * Arguments are stored by position. Every parameter has the same type, dagger.internal.Provider, so the
     * compiler cannot catch two of them passed in the wrong order. The mistake surfaces only at
     * the casts in get(). Nothing here checks for null either: a null provider is stored and fails
     * only when get() dereferences it.
     */
    public AdPagePresenter_Factory(dagger.internal.Provider modalCommunicationOperations,
                                   dagger.internal.Provider adRejectedInfoLinkStorage,
                                   dagger.internal.Provider adOperations,
                                   dagger.internal.Provider adsOperations,
                                   dagger.internal.Provider feedStateDispatcher,
                                   dagger.internal.Provider router, dagger.internal.Provider resultHandler,
                                   dagger.internal.Provider favOp,
                                   dagger.internal.Provider userStorage,
                                   dagger.internal.Provider resStorage,
                                   dagger.internal.Provider chatNotifierOperations,
                                   dagger.internal.Provider countryManager,
                                   dagger.internal.Provider resolveIntentHelper,
                                   dagger.internal.Provider clipboardHelper,
                                   dagger.internal.Provider eventBus,
                                   dagger.internal.Provider adViesBannerOperations,
                                   dagger.internal.Provider adAnalytics,
                                   dagger.internal.Provider paymentsAnalytics,
                                   dagger.internal.Provider isNpsRatingVisibleUseCase,
                                   dagger.internal.Provider contactAnalytics,
                                   dagger.internal.Provider commonAnalytics,
                                   dagger.internal.Provider businessOperations,
                                   dagger.internal.Provider adPageStorage,
                                   dagger.internal.Provider mediaVMMapper,
                                   dagger.internal.Provider contactsAnalytics,
                                   dagger.internal.Provider sendMessageOperations,
                                   dagger.internal.Provider templateMessagesOperations,
                                   dagger.internal.Provider cvSelectionOperations,
                                   dagger.internal.Provider cartOperations,
                                   dagger.internal.Provider adPageCallBackFormStorage,
                                   dagger.internal.Provider cartAnalytics,
                                   dagger.internal.Provider chatsOperations,
                                   dagger.internal.Provider flagResolverProvider,
                                   dagger.internal.Provider coroutineDispatchers,
                                   dagger.internal.Provider toaster,
                                   dagger.internal.Provider adActionsReducer,
                                   dagger.internal.Provider cartAdReplaceAnalyticsProvider,
                                   dagger.internal.Provider csatItemCallbackDelegateProvider,
                                   dagger.internal.Provider googleBannerDoubleClickAnalyticsProvider,
                                   dagger.internal.Provider experimentsResolverProvider,
                                   dagger.internal.Provider utpDeliveryDelegateProvider,
                                   dagger.internal.Provider googleAdBannerDelegateProvider,
                                   dagger.internal.Provider threadOperationsProvider,
                                   dagger.internal.Provider exoPlayerStateControllerProvider
    )
    {

        // Each assignment copies one argument into the field for the same position. The fields are
        // final, so this constructor is the only place they are set, and a wrong pairing here
        // stays for the factory's whole life.
        this.modalCommunicationOperationsProvider = modalCommunicationOperations;
        this.adRejectedInfoLinkStorageProvider = adRejectedInfoLinkStorage;
        this.adOperationsProvider = adOperations;
        this.adsOperationsProvider = adsOperations;
        this.feedStateDispatcherProvider = feedStateDispatcher;
        // Parameter and field names differ here (router to appRouterProvider), and the same holds
        // for favOp, resStorage and chatNotifierOperations below; match them by position, not by
        // spelling.
        this.appRouterProvider = router;
        this.resultHandlerProvider = resultHandler;
        this.favoriteOperationsProvider = favOp;
        this.userStorageProvider = userStorage;
        this.resStorageProvider = resStorage;
        this.chatNotifierProvider = chatNotifierOperations;
        this.countryManagerProvider = countryManager;
        this.resolveIntentHelperProvider = resolveIntentHelper;
        this.clipboardHelperProvider = clipboardHelper;
        this.eventBusProvider = eventBus;
        this.adViesBannerOperationsProvider = adViesBannerOperations;
        this.adAnalyticsProvider = adAnalytics;
        this.paymentsAnalyticsProvider = paymentsAnalytics;
        this.isNpsRatingVisibleUseCaseProvider = isNpsRatingVisibleUseCase;
        // Argument 20 goes to contactAnalyticsProvider and argument 25 to
        // contactsAnalyticsProvider; trading the two compiles and fails only when get() casts the
        // values.
        this.contactAnalyticsProvider = contactAnalytics;
        this.commonAnalyticsProvider = commonAnalytics;
        this.businessOperationsProvider = businessOperations;
        this.adPageStorageProvider = adPageStorage;
        this.mediaMapperProvider = mediaVMMapper;
        this.contactsAnalyticsProvider = contactsAnalytics;
        this.sendMessageOperationsProvider = sendMessageOperations;
        this.templateMessagesOperationsProvider = templateMessagesOperations;
        this.cvSelectionOperationsProvider = cvSelectionOperations;
        this.cartOperationsProvider = cartOperations;
        this.adPageCallBackFormStorageProvider = adPageCallBackFormStorage;
        this.cartAnalyticsProvider = cartAnalytics;
        this.chatsOperationsProvider = chatsOperations;
        // The parameter has the same name as the field, so this. is needed: a bare
        // flagResolverProvider = flagResolverProvider would assign the parameter to itself, leave
        // the final field unassigned and fail to compile.
        this.flagResolverProvider = flagResolverProvider;
        this.coroutineDispatchersProvider = coroutineDispatchers;
        this.toasterProvider = toaster;
        this.adActionsReducerProvider = adActionsReducer;
        // From here to the end every parameter shadows the field with the same name, so the this.
        // rule explained for flagResolverProvider applies to all eight of these lines.
        this.cartAdReplaceAnalyticsProvider = cartAdReplaceAnalyticsProvider;
        this.csatItemCallbackDelegateProvider = csatItemCallbackDelegateProvider;
        this.googleBannerDoubleClickAnalyticsProvider = googleBannerDoubleClickAnalyticsProvider;
        this.experimentsResolverProvider = experimentsResolverProvider;
        this.utpDeliveryDelegateProvider = utpDeliveryDelegateProvider;
        this.googleAdBannerDelegateProvider = googleAdBannerDelegateProvider;
        this.threadOperationsProvider = threadOperationsProvider;
        this.exoPlayerStateControllerProvider = exoPlayerStateControllerProvider;
    }

    /**
     * Entry point for javax.inject.Provider instances. Each one is wrapped with
     * Providers.asDaggerProvider so that all fields share the dagger.internal.Provider type. The parameter order
     * must match the constructor and the dagger.internal.Provider overload further down.
     */
    public static AdPagePresenter_Factory create(Provider<ModalCommunicationOperations> modalCommunicationOperations,
                                                 Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorage,
                                                 Provider<AdOperations> adOperations,
                                                 Provider<AdsOperations> adsOperations,
                                                 Provider<LoadAdPageFeedStateDispatcher> feedStateDispatcher,
                                                 Provider<AppRouter> router, Provider<ResultHandler> resultHandler,
                                                 Provider<FavoriteOperations> favOp,
                                                 Provider<UserStorage> userStorage,
                                                 Provider<LocalizedResources> resStorage,
                                                 Provider<ChatNotifierOperations> chatNotifierOperations,
                                                 Provider<CountryManager> countryManager,
                                                 Provider<ResolveIntentHelper> resolveIntentHelper,
                                                 Provider<ClipboardHelper> clipboardHelper,
                                                 Provider<EventBus> eventBus,
                                                 Provider<AdViesBannerOperations> adViesBannerOperations,
                                                 Provider<AdAnalytics> adAnalytics,
                                                 Provider<PaymentsAnalytics> paymentsAnalytics,
                                                 Provider<IsNpsRatingVisibleUseCase> isNpsRatingVisibleUseCase,
                                                 Provider<ChatAndContactAnalytics> contactAnalytics,
                                                 Provider<CommonAnalytics> commonAnalytics,
                                                 Provider<BusinessOperations> businessOperations,
                                                 Provider<AdPageStorage> adPageStorage,
                                                 Provider<MediaVMMapper> mediaVMMapper,
                                                 Provider<ContactsAnalytics> contactsAnalytics,
                                                 Provider<SendMessageOperations> sendMessageOperations,
                                                 Provider<TemplateMessagesOperations> templateMessagesOperations,
                                                 Provider<CVSelectionOperations> cvSelectionOperations,
                                                 Provider<CartOperations> cartOperations,
                                                 Provider<AdPageCallBackFormStorage> adPageCallBackFormStorage,
                                                 Provider<CartAnalytics> cartAnalytics,
                                                 Provider<ChatsOperations> chatsOperations,
                                                 Provider<CompositeFlagStateResolver> flagResolverProvider,
                                                 Provider<CoroutineDispatchers> coroutineDispatchers,
                                                 Provider<Toaster> toaster,
                                                 Provider<AdActionsReducer> adActionsReducer,
                                                 Provider<CartAdReplaceAnalytics> cartAdReplaceAnalyticsProvider, Provider<CsatItemCallbackDelegate> csatItemCallbackDelegateProvider, Provider<BannerAnalytics> googleBannerDoubleClickAnalyticsProvider, Provider<ExperimentsResolver> experimentsResolverProvider, Provider<UtpDeliveryDelegate> utpDeliveryDelegateProvider, Provider<GoogleAdBannerDelegate> googleAdBannerDelegateProvider, Provider<ThreadOperations> threadOperationsProvider, Provider<ExoPlayerStateController> exoPlayerStateControllerProvider) {
        // The wrapped values go to the constructor by position. For example, the 20th argument, a
        // Provider<ChatAndContactAnalytics> named contactAnalytics, lands in
        // contactAnalyticsProvider. The generic types on this overload's parameters are the only
        // compile-time type check on the way into the factory; the fields they end up in are raw,
        // so those types guard only what callers pass into this method.
        return new AdPagePresenter_Factory(
                Providers.asDaggerProvider(modalCommunicationOperations),
                Providers.asDaggerProvider(adRejectedInfoLinkStorage),
                Providers.asDaggerProvider(adOperations),
                Providers.asDaggerProvider(adsOperations),
                Providers.asDaggerProvider(feedStateDispatcher),
                Providers.asDaggerProvider(router),
                Providers.asDaggerProvider(resultHandler),
                Providers.asDaggerProvider(favOp),
                Providers.asDaggerProvider(userStorage),
                Providers.asDaggerProvider(resStorage),
                Providers.asDaggerProvider(chatNotifierOperations),
                Providers.asDaggerProvider(countryManager),
                Providers.asDaggerProvider(resolveIntentHelper),
                Providers.asDaggerProvider(clipboardHelper),
                Providers.asDaggerProvider(eventBus),
                Providers.asDaggerProvider(adViesBannerOperations),
                Providers.asDaggerProvider(adAnalytics),
                Providers.asDaggerProvider(paymentsAnalytics),
                Providers.asDaggerProvider(isNpsRatingVisibleUseCase),
                Providers.asDaggerProvider(contactAnalytics),
                Providers.asDaggerProvider(commonAnalytics),
                Providers.asDaggerProvider(businessOperations),
                Providers.asDaggerProvider(adPageStorage),
                Providers.asDaggerProvider(mediaVMMapper),
                Providers.asDaggerProvider(contactsAnalytics),
                Providers.asDaggerProvider(sendMessageOperations),
                Providers.asDaggerProvider(templateMessagesOperations),
                Providers.asDaggerProvider(cvSelectionOperations),
                Providers.asDaggerProvider(cartOperations),
                Providers.asDaggerProvider(adPageCallBackFormStorage),
                Providers.asDaggerProvider(cartAnalytics),
                Providers.asDaggerProvider(chatsOperations),
                Providers.asDaggerProvider(flagResolverProvider),
                Providers.asDaggerProvider(coroutineDispatchers),
                Providers.asDaggerProvider(toaster),
                Providers.asDaggerProvider(adActionsReducer),
                Providers.asDaggerProvider(cartAdReplaceAnalyticsProvider), Providers.asDaggerProvider(csatItemCallbackDelegateProvider), Providers.asDaggerProvider(googleBannerDoubleClickAnalyticsProvider), Providers.asDaggerProvider(experimentsResolverProvider), Providers.asDaggerProvider(utpDeliveryDelegateProvider), Providers.asDaggerProvider(googleAdBannerDelegateProvider), Providers.asDaggerProvider(threadOperationsProvider), Providers.asDaggerProvider(exoPlayerStateControllerProvider));
    }

    /**
     * Builds the presenter directly from resolved dependencies, with no providers involved. Its
     * parameters are typed and each has a different declared type, so unlike the raw provider
     * path, passing two of them in the wrong order fails to compile unless one type is assignable
     * to the other. It runs new on every call, so every call returns a separate AdPagePresenter.
     * Null arguments are not checked here.
     */
    public static AdPagePresenter newInstance(ModalCommunicationOperations modalCommunicationOperations,
                                              AdRejectedInfoLinkStorage adRejectedInfoLinkStorage,
                                              AdOperations adOperations, AdsOperations adsOperations,
                                              LoadAdPageFeedStateDispatcher feedStateDispatcher,
                                              AppRouter appRouter, ResultHandler resultHandler,
                                              FavoriteOperations favoriteOperations,
                                              UserStorage userStorage, LocalizedResources resStorage,
                                              ChatNotifierOperations chatNotifierOperations,
                                              CountryManager countryManager,
                                              ResolveIntentHelper resolveIntentHelper,
                                              ClipboardHelper clipboardHelper,
                                              EventBus eventBus,
                                              AdViesBannerOperations adViesBannerOperations,
                                              AdAnalytics adAnalytics,
                                              PaymentsAnalytics paymentsAnalytics,
                                              IsNpsRatingVisibleUseCase isNpsRatingVisibleUseCase,
                                              ChatAndContactAnalytics chatAndContactAnalytics,
                                              CommonAnalytics commonAnalytics,
                                              BusinessOperations businessOperations,
                                              AdPageStorage adPageStorage,
                                              MediaVMMapper mediaVMMapper,
                                              ContactsAnalytics contactsAnalytics,
                                              SendMessageOperations sendMessageOperations,
                                              TemplateMessagesOperations templateMessagesOperations,
                                              CVSelectionOperations cvSelectionOperations,
                                              CartOperations cartOperations,
                                              AdPageCallBackFormStorage adPageCallBackFormStorage,
                                              CartAnalytics cartAnalytics,
                                              ChatsOperations chatsOperations,
                                              CompositeFlagStateResolver flagResolverProvider,
                                              CoroutineDispatchers coroutineDispatchers,
                                              Toaster toaster, AdActionsReducer adActionsReducer,
                                              CartAdReplaceAnalytics cartAdReplaceAnalyticsProvider, CsatItemCallbackDelegate csatItemCallbackDelegate, BannerAnalytics googleBannerDoubleClickAnalytics, ExperimentsResolver experimentsResolver, UtpDeliveryDelegate utpDeliveryDelegate, GoogleAdBannerDelegate googleAdBannerDelegate, ThreadOperations threadOperations, ExoPlayerStateController exoPlayerStateController) {
        // Arguments are forwarded in the order received, which must match the AdPagePresenter
        // constructor. Some parameter names, such as chatAndContactAnalytics, differ from the
        // factory's field names but hold the same positions.
        return new AdPagePresenter(modalCommunicationOperations,
                adRejectedInfoLinkStorage,
                adOperations,
                adsOperations,
                feedStateDispatcher,
                appRouter, resultHandler,
                favoriteOperations,
                userStorage, resStorage,
                chatNotifierOperations,
                countryManager,
                resolveIntentHelper,
                clipboardHelper, eventBus,
                adViesBannerOperations,
                adAnalytics, paymentsAnalytics,
                isNpsRatingVisibleUseCase,
                chatAndContactAnalytics,
                commonAnalytics,
                businessOperations,
                adPageStorage,
                mediaVMMapper,
                contactsAnalytics,
                sendMessageOperations,
                templateMessagesOperations,
                cvSelectionOperations,
                cartOperations,
                adPageCallBackFormStorage,
                cartAnalytics,
                chatsOperations,
                flagResolverProvider,
                coroutineDispatchers,
                toaster,
                adActionsReducer,
                cartAdReplaceAnalyticsProvider, csatItemCallbackDelegate, googleBannerDoubleClickAnalytics, experimentsResolver, utpDeliveryDelegate, googleAdBannerDelegate, threadOperations, exoPlayerStateController);
    }

    /**
     * Overload for callers that already hold dagger.internal.Provider values; they are stored as given, without
     * wrapping. Java chooses between this overload and the one above by the static types of the
     * arguments.
     */
    public static AdPagePresenter_Factory create(dagger.internal.Provider modalCommunicationOperations,
                                                 dagger.internal.Provider adRejectedInfoLinkStorage,
                                                 dagger.internal.Provider adOperations,
                                                 dagger.internal.Provider adsOperations,
                                                 dagger.internal.Provider feedStateDispatcher,
                                                 dagger.internal.Provider router, dagger.internal.Provider resultHandler,
                                                 dagger.internal.Provider favOp,
                                                 dagger.internal.Provider userStorage,
                                                 dagger.internal.Provider resStorage,
                                                 dagger.internal.Provider chatNotifierOperations,
                                                 dagger.internal.Provider countryManager,
                                                 dagger.internal.Provider resolveIntentHelper,
                                                 dagger.internal.Provider clipboardHelper,
                                                 dagger.internal.Provider eventBus,
                                                 dagger.internal.Provider adViesBannerOperations,
                                                 dagger.internal.Provider adAnalytics,
                                                 dagger.internal.Provider paymentsAnalytics,
                                                 dagger.internal.Provider isNpsRatingVisibleUseCase,
                                                 dagger.internal.Provider contactAnalytics,
                                                 dagger.internal.Provider commonAnalytics,
                                                 dagger.internal.Provider businessOperations,
                                                 dagger.internal.Provider adPageStorage,
                                                 dagger.internal.Provider mediaVMMapper,
                                                 dagger.internal.Provider contactsAnalytics,
                                                 dagger.internal.Provider sendMessageOperations,
                                                 dagger.internal.Provider templateMessagesOperations,
                                                 dagger.internal.Provider cvSelectionOperations,
                                                 dagger.internal.Provider cartOperations,
                                                 dagger.internal.Provider adPageCallBackFormStorage,
                                                 dagger.internal.Provider cartAnalytics,
                                                 dagger.internal.Provider chatsOperations,
                                                 dagger.internal.Provider flagResolverProvider,
                                                 dagger.internal.Provider coroutineDispatchers,
                                                 dagger.internal.Provider toaster,
                                                 dagger.internal.Provider adActionsReducer,
                                                 dagger.internal.Provider cartAdReplaceAnalyticsProvider, dagger.internal.Provider csatItemCallbackDelegateProvider, dagger.internal.Provider googleBannerDoubleClickAnalyticsProvider, dagger.internal.Provider experimentsResolverProvider, dagger.internal.Provider utpDeliveryDelegateProvider, dagger.internal.Provider googleAdBannerDelegateProvider, dagger.internal.Provider threadOperationsProvider, dagger.internal.Provider exoPlayerStateControllerProvider) {
        // The providers are passed through unchanged and in order. Because every argument is a raw
        // dagger.internal.Provider, the compiler accepts any reordering here, so this line and the
        // constructor are where a position mistake is hardest to see.
        return new AdPagePresenter_Factory(modalCommunicationOperations, adRejectedInfoLinkStorage, adOperations,
                adsOperations, feedStateDispatcher, router, resultHandler, favOp, userStorage, resStorage,
                chatNotifierOperations, countryManager, resolveIntentHelper, clipboardHelper, eventBus,
                adViesBannerOperations, adAnalytics, paymentsAnalytics, isNpsRatingVisibleUseCase, contactAnalytics,
                commonAnalytics, businessOperations, adPageStorage, mediaVMMapper, contactsAnalytics,
                sendMessageOperations, templateMessagesOperations, cvSelectionOperations, cartOperations,
                adPageCallBackFormStorage, cartAnalytics, chatsOperations, flagResolverProvider, coroutineDispatchers,
                toaster, adActionsReducer, cartAdReplaceAnalyticsProvider, csatItemCallbackDelegateProvider,
                googleBannerDoubleClickAnalyticsProvider, experimentsResolverProvider, utpDeliveryDelegateProvider,
                googleAdBannerDelegateProvider, threadOperationsProvider, exoPlayerStateControllerProvider);
    }

    /**
     * Builds a new presenter on every call; the factory keeps no reference to what it returns.
     */
    @Override
    public AdPagePresenter get() {
        // Java evaluates arguments left to right, so each provider is invoked exactly once, in
        // argument order from modalCommunicationOperationsProvider to
        // exoPlayerStateControllerProvider. If, say, the 17th provider throws, the first 16 have
        // already been invoked and no presenter is built. A null from a provider passes its cast
        // and reaches the presenter constructor unchanged. A cast failure points to a position:
        // one at (ChatAndContactAnalytics) means argument 20 got the wrong value.
        return newInstance((ModalCommunicationOperations) modalCommunicationOperationsProvider.get(),
                (AdRejectedInfoLinkStorage) adRejectedInfoLinkStorageProvider.get(),
                (AdOperations) adOperationsProvider.get(), (AdsOperations) adsOperationsProvider.get(),
                (LoadAdPageFeedStateDispatcher) feedStateDispatcherProvider.get(), (AppRouter) appRouterProvider.get(),
                (ResultHandler) resultHandlerProvider.get(), (FavoriteOperations) favoriteOperationsProvider.get(),
                (UserStorage) userStorageProvider.get(), (LocalizedResources) resStorageProvider.get(),
                (ChatNotifierOperations) chatNotifierProvider.get(), (CountryManager) countryManagerProvider.get(),
                (ResolveIntentHelper) resolveIntentHelperProvider.get(),
                (ClipboardHelper) clipboardHelperProvider.get(), (EventBus) eventBusProvider.get(),
                (AdViesBannerOperations) adViesBannerOperationsProvider.get(), (AdAnalytics) adAnalyticsProvider.get(),
                (PaymentsAnalytics) paymentsAnalyticsProvider.get(),
                (IsNpsRatingVisibleUseCase) isNpsRatingVisibleUseCaseProvider.get(),
                (ChatAndContactAnalytics) contactAnalyticsProvider.get(),
                (CommonAnalytics) commonAnalyticsProvider.get(), (BusinessOperations) businessOperationsProvider.get(),
                (AdPageStorage) adPageStorageProvider.get(), (MediaVMMapper) mediaMapperProvider.get(),
                (ContactsAnalytics) contactsAnalyticsProvider.get(),
                (SendMessageOperations) sendMessageOperationsProvider.get(),
                (TemplateMessagesOperations) templateMessagesOperationsProvider.get(),
                (CVSelectionOperations) cvSelectionOperationsProvider.get(),
                (CartOperations) cartOperationsProvider.get(),
                (AdPageCallBackFormStorage) adPageCallBackFormStorageProvider.get(),
                (CartAnalytics) cartAnalyticsProvider.get(), (ChatsOperations) chatsOperationsProvider.get(),
                (CompositeFlagStateResolver) flagResolverProvider.get(),
                (CoroutineDispatchers) coroutineDispatchersProvider.get(),
                (Toaster) toasterProvider.get(), (AdActionsReducer) adActionsReducerProvider.get(),
                (CartAdReplaceAnalytics) cartAdReplaceAnalyticsProvider.get(),
                (CsatItemCallbackDelegate) csatItemCallbackDelegateProvider.get(),
                (BannerAnalytics) googleBannerDoubleClickAnalyticsProvider.get(),
                (ExperimentsResolver) experimentsResolverProvider.get(),
                (UtpDeliveryDelegate) utpDeliveryDelegateProvider.get(),
                (GoogleAdBannerDelegate) googleAdBannerDelegateProvider.get(),
                (ThreadOperations) threadOperationsProvider.get(),
                (ExoPlayerStateController) exoPlayerStateControllerProvider.get());
    }
}
