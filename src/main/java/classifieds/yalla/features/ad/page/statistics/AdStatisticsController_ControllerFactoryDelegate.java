/*
 * Builds AdStatisticsController instances from an argument object, resolving the presenter and
 * ResourceStorage providers on each call. Only an AdStatisticsBundle is accepted; other values,
 * null included, raise IllegalArgumentException whose message shows what was received.
 */
package classifieds.yalla.features.ad.page.statistics;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

import factory.ControllerFactory;

public final class AdStatisticsController_ControllerFactoryDelegate implements ControllerFactory {
    private final Provider<AdStatisticsPresenter> presenter;

    private final Provider<ResourceStorage> resStorage;

    @Inject
    public AdStatisticsController_ControllerFactoryDelegate(Provider<AdStatisticsPresenter> presenter,
            Provider<ResourceStorage> resStorage) {
        this.presenter = presenter;
        this.resStorage = resStorage;
    }

    @Override
    public AdStatisticsController newInstanceWithArguments(Object args) {
        AdStatisticsBundle bundle = null;
        if(args instanceof AdStatisticsBundle) {
            bundle = (AdStatisticsBundle) args;
        } else throw new IllegalArgumentException("Expected " + AdStatisticsBundle.class.getName() + ", but got '" + args + "' instead.");
        // Argument order differs from the completeness delegate: presenter first, then bundle,
        // then storage.
        return new AdStatisticsController(presenter.get(), bundle, resStorage.get());
    }
}
