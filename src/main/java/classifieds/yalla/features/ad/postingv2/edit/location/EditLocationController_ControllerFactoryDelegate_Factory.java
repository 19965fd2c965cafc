package classifieds.yalla.features.ad.postingv2.edit.location;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Supplies EditLocationController_ControllerFactoryDelegate instances. The view model provider is
 * passed through without calling get(), so no view model is asked for until the delegate builds a
 * controller.
 */
public final class EditLocationController_ControllerFactoryDelegate_Factory implements c_2 {

    private final f_2 viewModelProvider;

    public EditLocationController_ControllerFactoryDelegate_Factory(f_2 viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Wraps the Provider with g_2.a before storing it. The f_2 overload below stores its argument
     * unchanged.
     */
    public static EditLocationController_ControllerFactoryDelegate_Factory create(Provider<EditLocationViewModel> viewModel) {
        return new EditLocationController_ControllerFactoryDelegate_Factory(g_2.a(viewModel));
    }

    public static EditLocationController_ControllerFactoryDelegate newInstance(Provider<EditLocationViewModel> viewModel) {
        return new EditLocationController_ControllerFactoryDelegate(viewModel);
    }

    public static EditLocationController_ControllerFactoryDelegate_Factory create(f_2 viewModelProvider) {
        return new EditLocationController_ControllerFactoryDelegate_Factory(viewModelProvider);
    }

    @Override
    public EditLocationController_ControllerFactoryDelegate get() {
        return newInstance(viewModelProvider);
    }
}
