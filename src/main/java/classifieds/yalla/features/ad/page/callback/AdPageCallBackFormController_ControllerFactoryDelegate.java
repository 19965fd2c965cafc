/*
 * Builds AdPageCallBackFormController instances that need an argument at run time: the caller
 * passes the bundle, while the presenter and ResourceStorage come from injected providers, which
 * are resolved once for each controller built.
 */
package classifieds.yalla.features.ad.page.callback;

import factory.instance.InstanceFactory;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AdPageCallBackFormController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider<AdPageCallBackFormPresenter> presenter;
    private final Provider<ResourceStorage> resStorage;

    @Inject
    public AdPageCallBackFormController_ControllerFactoryDelegate(Provider<AdPageCallBackFormPresenter> provider, Provider<ResourceStorage> provider2) {
        this.presenter = provider;
        this.resStorage = provider2;
    }

    @Override
    public AdPageCallBackFormController newInstanceWithArguments(Object obj) {
        // Any other type, null included, fails this test and reaches the exception below, whose
        // message shows the expected class name and the value received.
        if (obj instanceof AdPageCallBackFormBundle) {
            return new AdPageCallBackFormController(this.presenter.get(), (AdPageCallBackFormBundle) obj, this.resStorage.get());
        }
        String name = AdPageCallBackFormBundle.class.getName();
        throw new IllegalArgumentException("Expected " + name + ", but got '" + obj + "' instead.");
    }
}
