/*
 * Dagger factory for the edit-location controller delegate. The two create overloads accept either
 * javax providers, which they wrap, or Dagger-internal providers, which they keep unchanged. get()
 * passes the stored provider itself to newInstance, not a resolved view model. The view model is
 * therefore resolved only later, each time the delegate builds a controller.
 */
package classifieds.yalla.features.ad.postingv2.edit.location;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class EditLocationController_ControllerFactoryDelegate_Factory implements Factory {

    /**
     * The field is a raw dagger.internal.Provider. get() passes it where a javax
     * Provider<EditLocationViewModel> is expected, which compiles because the Dagger type extends
     * javax.inject.Provider.
     */
    private final dagger.internal.Provider viewModelProvider;

    public EditLocationController_ControllerFactoryDelegate_Factory(dagger.internal.Provider viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Wraps the Provider with Providers.asDaggerProvider before storing it. The dagger.internal.Provider overload below stores its argument
     * unchanged.
     */
    public static EditLocationController_ControllerFactoryDelegate_Factory create(Provider<EditLocationViewModel> viewModel) {
        return new EditLocationController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModel));
    }

    public static EditLocationController_ControllerFactoryDelegate newInstance(Provider<EditLocationViewModel> viewModel) {
        return new EditLocationController_ControllerFactoryDelegate(viewModel);
    }

    public static EditLocationController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider viewModelProvider) {
        return new EditLocationController_ControllerFactoryDelegate_Factory(viewModelProvider);
    }

    /**
     * Each call returns a new delegate, and every such delegate shares the same provider.
     */
    @Override
    public EditLocationController_ControllerFactoryDelegate get() {
        return newInstance(viewModelProvider);
    }
}
