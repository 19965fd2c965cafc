/*
 * Builds a FilterDropdownSingleChoiceParamController from a bundle argument, pairing it with a
 * view model taken from the injected provider. Any other argument type is rejected with an
 * exception.
 */
package filter.dropdown.single;

import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle;
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamViewModelV2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterDropdownSingleChoiceParamFactory implements InstanceFactory {
    /**
     * Supplies the view model. It is cast to FilterDropdownSingleChoiceParamViewModelV2 when used.
     */
    private final Provider viewModelProvider;

    public FilterDropdownSingleChoiceParamFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public FilterDropdownSingleChoiceParamController newInstanceWithArguments(Object arguments) {
        // A null argument fails this check and reaches the exception, whose message then reads
        // "but got 'null' instead".
        if (arguments instanceof FilterDropdownSingleChoiceParamBundle) {
            FilterDropdownSingleChoiceParamBundle bundle = (FilterDropdownSingleChoiceParamBundle) arguments;
            // The provider is asked for a view model on every call, so each controller receives
            // whatever instance the provider returns at that moment.
            FilterDropdownSingleChoiceParamViewModelV2 viewModel = (FilterDropdownSingleChoiceParamViewModelV2) viewModelProvider.get();
            return new FilterDropdownSingleChoiceParamController(viewModel, bundle);
        }
        throw new IllegalArgumentException("Expected " + FilterDropdownSingleChoiceParamBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
}
