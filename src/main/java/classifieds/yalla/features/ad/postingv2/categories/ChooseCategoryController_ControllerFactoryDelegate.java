/*
 * Creates ChooseCategoryController objects on request from an untyped argument, which must be a
 * ChooseCategoryBundle. The presenter, toaster and resource storage come from injected providers
 * and are asked again for every controller built.
 */
package classifieds.yalla.features.ad.postingv2.categories;

import factory.instance.InstanceFactory;

import toast.Toaster;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ChooseCategoryController_ControllerFactoryDelegate implements InstanceFactory{
    private final Provider<ChooseCategoryPresenter> presenter;
    private final Provider<Toaster> toaster;
    private final Provider<ResourceStorage> resStorage;

    @Inject
    public ChooseCategoryController_ControllerFactoryDelegate(Provider<ChooseCategoryPresenter> presenter, Provider<Toaster> toaster, Provider<ResourceStorage> resStorage) {
        this.presenter = presenter;
        this.toaster = toaster;
        this.resStorage = resStorage;
    }

    @Override
    public ChooseCategoryController newInstanceWithArguments(Object args) {
        // The instanceof check also rejects null, so a null argument ends in the exception below
        // with 'null' in the message. For example, passing the String "x" gives "Expected
        // …ChooseCategoryBundle, but got 'x' instead."
        if(args instanceof ChooseCategoryBundle){
            ChooseCategoryBundle bundle = (ChooseCategoryBundle) args;
            return new ChooseCategoryController(presenter.get(), bundle, toaster.get(), resStorage.get());
        }else {
            throw new IllegalArgumentException("Expected " + ChooseCategoryBundle.class.getName() + ", but got '" + args + "' instead.");
        }
    }
}
