/*
 * Supplies AdEditController_ControllerFactoryDelegate instances to Dagger from eight dependency
 * providers. Either create overload stores the providers in fields of Dagger's own provider type.
 * get() then passes those same provider objects, unresolved, through newInstance into the
 * delegate's constructor. The presenter, toaster and the rest are resolved only later, when the
 * delegate builds a controller, so creating a delegate here constructs none of them. The parameter
 * order is the same in every constructor and method. Each of the eight parameters has a different
 * generic type, so swapping two would fail to compile rather than quietly misroute a dependency.
 */
package classifieds.yalla.features.ad.page.my.edit;

import ad.renderer.FeedUiDataHolder;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.auth.AuthValidator;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

/**
 * Holds no state besides the eight final provider fields, so one factory can serve any number of
 * get() calls.
 */
public final class AdEditController_ControllerFactoryDelegate_Factory implements Factory<AdEditController_ControllerFactoryDelegate> {
    /**
     * Field order mirrors the constructor and create parameters. Each field has the Dagger
     * provider type, whether it was passed in directly or wrapped by create.
     */
    private final dagger.internal.Provider<AdEditPresenter> presenterProvider;
    private final dagger.internal.Provider<Toaster> toasterProvider;
    private final dagger.internal.Provider<FeedUiDataHolder> feedUiDataHolderProvider;
    private final dagger.internal.Provider<PostingValidator> postingValidatorProvider;
    private final dagger.internal.Provider<AuthValidator> authValidatorProvider;
    private final dagger.internal.Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider;
    private final dagger.internal.Provider<LocalizedResources> resStorageProvider;
    private final dagger.internal.Provider<EventBus> eventBusProvider;
    /**
     * Public so that either create overload can call it; it only stores references and calls get()
     * on no provider.
     */
    public AdEditController_ControllerFactoryDelegate_Factory(dagger.internal.Provider<AdEditPresenter> presenterProvider,
                                                              dagger.internal.Provider<Toaster> toasterProvider,
                                                              dagger.internal.Provider<FeedUiDataHolder> feedUiDataHolderProvider,
                                                              dagger.internal.Provider<PostingValidator> postingValidatorProvider,
                                                              dagger.internal.Provider<AuthValidator> authValidatorProvider,
                                                              dagger.internal.Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider,
                                                              dagger.internal.Provider<LocalizedResources> resStorageProvider,
                                                              dagger.internal.Provider<EventBus> eventBusProvider) {
        // There are no null checks here. A null provider is stored as it is and passed along by
        // get(), and fails only when the delegate calls get() on it while building a controller.
        this.presenterProvider = presenterProvider;
        this.toasterProvider = toasterProvider;
        this.feedUiDataHolderProvider = feedUiDataHolderProvider;
        this.postingValidatorProvider = postingValidatorProvider;
        this.authValidatorProvider = authValidatorProvider;
        this.adRejectedInfoLinkStorageProvider = adRejectedInfoLinkStorageProvider;
        this.resStorageProvider = resStorageProvider;
        this.eventBusProvider = eventBusProvider;
    }
    /**
     * Entry point for plain javax.inject providers: each of the eight is wrapped by
     * Providers.asDaggerProvider, in the same order, before reaching the constructor.
     */
    public static AdEditController_ControllerFactoryDelegate_Factory create(Provider<AdEditPresenter> presenterProvider,
                                                                            Provider<Toaster> toasterProvider,
                                                                            Provider<FeedUiDataHolder> feedUiDataHolderProvider,
                                                                            Provider<PostingValidator> postingValidatorProvider,
                                                                            Provider<AuthValidator> authValidatorProvider,
                                                                            Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider,
                                                                            Provider<LocalizedResources> resStorageProvider,
                                                                            Provider<EventBus> eventBusProvider) {
        return new AdEditController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(presenterProvider),
                Providers.asDaggerProvider(toasterProvider),
                Providers.asDaggerProvider(feedUiDataHolderProvider),
                Providers.asDaggerProvider(postingValidatorProvider),
                Providers.asDaggerProvider(authValidatorProvider),
                Providers.asDaggerProvider(adRejectedInfoLinkStorageProvider),
                Providers.asDaggerProvider(resStorageProvider),
                Providers.asDaggerProvider(eventBusProvider));
    }
    /**
     * Static bridge used by get(); code that holds the providers can also call it directly to
     * build a delegate without a factory instance.
     */
    public static AdEditController_ControllerFactoryDelegate newInstance(Provider<AdEditPresenter> presenterProvider,
                                                                         Provider<Toaster> toasterProvider,
                                                                         Provider<FeedUiDataHolder> feedUiDataHolderProvider,
                                                                         Provider<PostingValidator> postingValidatorProvider,
                                                                         Provider<AuthValidator> authValidatorProvider,
                                                                         Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider,
                                                                         Provider<LocalizedResources> resStorageProvider,
                                                                         Provider<EventBus> eventBusProvider) {
        // The delegate receives the providers, not their values, matching its @Inject constructor
        // of javax.inject.Provider parameters. Dagger providers are accepted there because they
        // extend that interface.
        return new AdEditController_ControllerFactoryDelegate(presenterProvider, toasterProvider, feedUiDataHolderProvider, postingValidatorProvider, authValidatorProvider, adRejectedInfoLinkStorageProvider, resStorageProvider, eventBusProvider);
    }
    /**
     * Because dagger.internal.Provider extends javax.inject.Provider, arguments already of the
     * Dagger type select this more specific overload and are not wrapped a second time.
     */
    public static AdEditController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider<AdEditPresenter> presenterProvider,
                                                                            dagger.internal.Provider<Toaster> toasterProvider,
                                                                            dagger.internal.Provider<FeedUiDataHolder> feedUiDataHolderProvider,
                                                                            dagger.internal.Provider<PostingValidator> postingValidatorProvider,
                                                                            dagger.internal.Provider<AuthValidator> authValidatorProvider,
                                                                            dagger.internal.Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorageProvider,
                                                                            dagger.internal.Provider<LocalizedResources> resStorageProvider,
                                                                            dagger.internal.Provider<EventBus> eventBusProvider) {
        return new AdEditController_ControllerFactoryDelegate_Factory(presenterProvider, toasterProvider, feedUiDataHolderProvider, postingValidatorProvider, authValidatorProvider, adRejectedInfoLinkStorageProvider, resStorageProvider, eventBusProvider);
    }
    /**
     * Each call builds a new delegate, but every delegate from this factory shares the same eight
     * provider objects.
     */
    @Override
    public AdEditController_ControllerFactoryDelegate get() {
        // Calls no provider's get(), so building a delegate never triggers construction of the
        // presenter or any other dependency.
        return newInstance(presenterProvider, toasterProvider, feedUiDataHolderProvider, postingValidatorProvider, authValidatorProvider, adRejectedInfoLinkStorageProvider, resStorageProvider, eventBusProvider);
    }
}
