/*
 * Dagger factory that produces the CompletenessController delegate, passing the three providers
 * along unchanged rather than resolving them, because the delegate itself calls get() when it
 * builds a controller. create wraps the providers in a factory for graph wiring, and newInstance
 * builds a delegate directly from the same providers.
 */
package classifieds.yalla.features.ad.page.my.recommend;

import dagger.internal.Factory;

import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class CompletenessController_ControllerFactoryDelegate_Factory implements Factory<CompletenessController_ControllerFactoryDelegate> {
    private final Provider<CompletenessPresenter> presenter;

    private final Provider<BBUtils> bbUtils;

    private final Provider<ResourceStorage> resStorage;

    public CompletenessController_ControllerFactoryDelegate_Factory(Provider<CompletenessPresenter> presenter,
            Provider<BBUtils> bbUtils, Provider<ResourceStorage> resStorage) {
        this.presenter = presenter;
        this.bbUtils = bbUtils;
        this.resStorage = resStorage;
    }

    @Override
    public CompletenessController_ControllerFactoryDelegate get() {
        return new CompletenessController_ControllerFactoryDelegate(presenter, bbUtils, resStorage);
    }

    public static CompletenessController_ControllerFactoryDelegate_Factory create(
            Provider<CompletenessPresenter> presenter, Provider<BBUtils> bbUtils,
            Provider<ResourceStorage> resStorage) {
        return new CompletenessController_ControllerFactoryDelegate_Factory(presenter, bbUtils, resStorage);
    }

    /**
     * Takes providers, not resolved values, because the delegate constructor expects providers;
     * compare CompletenessPresenter_Factory.newInstance, which takes instances.
     */
    public static CompletenessController_ControllerFactoryDelegate newInstance(
            Provider<CompletenessPresenter> presenter, Provider<BBUtils> bbUtils,
            Provider<ResourceStorage> resStorage) {
        return new CompletenessController_ControllerFactoryDelegate(presenter, bbUtils, resStorage);
    }
}
