/*
 * Builds the MyAdDeactivationDialog_ControllerFactoryDelegate for Dagger and hands it the view
 * model provider itself, not a resolved view model. As a result, each dialog the delegate creates
 * asks that provider again when newInstanceWithArguments runs.
 */
package classifieds.yalla.features.ad.page.my.deactivation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class MyAdDeactivationDialog_ControllerFactoryDelegate_Factory implements Factory<MyAdDeactivationDialog_ControllerFactoryDelegate> {
    private final dagger.internal.Provider<MyAdDeactivationDialogViewModel> viewModelProvider;
    public MyAdDeactivationDialog_ControllerFactoryDelegate_Factory(dagger.internal.Provider<MyAdDeactivationDialogViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }
    /**
     * Adapts a javax.inject provider through Providers.asDaggerProvider; the overload below takes
     * an existing Dagger provider as it is.
     */
    public static MyAdDeactivationDialog_ControllerFactoryDelegate_Factory create(Provider<MyAdDeactivationDialogViewModel> viewModelProvider) {
        return new MyAdDeactivationDialog_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModelProvider));
    }
    public static MyAdDeactivationDialog_ControllerFactoryDelegate newInstance(Provider<MyAdDeactivationDialogViewModel> viewModelProvider) {
        return new MyAdDeactivationDialog_ControllerFactoryDelegate(viewModelProvider);
    }
    public static MyAdDeactivationDialog_ControllerFactoryDelegate_Factory create(dagger.internal.Provider<MyAdDeactivationDialogViewModel> viewModelProvider) {
        return new MyAdDeactivationDialog_ControllerFactoryDelegate_Factory(viewModelProvider);
    }
    @Override
    public MyAdDeactivationDialog_ControllerFactoryDelegate get() {
        // Passing the provider rather than viewModelProvider.get() puts off creating a view model
        // until a dialog is actually built.
        return newInstance(viewModelProvider);
    }
}
