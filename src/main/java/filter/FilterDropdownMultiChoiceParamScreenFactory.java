/*
 * Builds the multi-choice dropdown filter screen controller from a
 * FilterDropdownMultiChoiceParamBundle argument and a view model fetched from the provider on
 * every call.
 */
package filter;

import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle;
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamViewModelV2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterDropdownMultiChoiceParamScreenFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FilterDropdownMultiChoiceParamScreenFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FilterDropdownMultiChoiceParamScreenController newInstanceWithArguments(Object obj) {
        // Null or any other type fails this check before the provider is touched, so no view model
        // is fetched for a rejected argument.
        if (obj instanceof FilterDropdownMultiChoiceParamBundle) {
            // Here the view model comes first, then the bundle.
            return new FilterDropdownMultiChoiceParamScreenController((FilterDropdownMultiChoiceParamViewModelV2) this.viewModelProvider.get(), (FilterDropdownMultiChoiceParamBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + FilterDropdownMultiChoiceParamBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
