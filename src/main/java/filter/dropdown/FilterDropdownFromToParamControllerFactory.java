/*
 * Builds the from-to dropdown filter controller from a FilterDropdownFromToParamBundle argument
 * and a view model taken from the provider on every call.
 */
package filter.dropdown;

import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamBundle;
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamViewModelV2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterDropdownFromToParamControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FilterDropdownFromToParamControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FilterDropdownFromToParamController newInstanceWithArguments(Object obj) {
        // A null or other argument fails this check before the provider is touched, so no view
        // model is fetched for it.
        if (obj instanceof FilterDropdownFromToParamBundle) {
            // The bundle comes first here, then the view model.
            return new FilterDropdownFromToParamController((FilterDropdownFromToParamBundle) obj, (FilterDropdownFromToParamViewModelV2) this.viewModelProvider.get());
        }
        throw new IllegalArgumentException("Expected " + FilterDropdownFromToParamBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
