/*
 * Creates a MyAdDeactivationDialog from an untyped argument, pairing the required
 * MyAdDeactivationDialogBundle with a view model taken from the injected provider on every call.
 */
package classifieds.yalla.features.ad.page.my.deactivation;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MyAdDeactivationDialog_ControllerFactoryDelegate implements InstanceFactory<MyAdDeactivationDialog> {
    private final Provider<MyAdDeactivationDialogViewModel> viewModel;
    @Inject
    public MyAdDeactivationDialog_ControllerFactoryDelegate(Provider<MyAdDeactivationDialogViewModel> viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public MyAdDeactivationDialog newInstanceWithArguments(Object args) {
        // Null also fails this instanceof test, so a missing bundle throws here with 'null' in the
        // message rather than a ClassCastException at the cast below.
        if (!(args instanceof MyAdDeactivationDialogBundle)) {
            throw new IllegalArgumentException("Expected " + MyAdDeactivationDialogBundle.class.getName() + ", but got '" + args + "' instead.");
        }
        MyAdDeactivationDialogBundle myAdDeactivationDialogBundle = (MyAdDeactivationDialogBundle) args;
        return new MyAdDeactivationDialog(viewModel.get(), myAdDeactivationDialogBundle);
    }
}
