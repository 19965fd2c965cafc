/*
 * Creates EditPostingController objects on demand from a caller-supplied argument plus seven
 * injected dependencies. The constructor only stores javax.inject providers, and nothing is
 * resolved until newInstanceWithArguments runs. That method first checks the argument type and
 * then asks each provider for a value, so every controller gets dependencies fetched at its own
 * creation time.
 */
package classifieds.yalla.features.ad.postingv2.edit;

import factory.instance.InstanceFactory;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.postingv2.PostingValidator;
import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Inject;
import javax.inject.Provider;

import toast.Toaster;

public final class EditPostingController_ControllerFactoryDelegate implements InstanceFactory {
    /**
     * Asked once per created controller; the controller receives the presenter value, not this
     * provider.
     */
    private final Provider<EditPostingPresenter> presenter;

    private final Provider<Toaster> toaster;

    private final Provider<EventBus> eventBus;

    private final Provider<PostingValidator> postingValidator;

    private final Provider<UploadGalleryCellSizeProvider> cellSizeProvider;

    private final Provider<CountryManager> countryManager;

    private final Provider<LocalizedResources> resStorage;

    /**
     * The companion _Factory builds this object by handing it providers rather than resolved
     * objects, which keeps every dependency lazy until a controller is requested.
     */
    @Inject
    public EditPostingController_ControllerFactoryDelegate(final Provider<EditPostingPresenter> presenter,
                                                           final Provider<Toaster> toaster,
                                                           final Provider<EventBus> eventBus,
                                                           final Provider<PostingValidator> postingValidator,
                                                           final Provider<UploadGalleryCellSizeProvider> cellSizeProvider,
                                                           final Provider<CountryManager> countryManager,
                                                           final Provider<LocalizedResources> resStorage
    ) {
        this.presenter = presenter;
        this.toaster = toaster;
        this.eventBus = eventBus;
        this.postingValidator = postingValidator;
        this.cellSizeProvider = cellSizeProvider;
        this.countryManager = countryManager;
        this.resStorage = resStorage;
    }

    @Override
    public EditPostingController newInstanceWithArguments(final Object arguments) {
        // A null argument also fails instanceof, so null is rejected with the same exception. For
        // example, the string "x" gives "Expected
        // classifieds.yalla.features.ad.postingv2.edit.EditPostingBundle, but got 'x' instead."
        // and null gives "but got 'null' instead.". The check runs before any provider is called,
        // so a bad argument creates no presenter or other dependency.
        if (!(arguments instanceof EditPostingBundle)) {
            throw new IllegalArgumentException("Expected " + EditPostingBundle.class.getName() +
                    ", but got '" + arguments + "' instead.");
        }
        final EditPostingBundle args = (EditPostingBundle) arguments;

        // The bundle goes second, between the presenter and the toaster. Providers are invoked in
        // the order listed, each once per controller.
        return new EditPostingController(
                presenter.get(),
                args,
                toaster.get(),
                eventBus.get(),
                postingValidator.get(),
                cellSizeProvider.get(),
                countryManager.get(),
                resStorage.get()
        );
    }
}
