/*
 * Builds CompletenessController instances on demand from an argument object, getting the
 * presenter, BBUtils and ResourceStorage from their providers on each call. The argument must be a
 * CompletenessBundle; anything else throws IllegalArgumentException naming the expected class and
 * the value received.
 */
package classifieds.yalla.features.ad.page.my.recommend;

import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

import factory.ControllerFactory;

public final class CompletenessController_ControllerFactoryDelegate implements ControllerFactory {
    private final Provider<CompletenessPresenter> presenter;

    private final Provider<BBUtils> bbUtils;

    private final Provider<ResourceStorage> resStorage;

    /**
     * Providers are stored rather than resolved here, so values are obtained only when a
     * controller is built.
     */
    @Inject
    public CompletenessController_ControllerFactoryDelegate(Provider<CompletenessPresenter> presenter,
            Provider<BBUtils> bbUtils, Provider<ResourceStorage> resStorage) {
        this.presenter = presenter;
        this.bbUtils = bbUtils;
        this.resStorage = resStorage;
    }

    @Override
    public CompletenessController newInstanceWithArguments(Object args) {
        CompletenessBundle bundle = null;
        // instanceof is false for null, so a null args also takes the throwing branch.
        if(args instanceof CompletenessBundle) {
            bundle = (CompletenessBundle) args;
        } else throw new IllegalArgumentException("Expected " + CompletenessBundle.class.getName() + ", but got '" + args + "' instead.");
        return new CompletenessController(bundle, presenter.get(), bbUtils.get(), resStorage.get());
    }
}
