/*
 * Creates FilterFromToInputParamScreenController instances from an untyped argument by checking
 * that it is a FilterFromToInputParamBundle and pairing it with a view model taken from the
 * injected provider.
 */
package app.filter.fromto;

import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamBundle;
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamViewModelV2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterFromToInputFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FilterFromToInputFactory(Provider provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public FilterFromToInputParamScreenController newInstanceWithArguments(Object obj) {
        // Null also fails the instanceof test, so a missing bundle raises IllegalArgumentException
        // here instead of a NullPointerException later.
        if (!(obj instanceof FilterFromToInputParamBundle)) {
            throw new IllegalArgumentException("Expected " + FilterFromToInputParamBundle.class.getName() + ", but got '" + obj + "' instead.");
        }
        FilterFromToInputParamBundle filterFromToInputParamBundle = (FilterFromToInputParamBundle) obj;
        // A view model is requested from the provider on each call, not cached in the factory.
        return new FilterFromToInputParamScreenController((FilterFromToInputParamViewModelV2) this.viewModelProvider.get(), filterFromToInputParamBundle);
    }
}
