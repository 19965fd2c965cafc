/*
 * Creates a FilterDropdownSingleChoiceParamController only for a
 * FilterDropdownSingleChoiceParamBundle argument, with a view model the provider supplies on each
 * call; the provider is not read when the argument is rejected.
 */
package app.filter.singlechoice;

import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterDropdownSingleChoiceParamControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FilterDropdownSingleChoiceParamControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FilterDropdownSingleChoiceParamController newInstanceWithArguments(Object obj) {
        if (obj instanceof FilterDropdownSingleChoiceParamBundle) {
            // The provider must yield a FilterDropdownSingleChoiceParamViewModel or the cast
            // throws ClassCastException; the controller takes it before the bundle.
            return new FilterDropdownSingleChoiceParamController((FilterDropdownSingleChoiceParamViewModel) this.viewModelProvider.get(), (FilterDropdownSingleChoiceParamBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + FilterDropdownSingleChoiceParamBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
