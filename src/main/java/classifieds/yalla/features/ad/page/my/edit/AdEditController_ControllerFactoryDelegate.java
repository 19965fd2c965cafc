/*
 * Creates an AdEditController from an AdPageBundle argument, combining it with eight dependencies
 * drawn from injected providers: a presenter, toaster, feed data holder, posting and auth
 * validators, rejected-info link storage, localized resources and event bus. The delegate keeps
 * only the providers between calls, so every controller gets whatever the providers supply at the
 * moment it is built.
 */
package classifieds.yalla.features.ad.page.my.edit;

import ad.renderer.FeedUiDataHolder;

import factory.instance.InstanceFactory;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.page.AdPageBundle;
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.auth.AuthValidator;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import toast.Toaster;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AdEditController_ControllerFactoryDelegate implements InstanceFactory<AdEditController> {
    /**
     * These are kept as providers rather than values so that each newInstanceWithArguments call
     * resolves its own dependencies; how they are bound decides whether controllers share
     * instances.
     */
    private final Provider<AdEditPresenter> presenter;
    private final Provider<Toaster> toaster;
    private final Provider<FeedUiDataHolder> feedUiDataHolder;
    private final Provider<PostingValidator> postingValidator;
    private final Provider<AuthValidator> authValidator;
    private final Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorage;
    private final Provider<LocalizedResources> resStorage;
    private final Provider<EventBus> eventBus;
    @Inject
    public AdEditController_ControllerFactoryDelegate(Provider<AdEditPresenter> presenter,
                                                      Provider<Toaster> toaster,
                                                      Provider<FeedUiDataHolder> feedUiDataHolder,
                                                      Provider<PostingValidator> postingValidator,
                                                      Provider<AuthValidator> authValidator,
                                                      Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorage,
                                                      Provider<LocalizedResources> resStorage,
                                                      Provider<EventBus> eventBus) {
        this.presenter = presenter;
        this.toaster = toaster;
        this.feedUiDataHolder = feedUiDataHolder;
        this.postingValidator = postingValidator;
        this.authValidator = authValidator;
        this.adRejectedInfoLinkStorage = adRejectedInfoLinkStorage;
        this.resStorage = resStorage;
        this.eventBus = eventBus;
    }
    @Override
    public AdEditController newInstanceWithArguments(Object args) {
        // Rejects null or any other type before the cast; for example, passing null throws with a
        // message ending "but got 'null' instead."
        if (!(args instanceof AdPageBundle)) {
            throw new IllegalArgumentException("Expected " + AdPageBundle.class.getName() + ", but got '" + args + "' instead.");
        }
        AdPageBundle adPageBundle = (AdPageBundle) args;
        // Java evaluates arguments left to right, so the presenter is resolved first and the event
        // bus last. The bundle sits second, matching the order of the AdEditController
        // constructor.
        return new AdEditController(presenter.get(), adPageBundle, toaster.get(), feedUiDataHolder.get(), postingValidator.get(), authValidator.get(), adRejectedInfoLinkStorage.get(), resStorage.get(), eventBus.get());
    }
}
